package unnamed;

/**
 * Outcome of one purchase flow.
 */
public interface PurchaseListener {
    void onSuccess(String sku);

    void onFailure(String msg);

    void onPurchaseCancelled(String sku);
}
