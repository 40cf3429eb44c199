/*
 * Drives the app under Robolectric from its launcher to the home screen and checks its ads. The
 * tests cover the banner and interstitial, a rewarded video that pays only on its reward, the
 * error dialog when nothing can show, no ads for a paying player, cross-promotion, and the
 * self-promotion interstitial from the app config. Each test launches through start, moves the
 * looper clock with AppHost.follow or waits in real time with AppHost.await. end resets static
 * state after every test. Each nested shadow class changes the store, AppLovin or config decoding
 * only in the test whose Config names it.
 */
package com.evnelia.clash.drawit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ad.manager.model.bean.Ad;
import com.android.billingclient.api.BillingClient;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.android.billingclient.api.Purchase;
import com.evnelia.clash.drawit.ui.InternalAdActivity;
import com.evnelia.clash.drawit.ui.MainActivity;
import com.evnelia.clash.drawit.ui.dialog.NoCoinDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.RoleDialogFragment;
import com.evnelia.clash.drawit.ui.fragment.HomeFragment;
import com.fineboost.utils.LocalUtils;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import unnamed.AdActivity;
import unnamed.AdController;
import unnamed.AdFactory;
import unnamed.AdInterstitialPresenter;
import unnamed.AdManager;
import unnamed.AdManager2;
import unnamed.AdsAgent;
import unnamed.AdTypeKeys;
import unnamed.DataManager;
import unnamed.GdprManager;
import unnamed.RolePickPresenter;
import unnamed.VungleVideoAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's ads through the ad SDK, its networks' stand-ins, the ad-server stand-in and the cross-promotion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    /** Starts on home and waits (see AppHost.await). */
    private static MainActivity start(BooleanSupplier until) throws Exception {
        // Setting the "tutorial" flag before launch makes the app open on home instead of the
        // tutorial.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit();
        // 3000 ms of clock runs first, then real time passes until the condition holds or 60 s are
        // over.
        return (MainActivity) AppHost.await(AppHost.start(3000), until);
    }

    // The clock moves 100 ms after a click: a paused Choreographer's traversal barrier holds posted work until a frame.
    private static NoCoinDialogFragment noCoinAd(MainActivity main) throws Exception {
        HomeFragment home = main.findFragment(HomeFragment.class);
        // With no coins, the word button opens the "no_coin" dialog, and its ll_ad button asks for
        // a rewarded ad.
        home.btWord.performClick();
        AppHost.follow(main, 100);
        NoCoinDialogFragment noCoin = (NoCoinDialogFragment) home.getChildFragmentManager().findFragmentByTag("no_coin");
        noCoin.getView().findViewById(R.id.ll_ad).performClick();
        return noCoin;
    }

    private static int coins() {
        return DataManager.getInstance().getLifeData().getCoins();
    }

    /**
     * Depth-first search, root included, for the first view of the given type; returns null if
     * there is none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The store of a player who owns remove-ads and a VIP subscription (set in a test only). */
    @Implements(BillingClient.class)
    public static class PaidStore {
        @Implementation
        protected Purchase.PurchasesResult queryPurchases(String type) throws Exception {
            // A query for INAPP answers with one "remove_ad" purchase, and any other type answers
            // with one "vip_week" purchase.
            String sku = type.equals(BillingClient.SkuType.INAPP) ? "remove_ad" : "vip_week";
            return new Purchase.PurchasesResult(null, Collections.singletonList(new Purchase("{\"productId\":\"" + sku + "\"}", "")));
        }
    }

    /** AppLovin with no interstitial to give, which it says after a second (set in a test only). */
    @Implements(AppLovinAdService.class)
    public static class NoFill {
        @Implementation
        protected void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
            // The failure is posted to the main looper with a 1000 ms delay, so it arrives only as
            // the test moves the clock.
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.failedToReceiveAd(204), 1000);
        }
    }

    /** The ad servers' config answer decodes to nothing (set in a test only). */
    @Implements(LocalUtils.class)
    public static class EmptyAnswer {
        @Implementation
        protected static String decode(String text, String key) {
            // Only the config answer decodes to an empty string; every other text passes through
            // unchanged.
            return text.equals(AdServer.CONFIG) ? "" : text;
        }
    }

    @After
    public void end() throws Exception {
        // Resets static fields and library state so that the next test builds a new app.
        AppHost.end();
    }

    @Test
    public void bannerAtTheBottomAndInterstitialBeforeAGame() throws Exception {
        // The SDK loads its interstitial on real-time timers, so start waits until one can show.
        MainActivity main = start(() -> AdController.getInstance().canShowInterstitial());
        AppHost.screenshot(main, "banner");
        View banner = find(main.getWindow().getDecorView(), AdView.class);
        assertTrue(AdController.getInstance().isBannerShown() && banner.isShown());
        // The banner's bottom edge is expected at 1280 px, the lower edge of the screen.
        assertEquals(1280, banner.getBottom());
        HomeFragment home = main.findFragment(HomeFragment.class);
        home.tvPlay.performClick();
        assertSame(main, AppHost.follow(main, 500));
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("energy_mode"));
        assertFalse(AdController.getInstance().insertOffsetPassed);
    }

    @Test
    public void livesLabelOpensTheNoLifeDialogAfterTwoInterstitials() throws Exception {
        MainActivity main = start(() -> AdController.getInstance().canShowInterstitial());
        HomeFragment home = main.findFragment(HomeFragment.class);
        home.getView().findViewById(R.id.chickTv).performClick();
        // AppLovin's shows and closes at once, then the self-promotion one, closed with NO
        AdActivity ad = (AdActivity) AppHost.follow(main, 500);
        // Closing the self-promotion page with its NO button and then destroying the activity by
        // hand runs its onDestroy, which lets the app go on to the no_life dialog.
        ad.findViewById(com.yifants.adboost.R.id.yifants_noBtn).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ad);
        AppHost.follow(main, 500);
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("no_life"));
    }

    @Test
    public void rewardedAdGivesCoinsOnlyOnItsReward() throws Exception {
        MainActivity main = start(() -> AdController.getInstance().canShowRewardedVideo());
        NoCoinDialogFragment noCoin = noCoinAd(main);
        // the network reports a close before its reward (the player left the video)
        VungleVideoAd video = (VungleVideoAd) AdManager.getInstance().videoAdCache.valueAt(0);
        video.playCallback.onAdStart(video.placementId);
        video.playCallback.onAdEnd(video.placementId);
        AppHost.follow(main, 500);
        // With no reward reported, no coins are paid and the dialog stays open.
        assertEquals(0, coins());
        assertTrue(noCoin.getDialog().isShowing());
        // The first ad is used up, so the test waits in real time for the next one to load before
        // tapping again.
        AppHost.await(main, AdController.getInstance()::canShowRewardedVideo);
        noCoin.getView().findViewById(R.id.ll_ad).performClick();
        AppHost.follow(main, 500);
        // The second tap pays 100 coins, home shows them, and the dialog closes.
        assertEquals(100, coins());
        assertEquals("100", main.findFragment(HomeFragment.class).tvCoin.getText().toString());
        assertFalse(noCoin.isAdded());
    }

    @Test
    public void noAdToShowBringsTheAdsErrorDialog() throws Exception {
        MainActivity main = start(() -> true);
        // Every promoted app is marked installed, and the test then expects no ad from any source
        // to fill the rewarded request.
        for (Ad ad : AdManager2.getInstance().ads) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = ad.getPackageName();
            shadowOf(main.getPackageManager()).installPackage(installed);
        }
        noCoinAd(main);
        AppHost.follow(main, 100);
        // With nothing to show, the app opens the "ads_error" dialog and pays no coins.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ads_error"));
        assertEquals(0, coins());
    }

    @Test
    @Config(shadows = EmptyAnswer.class, instrumentedPackages = "com.fineboost.utils.LocalUtils")
    public void emptyAnswerKeepsTheLastConfigWhoseAppLovinVideoPays() throws Exception {
        // The saved config differs from the server's in one entry: the Vungle rewarded placement
        // becomes an AppLovin video. Coins paid without a Vungle ad therefore show that the saved
        // config was used.
        String last = AdServer.CONFIG.replace("\"vungle\",\"placement_id\":\"vungle-app_REWARDED\"", "\"applovin\",\"placement_id\":\"applovin-video\"");
        // The last config is saved under "LAST_AD_CONFIG_DATA" in "ad_cache" before start, so it
        // exists when the empty answer arrives.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_cache", Context.MODE_PRIVATE).edit().putString("LAST_AD_CONFIG_DATA", last).commit();
        MainActivity main = start(() -> AdController.getInstance().canShowRewardedVideo());
        NoCoinDialogFragment noCoin = noCoinAd(main);
        // The test invokes no callback; the AppLovin video's reward is expected within 500 ms of
        // clock.
        AppHost.follow(main, 500);
        assertEquals(100, coins());
        assertFalse(noCoin.isAdded());
        AppHost.screenshot(main, "applovin-video-paid");
    }

    @Test
    @Config(shadows = PaidStore.class, instrumentedPackages = "com.android.billingclient.api")
    public void noAdsOnceRemoveAdsAndVipAreOwned() throws Exception {
        MainActivity main = start(AdsAgent::canShowBanner);
        AppHost.follow(main, 500);
        assertFalse(AdController.getInstance().isBannerShown());
        assertNull(find(main.getWindow().getDecorView(), AdView.class));
        // The two flags come from PaidStore's two purchase types; they are stored in the
        // activity's prefs and mirrored in AdManager2.
        assertTrue(main.prefs.getBoolean("remove_ad", false) && main.prefs.getBoolean("vip_remove_ad", false));
        assertTrue(AdManager2.getInstance().removeAd && AdManager2.getInstance().vipSubscribed);
        HomeFragment home = main.findFragment(HomeFragment.class);
        assertFalse(home.floatingAdView.isShown());
        // With no banner and no floating ad, the play button is expected in the lower half of
        // home.
        assertTrue(home.tvPlay.getTop() > home.getView().getHeight() / 2);
    }

    @Test
    public void crossPromotionOnHomeAndAsInternalAd() throws Exception {
        MainActivity main = start(() -> true);
        HomeFragment home = main.findFragment(HomeFragment.class);
        assertTrue(home.floatingAdView.isShown());
        // The floating view shows the first promoted app from the config.
        assertEquals("Color Fill", home.floatingAdView.tvName.getText().toString());
        home.roleLottieAnimView.performClick();
        AppHost.follow(main, 100);
        RoleDialogFragment roles = (RoleDialogFragment) home.getChildFragmentManager().findFragmentByTag("role");
        // At least one item in the role list carries an ad.
        assertTrue(((RolePickPresenter) roles.presenter).roleItems.stream().anyMatch(item -> item.getAd() != null));
        roles.dismiss();
        noCoinAd(main);
        // After 11 s of clock, the internal ad activity is on top and its close button is expected
        // to be visible.
        InternalAdActivity ad = (InternalAdActivity) AppHost.follow(main, 11000);
        assertTrue(ad.btClose.isShown());
        assertEquals("Fill the picture with colours", ad.tvDesc.getText().toString());
        // The icons load on Glide's threads, so the test waits in real time for both drawables.
        AppHost.await(ad, () -> ad.ivIcon.getDrawable() != null && home.floatingAdView.ivAd.getDrawable() != null);
        assertNotNull(ad.ivIcon.getDrawable());
        assertNotNull(home.floatingAdView.ivAd.getDrawable());
        AppHost.screenshot(ad, "internal_ad");
        ad.findViewById(R.id.bt_install).performClick();
        // The install button opens the promoted app's store page through a market intent.
        assertEquals("market://details?id=com.example.promo.colorfill", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        AppHost.follow(ad, 100);
        ad.btClose.performClick();
        // Closing the internal ad, which served the rewarded request, pays 100 coins.
        assertEquals(100, coins());
    }

    @Test
    @Config(shadows = NoFill.class, instrumentedPackages = "com.applovin.sdk")
    public void selfPromotionInterstitialFromTheAppConfigWhenTheNetworkHasNone() throws Exception {
        MainActivity main = start(() -> AdController.getInstance().canShowInterstitial());
        // the SDK's start ran the consent step, which took the app config: the app's ad switches and the campaigns
        assertTrue(GdprManager.getConfig("admob").contains("insert_ad_offset_time"));
        // Two interstitial campaigns come from the app config.
        assertEquals(2, AdFactory.getCampaigns("interstitial").size());
        HomeFragment home = main.findFragment(HomeFragment.class);
        home.tvPlay.performClick();
        // NoFill makes AppLovin fail after 1 s, so the page shown is the self-promotion
        // interstitial.
        AdActivity ad = (AdActivity) AppHost.follow(main, 500);
        assertTrue(ad.page instanceof AdInterstitialPresenter);
        AppHost.screenshot(ad, "self_promotion");
        String title = ((TextView) ad.findViewById(com.yifants.adboost.R.id.yifants_adTitleTextView)).getText().toString();
        // Either of the two campaigns may be picked, so both titles are allowed.
        assertTrue(title.equals("Color Fill") || title.equals("Block Stack"));
        // shownAds records the interstitial under its type key.
        assertTrue(AdManager.getInstance().shownAds.indexOfKey(AdTypeKeys.INTERSTITIAL) >= 0);
        ad.findViewById(com.yifants.adboost.R.id.yifants_noBtn).performClick();
        assertTrue(ad.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ad);
        AppHost.follow(main, 500);
        // Once the ad is closed, starting the game goes on to the energy-mode dialog.
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("energy_mode"));
    }
}
