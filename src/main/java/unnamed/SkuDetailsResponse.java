/*
 * Bundles the billing response code, debug message and SKU list returned together from a SKU
 * details query, in final fields with getters.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class SkuDetailsResponse {
    /**
     * Kept as given, with no copy or null check.
     */
    public final List<SkuDetails> skuDetailsList;
    public final int responseCode;
    public final String debugMessage;

    public SkuDetailsResponse(int responseCode, String debugMessage, List<SkuDetails> skuDetailsList) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.skuDetailsList = skuDetailsList;
    }

    public final List<SkuDetails> getSkuDetailsList() {
        return this.skuDetailsList;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }

    public final String getDebugMessage() {
        return this.debugMessage;
    }
}
