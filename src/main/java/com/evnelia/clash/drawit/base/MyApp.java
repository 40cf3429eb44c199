/*
 * Application object that sets up SDKs, fonts and security at process start and keeps a list of
 * open activities. onCreate publishes the instance through getInstance and creates the activity
 * list. It then replaces the serif typeface, puts Conscrypt first among security providers, and
 * configures analytics, ads and an error reporter. BaseActivity adds itself to the list in
 * onCreate and removes itself in onDestroy.
 */
package com.evnelia.clash.drawit.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import com.evnelia.clash.drawit.R;
import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yifants.sdk.BaseApplication;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.conscrypt.Conscrypt;

import unnamed.AdManager2;
import unnamed.AppInitializer;
import unnamed.Config2;
import unnamed.ErrorHandler;
import unnamed.SdkInitializer;

public class MyApp extends BaseApplication {
    /**
     * Null until onCreate assigns it, so the list methods work only after the application's
     * onCreate has run.
     */
    public List<Activity> activities;
    public static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SdkInitializer.install(this);
    }

    public void addActivity(Activity ac) {
        // The contains check keeps each activity in the list at most once.
        if (!activities.contains(ac)) activities.add(ac);
    }

    public final void replaceSerifTypeface(){
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
        try {
            // The static SERIF field is overwritten by reflection, so later uses of the serif
            // family get the asset font. Reflection errors are printed and skipped, which leaves
            // the system font in place.
            Field serif = Typeface.class.getDeclaredField("SERIF");
            serif.setAccessible(true);
            serif.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivities() {
        // Finishes each activity without removing it; entries leave the list when each
        // BaseActivity's onDestroy calls removeActivity.
        for (Activity ac : activities) {
            ac.finish();
        }
    }

    public void removeActivity(Activity ac) {
        // Only a listed activity is removed and finished; any other is ignored.
        if (activities.contains(ac)) {
            activities.remove(ac);
            ac.finish();
        }
    }

    public final void setInstance(MyApp app) {
        instance = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
        // The ad SDK holds the app and opens its cache before any screen asks for ads.
        AppInitializer.application = this;
        AppInitializer.getInstance().initialize();
        activities = new ArrayList<>();
        // 替换系统字体
        replaceSerifTypeface();
        // Position 1 makes Conscrypt the first provider the security framework consults.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);

        UMConfigure.init(this, getResources().getString(R.string.umeng_app_key), "dev", UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        MobileAds.initialize(MyApp.this, getResources().getString(R.string.admob_app_id));
        Config2.Builder builder = Config2.builder();
        // Level 0, disabled, and a handler that drops every exception; the built config is not
        // kept here.
        builder.setLevel(0);
        builder.setEnabled(false);
        builder.setHandler(new ErrorHandler() {
            @Override
            public void onException(Exception e) {
                // 忽略异常
            }
        });
        builder.build();

        AdManager2 adManager = AdManager2.getInstance();
        adManager.setDebug(false);
        adManager.init(this, "YOUR_GOOGLE_APP_ID");
    }
}
