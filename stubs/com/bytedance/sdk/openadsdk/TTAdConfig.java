// Stand-in for Pangle's TTAdConfig (open_ad_sdk, not served): the init settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private TTAdConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder coppa(int coppa) {
            return this;
        }

        public Builder setGDPR(int gdpr) {
            return this;
        }

        /**
         * Every setting given to this builder is dropped; the config holds none.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
