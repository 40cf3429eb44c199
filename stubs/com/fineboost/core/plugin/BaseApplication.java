// Stand-in for the ad SDK's BaseApplication (not served): the Application type the SDK holds the app as.
package com.fineboost.core.plugin;

import android.app.Application;

public class BaseApplication extends Application {
}
