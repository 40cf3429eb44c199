/*
 * Starts the app on home with chosen "config" preferences and uses it as a player would. Taps go
 * through tap(), which closes every interstitial a tap brings up, and time is moved with
 * ShadowLooper in 5 s chunks or through AppHost where ads and screens need real waits. Dialogs are
 * found among home's child fragments by class. Results are read back from the home labels, the
 * DataManager, LifeManager, AdController and BillingManager singletons, the started intents, and
 * the sound pool and vibrator shadows. start() must run first in each test because it sets main
 * and home.
 */
package com.evnelia.clash.drawit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evnelia.clash.drawit.ui.MainActivity;
import com.evnelia.clash.drawit.ui.PrivacyActivity;
import com.evnelia.clash.drawit.ui.dialog.*;
import com.evnelia.clash.drawit.ui.fragment.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's jobs and dialogs, from the start, as a player uses them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
    /**
     * Expected started() strings, with action, data and an optional space plus subject run
     * together: MAIL is a mail SENDTO with a subject, and PLAY is a store VIEW with no subject.
     */
    private static final String MAIL = "android.intent.action.SENDTOmailto: Draw It 1.0", PLAY = "android.intent.action.VIEWmarket://details?id=com.evnelia.clash.drawit";
    /**
     * Set by start() and read by every helper that looks at home or its dialogs.
     */
    private MainActivity main;
    private HomeFragment home;

    @After
    public void end() throws Exception {
        // The default zone is process-wide, so the zone set by the lives test is reset here to the
        // system default.
        TimeZone.setDefault(null);
        AppHost.end();
    }

    /** Starts on home with these "config" prefs (key, value pairs) saved first. */
    private void start(Object... prefs) throws Exception {
        // The tutorial is always marked done, so the start lands on home.
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true);
        // prefs alternate key and value. Integer and Long values are stored as such and any other
        // value is cast to Boolean, so a String value would throw, and so would an odd count.
        for (int i = 0; i < prefs.length; i += 2) {
            Object v = prefs[i + 1];
            if (v instanceof Integer) e.putInt((String) prefs[i], (Integer) v);
            else if (v instanceof Long) e.putLong((String) prefs[i], (Long) v);
            else e.putBoolean((String) prefs[i], (Boolean) v);
        }
        // commit() writes synchronously, before AppHost.start reads the prefs.
        e.commit();
        main = (MainActivity) AppHost.start(3000);
        home = main.findFragment(HomeFragment.class);
    }

    // A tap; each interstitial it brings up (the network stand-in's stays up) is closed.
    private void tap(View v) {
        v.performClick();
        // 50 ms lets the click's posted work run; the loop then closes interstitials until none is
        // pending, idling 50 ms after each close.
        idle(50);
        while (AdController.getInstance().interstitialCallback != null) {
            AdController.getInstance().notifyInterstitialClosed();
            idle(50);
        }
    }

    private void click(View parent, int id) {
        tap(parent.findViewById(id));
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Idling first lets a dialog shown by the previous tap be added; the method returns the
        // first child of home of that type, or null.
        idle(50);
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private View view(Class<? extends Fragment> type) {
        // Throws NullPointerException if no such dialog is up.
        return dialog(type).getView();
    }

    // Lets the clock pass in steps: idleMainLooper(t) moves the clock to its end before it runs what is due.
    private static void idle(long millis) {
        // For example, 12000 ms runs as 5000, 5000 and 2000, and idle(720000) runs as 144 chunks,
        // so due refills and countdown ticks run along the way.
        for (long t = 0; t < millis; t += 5000) ShadowLooper.idleMainLooper(Math.min(5000, millis - t), TimeUnit.MILLISECONDS);
    }

    private void videoReady() throws Exception {
        // Blocks until a rewarded video can be shown, which the ad rewards need.
        AppHost.await(main, () -> AdController.getInstance().canShowRewardedVideo());
    }

    private String lives() {
        return home.ltvLife.getText().toString();
    }

    private int coins() {
        return DataManager.getInstance().getLifeData().getCoins();
    }

    private int mode() {
        // The maxHp argument the Find screen was opened with; the tests expect 6 after energy way
        // 2 and 9 after a play tap once the daily reward is taken.
        return main.findFragment(FindFragment.class).getArguments().getInt("maxHp");
    }

    private String started() {
        // getNextStartedActivity takes the oldest unread start off Robolectric's queue, so each
        // call checks the next intent in order; a chooser is unwrapped to the intent it carries.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i.hasExtra(Intent.EXTRA_INTENT)) i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return i.getAction() + i.getData() + (i.hasExtra(Intent.EXTRA_SUBJECT) ? " " + i.getStringExtra(Intent.EXTRA_SUBJECT) : "");
    }

    // Whether a click sound played and how long it vibrated since the last call.
    private String feedback() {
        // For example, "true/20" means the click sound played and the vibrator ran 20 ms; both
        // records are reset so the next call sees only new feedback.
        String s = shadowOf(SoundManager.getInstance().mSoundPool).wasResourcePlayed(R.raw.click) + "/" + shadowOf(TimerHelper.getInstance().vibrator).getMilliseconds();
        shadowOf(SoundManager.getInstance().mSoundPool).clearPlayed();
        ShadowVibrator.reset();
        return s;
    }

    private void name(String name) throws Exception {
        // Opens the name dialog, gives it 2 s, types the name and confirms.
        click(home.getView(), R.id.editNameTv);
        AppHost.follow(main, 2000);
        ((EditText) view(EditNameDialogFragment.class).findViewById(R.id.et_name)).setText(name);
        click(view(EditNameDialogFragment.class), R.id.iv_complete);
    }

    @Test
    public void homeShowsPlayerAndEditsName() throws Exception {
        start();
        assertEquals(DataManager.getInstance().getLifeData().getName(), home.tvName.getText().toString());
        assertEquals("" + coins(), home.tvCoin.getText().toString());
        assertNotNull(home.roleLottieAnimView.getComposition());
        assertTrue(home.cloudView.getVisibility() == View.VISIBLE);
        // A blank name is shown as Player, while a real one is shown and saved.
        name("  ");
        assertEquals("Player", home.tvName.getText().toString());
        name("Ann");
        assertEquals("Ann", home.tvName.getText().toString());
        assertEquals("Ann", DataManager.getInstance().getLifeData().getName());
    }

    @Test
    public void livesRefillToTheCapWithCountdown() throws Exception {
        // This zone has a half-hour offset, so a countdown formatted as a time of day would be 30
        // minutes off and fail the "11:" check.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // 13 lives whose timer started two 12-minute (720000 ms) intervals ago: the start adds two
        // lives, giving 15/20.
        start("lives", 13, "life_time", System.currentTimeMillis() - 2 * 720000);
        assertEquals("15/20", lives());
        // a second start counts only the time since the first
        main.finish();
        main = (MainActivity) AppHost.start(3000);
        home = main.findFragment(HomeFragment.class);
        // A second start adds nothing more, and the clock shows just under 12 minutes until the
        // next life.
        assertEquals("15/20", lives());
        assertTrue(home.tvClock.isShown() && home.tvClock.getText().toString().startsWith("11:"));
        // The clock opens the come-back dialog, whose countdown drops by a minute after 60 s.
        tap(home.tvClock);
        ComeBackDialogFragment comeBack = dialog(ComeBackDialogFragment.class);
        idle(60000);
        assertTrue(comeBack.tvClock.getText().toString().startsWith("10:"));
        AppHost.screenshot(main, "home-lives-countdown");
        // One interval adds a life; four more reach the cap of 20, hide the clock and close the
        // come-back dialog.
        idle(720000);
        assertEquals("16/20", lives());
        idle(4 * 720000);
        assertEquals("20/20", lives());
        assertEquals(View.GONE, home.tvClock.getVisibility());
        assertNull(dialog(ComeBackDialogFragment.class));
        // A further interval adds nothing past the cap.
        idle(720000);
        assertEquals(20, LifeManager.getInstance().getLife());
        // Way 2 costs 5 lives (20 to 15) and opens Find with maxHp 6.
        tap(home.tvPlay);
        click(view(EnergyModeDialogFragment.class), R.id.layout_way_2);
        assertEquals(15, LifeManager.getInstance().getLife());
        assertEquals(6, mode());
    }

    @Test
    public void adsRewardCoinsLivesAndDailyChests() throws Exception {
        // No lives, 100 coins and a refill timer starting now.
        start("lives", 0, "coins", 100, "life_time", System.currentTimeMillis());
        videoReady();
        tap(home.tvPlay);
        click(view(EnergyModeDialogFragment.class), R.id.layout_way_1);
        // With 0 lives, way 1 leads to the no-life dialog; once the video is ready, its ad option
        // gives 5 lives and closes the dialog.
        click(view(NoLifeDialogFragment.class), R.id.rl_ad);
        DialogFragment noLife = dialog(NoLifeDialogFragment.class);
        AppHost.await(main, () -> !noLife.isAdded());
        assertEquals("5/20", lives());
        assertFalse(noLife.isAdded());
        // The same dialog, opened from home's chickTv, trades the 100 coins for a full 20/20.
        click(home.getView(), R.id.chickTv);
        DialogFragment coinLife = dialog(NoLifeDialogFragment.class);
        click(coinLife.getView(), R.id.rl_coin);
        AppHost.await(main, () -> !coinLife.isAdded());
        assertEquals("20/20", lives());
        assertEquals(0, coins());
        assertEquals("0", home.tvCoin.getText().toString());
        // The first box opened gives at least 50 coins. Opening it again once a video is ready
        // gives nothing, while the second box gives at least 50 more.
        home.tvDailyReward.performClick();
        DailyRewardDialogFragment daily = dialog(DailyRewardDialogFragment.class);
        click(daily.getView(), R.id.animBox1);
        int coins = coins();
        videoReady();
        click(daily.getView(), R.id.animBox1);
        AppHost.follow(main, 500);
        assertEquals(coins, coins());
        click(daily.getView(), R.id.animBox2);
        AppHost.follow(main, 500);
        assertTrue(coins >= 50 && coins() >= coins + 50);
        daily.dismiss();
        // Once the reward is claimed, the daily reward button opens the come-tomorrow dialog
        // instead.
        home.tvDailyReward.performClick();
        assertNotNull(dialog(DailyTomorrowDialogFragment.class));
        tap(home.tvPlay);
        assertEquals(9, mode());
    }

    /**
     * Finds the row of the role with this id, skipping rows that have no role; an id that is not
     * present makes the loop run past the list and throw. Scrolling first makes the row's view
     * holder exist before it is tapped.
     */
    private void pick(RoleDialogFragment roles, long id) throws Exception {
        int i = 0;
        while (roles.adapter.getData().get(i).getRole() == null || roles.adapter.getData().get(i).getRole().id != id) i++;
        roles.recyclerView.scrollToPosition(i);
        AppHost.follow(main, 200);
        tap(roles.recyclerView.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void rolesBoughtUsedSubscribedAndDrawnWith() throws Exception {
        // 300 coins to buy roles with.
        start("coins", 300, "daily_auto_dialog", System.currentTimeMillis());
        tap(home.roleLottieAnimView);
        RoleDialogFragment roles = dialog(RoleDialogFragment.class);
        AppHost.follow(main, 200);
        // Two pages: on the first only next is enabled, and after next only previous is.
        assertEquals(2, roles.pageIndicator.getPageCount());
        assertTrue(roles.btNext.isEnabled() && !roles.btPre.isEnabled());
        tap(roles.btNext);
        AppHost.follow(main, 1000);
        assertTrue(roles.btPre.isEnabled() && !roles.btNext.isEnabled());
        // Role 1009 cannot be bought: its buy button is disabled and a tap spends nothing.
        pick(roles, 1009);
        assertFalse(roles.btBuy.isEnabled());
        tap(roles.btBuy);
        assertEquals(300, coins());
        // Role 1000 is offered through subscribing, which opens the VIP dialog.
        pick(roles, 1000);
        tap(roles.btSubscribe);
        dialog(VipDialogFragment.class).dismiss();
        // Role 1002 costs 230 of the 300 coins; it then offers use, and using it closes the role
        // dialog.
        pick(roles, 1002);
        tap(roles.btBuy);
        assertEquals(70, coins());
        assertEquals(View.VISIBLE, roles.btUse.getVisibility());
        tap(roles.btUse);
        assertNull(dialog(RoleDialogFragment.class));
        AppHost.screenshot(main, "home-role-alien");
        tap(home.tvPlay);
        // A game started afterwards carries the chosen role's brush colour on its board.
        click(view(EnergyModeDialogFragment.class), R.id.layout_way_3);
        AppHost.follow(main, 8000);
        assertEquals(0xFF1695F5, ((CircleBrush) main.findFragment(PlayFragment.class).paintedBoardView.brush.style).color);
    }

    @Test
    public void settingsTogglesPersistAndLinksOpen() throws Exception {
        start();
        tap(home.tvSetting);
        SettingsDialogFragment settings = dialog(SettingsDialogFragment.class);
        // Music plays from the start; the first feedback() call throws away what the earlier taps
        // produced.
        assertTrue(SoundManager.getInstance().mMusicPlayer.isPlaying());
        feedback();
        // The tap on the sound toggle still clicks and vibrates 20 ms; after all three toggles the
        // music has stopped.
        tap(settings.btSound);
        assertEquals("true/20", feedback());
        tap(settings.btSoundEffect);
        tap(settings.btVibrate);
        assertFalse(SoundManager.getInstance().mMusicPlayer.isPlaying());
        feedback();
        // With effects and vibration off, a tap gives neither. Feedback sends a mail, and rate
        // opens the store listing.
        click(settings.getView(), R.id.tv_feedback);
        assertEquals("false/0", feedback());
        assertEquals(MAIL, started());
        click(settings.getView(), R.id.tv_rate);
        assertEquals(PLAY, started());
        settings.dismiss();
        // Reopened, the settings show all three toggles off, so the choices persisted.
        tap(home.tvSetting);
        settings = dialog(SettingsDialogFragment.class);
        assertFalse(settings.btSound.isSelected() || settings.btSoundEffect.isSelected() || settings.btVibrate.isSelected());
        click(settings.getView(), R.id.tv_privacy);
        // Privacy opens PrivacyActivity, which AppHost.follow returns here.
        assertTrue(AppHost.follow(main, 500) instanceof PrivacyActivity);
    }

    private String sku() {
        // The product the last purchase flow was started for; Companion is the Kotlin companion
        // object.
        return BillingManager.Companion.getInstance().purchasingSku;
    }

    @Test
    public void vipAndRemoveAdsStartUnpaidPurchases() throws Exception {
        start();
        // Each plan tap starts a purchase for its own product; with no purchase completed, the
        // player is neither VIP nor free of ads.
        home.showVipDialog();
        VipDialogFragment vip = dialog(VipDialogFragment.class);
        click(vip.getView(), R.id.tv_month);
        assertEquals("vip_month", sku());
        click(vip.getView(), R.id.rl_week);
        assertEquals("vip_week", sku());
        AppHost.follow(main, 500);
        assertFalse(DataManager.getInstance().isVip());
        vip.dismiss();
        home.tvRemoveAd.performClick();
        click(view(RemoveAdsDialogFragment.class), R.id.tv_pay);
        assertEquals("remove_ad", sku());
        AppHost.follow(main, 500);
        assertFalse(AdController.getInstance().isAdRemoved());
    }

    // Settings' rate, then a touch on the stars of the rate dialog it opens.
    private void rate(float stars) throws Exception {
        tap(home.tvSetting);
        click(view(SettingsDialogFragment.class), R.id.tv_rate);
        View bar = dialog(Rate2DialogFragment.class).ratingBar;
        AppHost.follow(main, 100);
        // Aims at the middle of the chosen star's fifth of the bar: on a 500 px bar, 2 stars gives
        // x = 500·1.5/5 = 150.
        float x = bar.getWidth() * (stars - .5f) / 5;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void rateDialogChosenByRemoteConfig() throws Exception {
        start();
        // With the default config, the rate request shows the first rate dialog.
        home.showRateByType();
        dialog(RateDialogFragment.class).dismiss();
        // The remote config keeps its active values in a private field; putting rate_img_type "1"
        // there makes the settings rate button open the second dialog.
        Field active = FirebaseRemoteConfig.class.getDeclaredField("active");
        active.setAccessible(true);
        ((Map<String, String>) active.get(FirebaseRemoteConfig.getInstance())).put("rate_img_type", "1");
        // Two stars lead to the feedback mail and close the dialog, while five stars lead to the
        // store.
        rate(2);
        assertEquals(MAIL, started());
        assertNull(dialog(Rate2DialogFragment.class));
        rate(5);
        assertEquals(PLAY, started());
    }

    @Test
    public void backTwiceExits() throws Exception {
        start();
        // One back press does not finish the activity; a second one does.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
