/*
 * Splash screen that records the device language, starts the presenter and switches to
 * MainActivity only when two flags are both set. One flag is set when a 2-second delay has passed;
 * the other is set when the presenter reports onConfigReady. Each event sets its own flag and
 * calls tryGoMain, so whichever arrives second triggers the switch. Back presses are swallowed
 * while waiting, and the pending delayed callback is dropped on destroy. getInt and putInt2 serve
 * SplashView over the "config" preferences, with getInt returning -1 for a missing key.
 */
package com.evnelia.clash.drawit.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.base.BaseMvpActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.umeng.analytics.MobclickAgent;

import unnamed.SplashContract;
import unnamed.SplashPresenter;
import unnamed.SplashView;

public class SplashActivity extends BaseMvpActivity<SplashContract> implements SplashView {

    public SharedPreferences prefs;
    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable also
     * runs on the main thread.
     */
    public Handler handler = new Handler();
    public boolean timeUp = false;
    public boolean configReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public SplashContract createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void initData() {
        prefs = getSharedPreferences("config", Context.MODE_PRIVATE);

        saveLanguage();

        presenter.prepare();

        presenter.init();

        // Sets the minimum time on screen: if the config is ready first, tryGoMain keeps waiting
        // for this flag.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeUp = true;
                tryGoMain();
            }
        }, 2000);

        initRemoteConfig();
    }

    public final int detectLanguageIndex() {
        int langIndex = 0;
        // Matches by substring of the locale string, in the order below, and an unmatched locale
        // keeps 0. For example, "zh_CN" is tested before "zh", so it gets 8 rather than 9, while
        // "zh_TW" gets 9.
        String lang = getResources().getConfiguration().locale.toString();
        if (lang.contains("en")) {
            langIndex = 0;
        } else if (lang.contains("ja")) {
            langIndex = 6;
        } else if (lang.contains("ru")) {
            langIndex = 4;
        } else if (lang.contains("ko")) {
            langIndex = 7;
        } else if (lang.contains("pt")) {
            langIndex = 5;
        } else if (lang.contains("fr")) {
            langIndex = 3;
        } else if (lang.contains("de")) {
            langIndex = 2;
        } else if (lang.contains("es")) {
            langIndex = 1;
        } else if (lang.contains("zh_CN")) {
            langIndex = 8;
        } else if (lang.contains("zh")) {
            langIndex = 9;
        } else if (lang.contains("it")) {
            langIndex = 10;
        } else if (lang.contains("tr")) {
            langIndex = 11;
        }

        return langIndex;
    }

    public final void saveLanguage() {
        //语言
        int lang = detectLanguageIndex();
        prefs.edit().putInt("game_language", lang).commit();
    }

    public final void initRemoteConfig() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);

        // The result of fetchAndActivate is not awaited here; navigation waits on onConfigReady
        // instead.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }


    @Override
    public void onConfigReady() {
        configReady = true;
        tryGoMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the splash cannot be left before navigation
            // happens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so the 2-second runnable cannot start
        // MainActivity after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void tryGoMain() {
        // Both flags are needed; for example, a config that is ready at 500 ms waits until the
        // 2000 ms timer fires.
        if (timeUp && configReady) {
            MobclickAgent.onEvent(this, "splash_main", "language:" + prefs.getInt("game_language", 0));
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    @Override
    public int getInt(String key) {
        // Loads the preferences here when this is called before initData has set prefs.
        if (prefs == null) {
            prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        return prefs.getInt(key, -1);
    }

    @Override
    public void putInt2(String key, int value) {
        if (prefs == null) {
            prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }
}
