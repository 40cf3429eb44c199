package com.evnelia.clash.drawit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnelia.clash.drawit.ui.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AdController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 9: the app's ads through the ad SDK, its networks' stand-ins and the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    /** Starts on home and lets the SDK fetch its config and load its ads (its load delay runs on a real-time Timer). */
    private static MainActivity home() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit();
        Activity top = AppHost.start(3000);
        for (int i = 0; i < 300 && !AdController.getInstance().isBannerShown(); i++) {
            Thread.sleep(100);
            top = AppHost.follow(top, 200);
        }
        return (MainActivity) top;
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @After
    public void end() throws Exception {
        AppHost.end();
    }

    @Test
    public void bannerShowsAtTheBottom() throws Exception {
        MainActivity main = home();
        AppHost.screenshot(main, "banner");
        assertTrue(AdController.getInstance().isBannerShown());
        View banner = find(main.getWindow().getDecorView(), AdView.class);
        assertTrue(banner.isShown());
        assertEquals(1280, banner.getBottom());
    }
}
