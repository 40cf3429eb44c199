// Stand-in for the ad SDK's JSBridge (not served): the global bridge configuration, a protocol name and
// the module classes registered under it.
package com.fineboost.utils.jsbridge;

import java.util.ArrayList;
import java.util.List;

public class JSBridge {
    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        private String protocol;
        private final List<Class<? extends JsModel>> modules = new ArrayList<>();

        public Config setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Config registerModule(Class<? extends JsModel>... moduleClasses) {
            for (Class<? extends JsModel> moduleClass : moduleClasses) {
                modules.add(moduleClass);
            }
            return this;
        }

        public void clear() {
            protocol = null;
            modules.clear();
        }
    }
}
