/*
 * Delivers a billing setup result to the connection's listener when run. It holds the connection's
 * lock so the null check and the call see the same listener. If no listener is set, the result is
 * dropped.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public final class BillingSetupFinishedRunnable implements Runnable {
    public final BillingResult billingResult;
    public final BillingServiceConnection client;

    @Override
    public final void run() {
        synchronized (BillingServiceConnection.getLock(client)) {
            if (BillingServiceConnection.getListener(client) != null) {
                BillingServiceConnection.getListener(client).onBillingSetupFinished(billingResult);
            }
        }
    }

    public BillingSetupFinishedRunnable(BillingServiceConnection client, BillingResult billingResult) {
        this.client = client;
        this.billingResult = billingResult;
    }
}
