/*
 * The dialog shown when the player has no lives left lets them get lives either by spending coins
 * or by watching an ad. It is the view half of an MVP pair whose LifeDialogPresenter drives it
 * through the LifeDialogView callbacks. A tap on either row plays a sound, vibrates for 20 ms and
 * hands off to the presenter. The presenter calls back with coin, life, timer and enabled state,
 * and with onCoinsSpent or onAdRewarded. Those two calls fly card items from the tapped row toward
 * targetView, report each landing to the presenter and close the dialog when all items finish.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.LifeTextView;
import com.evnelia.clash.drawit.weights.MultiAnimView;

import unnamed.BaseMvpDialogFragment;
import unnamed.DialogPresenter;
import unnamed.LifeDialogPresenter;
import unnamed.LifeDialogView;
import unnamed.SoundManager;
import unnamed.TimerHelper;

/**
 * Listens to its own MultiAnimView, so item landings come back through onItemEnd and the end of
 * the run comes back through onAllItemsEnd.
 */
public class NoLifeDialogFragment extends BaseMvpDialogFragment<DialogPresenter> implements LifeDialogView, MultiAnimView.AnimListener {

    /**
     * The end point of the fly-in animation. Its window position is read each time an animation
     * starts, not cached.
     */
    @BindView(R.id.target_view)
    public View targetView;

    @BindView(R.id.multi_anim_view)
    public MultiAnimView multiAnimView;

    @BindView(R.id.tv_coin_life)
    public TextView tvCoinLife;

    @BindView(R.id.tv_ad_life)
    public TextView tvAdLife;

    @BindView(R.id.tv_coin)
    public TextView tvCoin;

    @BindView(R.id.ltv_life)
    public LifeTextView ltvLife;

    @BindView(R.id.rl_coin)
    public RelativeLayout rlCoin;
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;

    public static NoLifeDialogFragment newInstance() {
        return new NoLifeDialogFragment();
    }

    @Override
    public DialogPresenter createPresenter() {
        return new LifeDialogPresenter();
    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();
        // Runs after super.onViewsBound, so the bound fields exist before the presenter can call
        // back into this view.
        presenter.init();

        // Without this listener, landed items would add no lives and the dialog would stay open
        // after the animation.
        multiAnimView.setOnAnimListener(this);
    }

    @OnClick(R.id.rl_parent)
    public void clickParent() {
        // A tap on the outer layout closes the dialog without buying anything.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_no_life;
    }

    @OnClick(R.id.rl_coin)
    public void coinLife() {
        SoundManager.getInstance().playEffect(R.raw.button_out);
        TimerHelper.getInstance().vibrate(20L);

        presenter.onBuyWithCoin();
    }

    @OnClick(R.id.rl_ad)
    public void adLife() {
        SoundManager.getInstance().playEffect(R.raw.button_out);
        TimerHelper.getInstance().vibrate(20L);
        presenter.onWatchAdClicked();
    }

    @Override
    public void showCoins(int livescoin) {
        // Concatenating an empty string turns the int into its decimal text; for example, 150
        // becomes "150".
        tvCoin.setText(livescoin + "");
    }

    @Override
    public void setTimeRemaining(long timeRemaining) {
        ltvLife.setCountDownTime(timeRemaining);
    }

    @Override
    public void setInteractive(boolean interactive) {
        // Both purchase rows are switched together. A disabled row does not fire its click
        // handler.
        rlCoin.setEnabled(interactive);
        rlAd.setEnabled(interactive);
    }

    @Override
    public void showLives(long coins) {
        // Despite the parameter name, the value is shown as the life count in ltvLife.
        ltvLife.setLife(coins);
    }

    @Override
    public void onCoinsSpent() {
        // Both points use window coordinates, so start and end share one frame: index 0 is x and
        // index 1 is y.
        int[] position = new int[2];
        targetView.getLocationInWindow(position);

        int[] startPos = new int[2];
        tvCoinLife.getLocationInWindow(startPos);

        multiAnimView.setLayoutId(R.layout.item_anim_card);
        // onItemEnd tells the two flows apart by this count. Changing it also changes how many
        // lives each landing passes to the presenter.
        multiAnimView.setCount(10);
        multiAnimView.setPositions(startPos, position);
        // The scale is passed as a start of 1 and an end of 0.34.
        multiAnimView.setScale(1f, 0.34f);
        multiAnimView.startAnimations();
    }

    @Override
    public void onAdRewarded() {
        int[] position = new int[2];
        targetView.getLocationInWindow(position);

        int[] startPos = new int[2];
        tvAdLife.getLocationInWindow(startPos);

        multiAnimView.setLayoutId(R.layout.item_anim_card);
        // Five items here against ten for coins. This difference is what lets onItemEnd choose 1
        // life per item instead of 2.
        multiAnimView.setCount(5);
        multiAnimView.setPositions(startPos, position);
        multiAnimView.setScale(1f, 0.34f);
        multiAnimView.startAnimations();
    }

    @Override
    public void onAllItemsEnd() {
        // Dismissing waits for the last item, so the dialog stays up while lives are being added.
        dismiss();
    }

    /**
     * count is compared with 10. In a coin run with 10 items, each landing passes 2, so 10 × 2 =
     * 20 in all. In an ad run with 5 items, each passes 1, so 5 in all.
     */
    @Override
    public void onItemEnd(int index, int count) {
        // the coin purchase animates 10 items, the ad reward 5
        presenter.onLifeAdded(count == 10 ? 2 : 1);
    }
}
