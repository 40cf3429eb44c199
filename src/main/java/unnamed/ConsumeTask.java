/*
 * Wraps one consume request as a Callable so it can run on an executor; call passes the stored
 * client, params and listener to BillingManager.consume and always returns null.
 */
package unnamed;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable {
   public final BillingManager client;
   public final ConsumeParams params;
   public final ConsumeResponseListener listener;

   @Override
   public final Object call() {
      BillingManager.consume(client, params, listener);
      return null;
   }

   public ConsumeTask(BillingManager mClient, ConsumeParams mParams, ConsumeResponseListener mListener) {
      this.client = mClient;
      this.params = mParams;
      this.listener = mListener;
   }
}
