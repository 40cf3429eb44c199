/*
 * Shows a countdown dialog offering to continue the game, either by watching an ad or by paying
 * coins. It reports the choice through ReliveCallback and then closes. newInstance11 packs three
 * arguments: whether the ad option shows, whether the coin option is enabled, and the coin price.
 * onViewsBound reads them back. Each handler (ad, coin, close button, back press and timer end)
 * calls the callback if one is set and then dismisses; close, back and timeout all report
 * onReliveClose. The timer pauses in onPause and starts again in onResume.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.ReliveCountDownTimer;

import unnamed.BaseDialogFragment2;

public class ReliveDialogFragment extends BaseDialogFragment2 implements ReliveCountDownTimer.OnTimeEndListener {

    @BindView(R.id.timer_view)
    public ReliveCountDownTimer reliveCountDownTimer;

    @BindView(R.id.ll_relive_ad)
    public LinearLayout llReliveAd;

    @BindView(R.id.ll_relive_coin)
    public LinearLayout llReliveCoin;

    @BindView(R.id.tv_relive_coin)
    public TextView tvReliveCoin;

    @BindView(R.id.tv_relive_coin_icon)
    public TextView tvReliveCoinIcon;


    public interface ReliveCallback {
        void onAdRelive();

        void onCoinRelive();

        void onReliveClose();
    }

    /**
     * May be null. Each handler checks it first, so the dialog still dismisses when no callback is
     * set. Set it through setOnReliveCallback before the user can act.
     */
    public ReliveCallback callback;

    /**
     * Example: newInstance11(false, true, 50) hides the ad row, enables the coin row and shows
     * "50" as the price.
     */
    public static ReliveDialogFragment newInstance11(boolean showAd, boolean coinEnable, int coins) {
        ReliveDialogFragment newInstance = new ReliveDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("showAd", showAd);
        bundle.putBoolean("coinEnable", coinEnable);
        bundle.putInt("reliveCoin", coins);
        newInstance.setArguments(bundle);

        return newInstance;
    }

    @Override
    public void onViewsBound() {

        // Requires the arguments bundle set by newInstance11. A fragment built any other way has
        // no bundle to read.
        boolean showAd = getArguments().getBoolean("showAd");
        boolean coinEnable = getArguments().getBoolean("coinEnable");
        int coins = getArguments().getInt("reliveCoin");

        // GONE rather than INVISIBLE, so the hidden ad row takes up no space.
        llReliveAd.setVisibility(showAd ? View.VISIBLE : View.GONE);
        // When disabled, the coin row stops taking clicks, and its text and icon get the disabled
        // state as well.
        setCoinReliveEnabled(coinEnable);
        tvReliveCoin.setText(coins + "");

        reliveCountDownTimer.start();

        reliveCountDownTimer.setOnTimeEndListener(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean handleBackPressed() {
        if (callback != null) {
            callback.onReliveClose();
        }

        dismiss();

        // Returning true marks the back press as handled after the close has been reported.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_revive;
    }

    public final void setCoinReliveEnabled(boolean enabled) {
        // The row, its text and its icon are all switched together so their enabled state stays in
        // step.
        llReliveCoin.setEnabled(enabled);
        tvReliveCoin.setEnabled(enabled);
        tvReliveCoinIcon.setEnabled(enabled);
    }

    @OnClick(R.id.ll_relive_ad)
    public void adRelive() {
        if (callback != null) {
            callback.onAdRelive();
        }

        dismiss();
    }

    @OnClick(R.id.img_close)
    public void close() {
        if (callback != null) {
            callback.onReliveClose();
        }

        dismiss();
    }

    @OnClick(R.id.ll_relive_coin)
    public void coinRelive() {
        if (callback != null) {
            callback.onCoinRelive();
        }

        dismiss();
    }

    public void setOnReliveCallback(ReliveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeEnd() {
        if (callback != null) {
            callback.onReliveClose();
        }

        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing here keeps the countdown from running out while the dialog is not in the
        // foreground.
        reliveCountDownTimer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        reliveCountDownTimer.start();
    }
}
