// Stand-in for Google Play Billing (com.android.billingclient, 3.x API): BillingResult, a response code with its debug message.
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;
    private String debugMessage;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            result.debugMessage = debugMessage;
            return this;
        }

        /**
         * This hands out the builder's one instance, which later setters change; the real build()
         * copies the values into a new BillingResult.
         */
        public BillingResult build() {
            return result;
        }
    }
}
