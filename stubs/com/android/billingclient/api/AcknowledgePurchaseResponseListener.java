// Stand-in for Google Play Billing (com.android.billingclient, 3.x API): the callback of acknowledgePurchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
