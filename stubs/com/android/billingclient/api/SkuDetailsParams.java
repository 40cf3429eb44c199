// Stand-in for Google Play Billing (com.android.billingclient, 3.x API): SkuDetailsParams, which products of which type to query.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private List<String> skusList;
    private String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public String getSkuType() {
        return skuType;
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /**
         * Builds with no check that type and list are set, unlike the real builder, which throws
         * when either is missing.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
