// Stand-in for Mintegral's MBridgeSDKFactory (mbridge SDK, not served).
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDKFactory {
    private static final MBridgeSDK sdk = new MBridgeSDK() {
        @Override
        public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
            Map<String, String> configuration = new HashMap<>();
            configuration.put("appId", appId);
            configuration.put("appKey", appKey);
            return configuration;
        }

        // init does nothing in this stub, whereas the real SDK starts its ad services from this
        // configuration.
        @Override
        public void init(Map<String, String> configuration, Context context) {
        }
    };

    public static MBridgeSDK getMBridgeSDK() {
        return sdk;
    }
}
