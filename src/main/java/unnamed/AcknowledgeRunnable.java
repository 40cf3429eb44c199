/*
 * Defers an acknowledge-purchase reply. When run, it passes the fixed
 * BillingResults.ACKNOWLEDGE_RESULT to the stored listener, so any executor can deliver the
 * callback.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class AcknowledgeRunnable implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    @Override
    public final void run() {
        listener.onAcknowledgePurchaseResponse(BillingResults.ACKNOWLEDGE_RESULT);
    }

    public AcknowledgeRunnable(BillingManager billingManager, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        this.listener = acknowledgePurchaseResponseListener;
    }
}
