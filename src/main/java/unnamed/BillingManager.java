/*
 * Wraps one BillingClient: init connects it, and a successful setup loads product details into
 * skuDetails and reports owned products. purchase stores the listener and sku, then launches the
 * Play flow, whose outcome arrives in onPurchasesUpdated and goes to the purchase or billing
 * listener. init must run before any query or purchase, since billingClient is null until then and
 * again after release. A lost connection is retried for as long as the client exists.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Play purchases: the one-time "remove_ad" and the "vip_week"/"vip_month" subscriptions.
 * Product details arriving post event 16; owned products are reported to the BillingStateListener.
 */
public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String SKU_NO_ADS = "remove_ad";
    public static final String SKU_VIP_WEEK = "vip_week";
    public static final String SKU_VIP_MONTH = "vip_month";
    /**
     * Lazy holder of the single instance; release does not clear it, so the same object needs init
     * again afterwards.
     */
    public static final Companion Companion = new Companion();
    public static BillingManager instance;

    public BillingClient billingClient;
    public BillingStateListener billingListener;
    public PurchaseListener purchaseListener;
    /**
     * Sku of the flow launched last; a cancelled result carries no purchases, so the cancel
     * callback takes the sku from here.
     */
    public String purchasingSku;
    /**
     * Details by sku, filled by querySkuDetails; the getters below return null until the matching
     * query has answered.
     */
    public Map<String, SkuDetails> skuDetails = new HashMap<>();

    public static class Companion {
        public BillingManager getInstance() {
            if (instance == null) {
                instance = new BillingManager();
            }
            return instance;
        }
    }

    public void init(Application application) {
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    public void setBillingListener(BillingStateListener listener) {
        this.billingListener = listener;
    }

    public void release() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        billingListener = null;
        purchaseListener = null;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails(BillingClient.SkuType.INAPP, SKU_NO_ADS);
            // Two queries are needed because in-app products and subscriptions are queried by
            // type. Each answer posts event 16 on its own, so listeners may get it twice.
            querySkuDetails(BillingClient.SkuType.SUBS, SKU_VIP_WEEK, SKU_VIP_MONTH);
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Null after release, so a released manager stops reconnecting.
        if (billingClient != null) {
            billingClient.startConnection(this);
        }
    }

    public final void querySkuDetails(String type, String... skus) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(skus)).setType(type).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (SkuDetails details : list) {
                        // A later answer overwrites the earlier entry for the same sku.
                        skuDetails.put(details.getSku(), details);
                    }
                    EventBus.getDefault().post(new AdEvent(16));
                }
            }
        });
    }

    /**
     * Reports what is owned: the remove-ads product and whether a VIP subscription runs. Also
     * restores purchases made on another install.
     */
    public void queryPurchases() {
        // Without a listener nothing could be reported, so the query is skipped; the report after
        // setup reaches only a listener set before then.
        if (billingClient == null || billingListener == null) {
            return;
        }
        boolean noAds = false;
        List<Purchase> inapp = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        if (inapp != null) {
            for (Purchase purchase : inapp) {
                // OR over all purchases: noAds is true if any remove_ad purchase is PURCHASED, and
                // a PENDING one leaves it false.
                noAds |= SKU_NO_ADS.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
            }
        }
        billingListener.updatePurchaseState(SKU_NO_ADS, noAds);
        boolean vip = false;
        List<Purchase> subs = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
        if (subs != null) {
            for (Purchase purchase : subs) {
                // Any PURCHASED subscription counts, whatever its sku; for example, one PENDING
                // vip_week and nothing else gives false.
                vip |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
            }
        }
        billingListener.updateSubState(vip);
        // Both callbacks receive the same value.
        billingListener.onSubscriptionChanged(vip);
    }

    public SkuDetails getNoAdsSkuDetails() {
        return skuDetails.get(SKU_NO_ADS);
    }

    public SkuDetails getVipWeekSkuDetails() {
        return skuDetails.get(SKU_VIP_WEEK);
    }

    public SkuDetails getVipMonthSkuDetails() {
        return skuDetails.get(SKU_VIP_MONTH);
    }

    public void purchase(Activity activity, SkuDetails details, PurchaseListener listener) {
        purchaseListener = listener;
        // details must not be null; getSku on a null result from the getters above throws
        // NullPointerException.
        purchasingSku = details.getSku();
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
    }

    /**
     * Ends a purchase flow: bought products are acknowledged and reported, then the owned
     * products are read again.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending and unknown states are neither acknowledged nor reported.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                if (!purchase.isAcknowledged()) {
                    // Play Billing expects each purchase to be acknowledged; purchases already
                    // acknowledged skip this step.
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            DebugLog.log("acknowledge: " + result.getResponseCode());
                        }
                    });
                }
                if (purchaseListener != null) {
                    // Reported without waiting for the acknowledgement, whose result is only
                    // logged.
                    purchaseListener.onSuccess(purchase.getSku());
                }
            }
            // Refreshes the billing listener's owned state after the flow.
            queryPurchases();
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (purchaseListener != null) {
                purchaseListener.onPurchaseCancelled(purchasingSku);
            }
        } else if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            if (billingListener != null) {
                billingListener.onPayUnavailable();
            }
        } else if (purchaseListener != null) {
            // Any other code, including OK with a null list, ends here as a failure with the debug
            // message; without a purchase listener nothing is reported.
            purchaseListener.onFailure(billingResult.getDebugMessage());
        }
    }
}
