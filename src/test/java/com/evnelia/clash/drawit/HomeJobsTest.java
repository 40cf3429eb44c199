package com.evnelia.clash.drawit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evnelia.clash.drawit.ui.MainActivity;
import com.evnelia.clash.drawit.ui.dialog.*;
import com.evnelia.clash.drawit.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdController;
import unnamed.BillingManager;
import unnamed.DataManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the home screen's jobs and dialogs, from the start, as a player uses them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
    private MainActivity main;
    private HomeFragment home;

    @After
    public void end() throws Exception {
        AppHost.end();
    }

    private void start() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit();
        main = (MainActivity) AppHost.start(3000);
        home = main.findFragment(HomeFragment.class);
    }

    private View root() {
        return home.getView();
    }

    private void click(View parent, int id) {
        parent.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void homeShowsPlayerAndEditsName() throws Exception {
        start();
        assertEquals(DataManager.getInstance().getLifeData().getName(), home.tvName.getText().toString());
        assertEquals("" + DataManager.getInstance().getLifeData().getCoins(), home.tvCoin.getText().toString());
        assertNotNull(home.roleLottieAnimView.getComposition());
        assertTrue(home.cloudView.getVisibility() == View.VISIBLE);
        click(root(), R.id.editNameTv);
        AppHost.follow(main, 2000);
        EditNameDialogFragment edit = dialog(EditNameDialogFragment.class);
        ((EditText) edit.getView().findViewById(R.id.et_name)).setText("  ");
        click(edit.getView(), R.id.iv_complete);
        assertEquals("Player", home.tvName.getText().toString());
        click(root(), R.id.editNameTv);
        AppHost.follow(main, 2000);
        edit = dialog(EditNameDialogFragment.class);
        ((EditText) edit.getView().findViewById(R.id.et_name)).setText("Ann");
        click(edit.getView(), R.id.iv_complete);
        assertEquals("Ann", home.tvName.getText().toString());
        assertEquals("Ann", DataManager.getInstance().getLifeData().getName());
    }

    @Test
    public void dailyRewardOnceADay() throws Exception {
        start();
        int coins = DataManager.getInstance().getLifeData().getCoins();
        home.tvDailyReward.performClick();
        DailyRewardDialogFragment daily = dialog(DailyRewardDialogFragment.class);
        click(daily.getView(), R.id.animBox1);
        AppHost.follow(main, 5000);
        assertTrue(DataManager.getInstance().getLifeData().getCoins() >= coins + 50);
        daily.dismiss();
        home.tvDailyReward.performClick();
        assertNotNull(dialog(DailyTomorrowDialogFragment.class));
    }

    @Test
    public void vipAndRemoveAdsStartUnpaidPurchases() throws Exception {
        start();
        home.showVipDialog();
        VipDialogFragment vip = dialog(VipDialogFragment.class);
        click(vip.getView(), R.id.tv_month);
        assertEquals("vip_month", BillingManager.Companion.getInstance().purchasingSku);
        click(vip.getView(), R.id.rl_week);
        assertEquals("vip_week", BillingManager.Companion.getInstance().purchasingSku);
        AppHost.follow(main, 500);
        assertFalse(DataManager.getInstance().isVip());
        vip.dismiss();
        home.tvRemoveAd.performClick();
        click(dialog(RemoveAdsDialogFragment.class).getView(), R.id.tv_pay);
        assertEquals("remove_ad", BillingManager.Companion.getInstance().purchasingSku);
        AppHost.follow(main, 500);
        assertFalse(AdController.getInstance().isAdRemoved());
    }

    @Test
    public void rateDialogChosenByRemoteConfig() throws Exception {
        start();
        home.showRateByType();
        assertNotNull(dialog(RateDialogFragment.class));
    }

    @Test
    public void backTwiceExits() throws Exception {
        start();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
