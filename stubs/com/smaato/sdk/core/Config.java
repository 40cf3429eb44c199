// Stand-in for Smaato's Config (smaato-sdk, not served).
package com.smaato.sdk.core;

public class Config {
    private Config() {
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        /**
         * The flag is ignored here, unlike the real builder.
         */
        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
