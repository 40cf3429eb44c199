// Stand-in for the ad SDK's app-side BaseApplication (not served): the app's Application base; it is the
// SDK's own Application type, so the SDK can hold the app.
package com.yifants.sdk;

public class BaseApplication extends com.fineboost.core.plugin.BaseApplication {
}
