package unnamed;

/**
 * What BillingManager tells the app about owned products.
 */
public interface BillingStateListener {
    /**
     * A VIP subscription started or ended; VIP removes ads.
     */
    void onSubscriptionChanged(boolean removeAd);

    /**
     * Whether the one-time product sku is owned.
     */
    void updatePurchaseState(String sku, boolean removeAd);

    void updateSubState(boolean subscribed);

    /**
     * The store cannot take payments.
     */
    void onPayUnavailable();
}
