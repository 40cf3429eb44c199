// Stand-in for Google Play Billing (com.android.billingclient, 3.x API): the callback of consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
