/*
 * Shows the last two tutorial steps: one where the player taps their own avatar and one where they
 * tap one of three opponents. A parent calls setSelfPlayer and bindOtherPlayers to fill the views,
 * then showSelfPlayerStep or showOtherPlayersStep to set texts, visibility and pulsing animations.
 * Each tap handler acts at most once per instance, tells the listener right away, and reports
 * onStepFinished through the shared Handler after a delay. Both prop counts start at 1, and the
 * matching prop drops to 0 when its step is tapped.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;

import java.util.List;

import unnamed.WordEntry;

public class TutorialChildView2 extends RelativeLayout {

    @BindView(R.id.svp_player)
    public SelfPlayerView selfPlayerView;
    @BindView(R.id.tv_tutorial_1)
    public TextView tvTutorial_1;
    @BindView(R.id.tv_tutorial_2)
    public TextView tvTutorial_2;
    @BindView(R.id.pv_rocket)
    public PropView pvRocket = null;
    @BindView(R.id.pv_bottle)
    public PropView pvBottle = null;
    @BindViews({R.id.opv_left, R.id.opv_middle, R.id.opv_right})
    public OtherPlayerView[] otherPlayerViews = null;
    /**
     * Loaded once in initView and started in turn on tvHandCenter and on tvHandRight.
     */
    public Animation handAnimation = null;
    /**
     * Handler() binds to the Looper of the thread that builds the view; both tap handlers post
     * their delayed work here.
     */
    public Handler handler = new Handler();
    public TutorialChildListener tutorialListener = null;
    @BindView(R.id.tv_hand_right)
    public TextView tvHandRight = null;
    @BindView(R.id.tv_hand_center)
    public TextView tvHandCenter = null;
    /**
     * One-shot guards: once a tap sets one, later taps on that target return early. Nothing in
     * this file clears them.
     */
    public boolean selfPlayerClicked = false;
    public boolean otherPlayerClicked = false;

    public interface TutorialChildListener {
        void onOtherPlayerTapped(int[] location);

        void onSelfStep();

        void onStepFinished();
    }

    public TutorialChildView2(Context context) {
        this(context, null);
    }

    public TutorialChildView2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TutorialChildView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        // The layout is inflated with a null root and bound by ButterKnife against the inflated
        // tree before it is added, so the @BindView fields are set before any use below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tutorial_child_2, null);
        ButterKnife.bind(this, view);
        addView(view);
        this.pvRocket.setPropNum(1);
        this.pvBottle.setPropNum(1);
        this.handAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.heart_beat);
    }

    public void setOnTutorialListener(TutorialChildListener listener) {
        this.tutorialListener = listener;
    }

    public void setSelfPlayer(SelfPlayer selfPlayer) {
        this.selfPlayerView.setHp(selfPlayer.hp);
        this.selfPlayerView.setMaxHp(selfPlayer.getMaxHp());
        this.selfPlayerView.setName(selfPlayer.name);
        // -1 is the int for opaque white (Color.WHITE).
        this.selfPlayerView.setNameTextColor(-1);
    }

    /**
     * Pairs views and players by index (left, middle, right) and passes the same list to every
     * view. players must have at least as many entries as otherPlayerViews, or players.get throws
     * IndexOutOfBoundsException.
     */
    public void bindOtherPlayers(List<List<WordEntry>> list, List<OtherPlayer> players) {
        int i = 0;
        while (true) {
            OtherPlayerView[] otherPlayerViewArr = this.otherPlayerViews;
            if (i >= otherPlayerViewArr.length) {
                return;
            }
            otherPlayerViewArr[i].bind(list, players.get(i));
            this.otherPlayerViews[i].setNameTextColor(-1);
            i++;
        }
    }

    public void showOtherPlayersStep() {
        for (OtherPlayerView otherPlayerView : this.otherPlayerViews) {
            otherPlayerView.setVisibility(0);
        }
        this.selfPlayerView.setVisibility(4);
        this.tvTutorial_1.setText(R.string.tutorial_106);
        this.tvTutorial_2.setText(R.string.tutorial_107);
        for (OtherPlayerView otherPlayerView2 : this.otherPlayerViews) {
            // Sets hp to 1 on the object getOtherPlayer returns, then calls refreshLife so the
            // view shows the new value.
            otherPlayerView2.getOtherPlayer().hp = 1;
            otherPlayerView2.refreshLife();
        }
        this.tvHandCenter.setVisibility(0);
        this.tvHandCenter.startAnimation(this.handAnimation);
        for (OtherPlayerView otherPlayerView3 : this.otherPlayerViews) {
            // Each view gets its own freshly loaded press_anim instance rather than sharing one.
            otherPlayerView3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.press_anim));
        }
    }

    public void showSelfPlayerStep() {
        for (OtherPlayerView otherPlayerView : this.otherPlayerViews) {
            otherPlayerView.setVisibility(4);
        }
        this.selfPlayerView.setVisibility(0);
        this.tvTutorial_1.setText(R.string.tutorial_108);
        this.tvTutorial_2.setText(R.string.tutorial_109);
        // Starts the self player at 2 hp; the tap handler raises it to 3 after 500 ms.
        this.selfPlayerView.setHp(2);
        this.tvHandRight.setVisibility(0);
        this.tvHandCenter.setVisibility(8);
        this.tvHandRight.startAnimation(this.handAnimation);
        this.selfPlayerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.press_anim));
    }

    /**
     * Runs on a tap of the self-player view. It stops the hand hint, uses up the bottle and calls
     * onSelfStep at once; 500 ms later it sets hp to 3 and calls onStepFinished. Listener calls
     * are skipped when no listener is set.
     */
    @OnClick({R.id.svp_player})
    public void selfPlayer() {
        if (this.selfPlayerClicked) {
            return;
        }
        this.selfPlayerClicked = true;
        this.tvHandRight.clearAnimation();
        this.tvHandRight.setVisibility(8);
        this.selfPlayerView.clearAnimation();
        this.pvBottle.setPropNum(0);
        TutorialChildListener tutorialChildListener = this.tutorialListener;
        if (tutorialChildListener != null) {
            tutorialChildListener.onSelfStep();
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TutorialChildView2.this.selfPlayerView.setHp(3);
                if (TutorialChildView2.this.tutorialListener != null) {
                    TutorialChildView2.this.tutorialListener.onStepFinished();
                }
            }
        }, 500L);
    }

    /**
     * Runs on a tap of any of the three opponents, and the tapped view arrives as the argument. It
     * clears every pulse, uses up the rocket and passes the tapped view's centre in window
     * coordinates to onOtherPlayerTapped. For example, a 200×160 view at window (100, 300) gives
     * (200, 380).
     */
    @OnClick({R.id.opv_left, R.id.opv_middle, R.id.opv_right})
    public void otherPlayer(final OtherPlayerView otherPlayerView) {
        if (this.otherPlayerClicked) {
            return;
        }
        this.otherPlayerClicked = true;
        this.tvHandCenter.clearAnimation();
        this.tvHandCenter.setVisibility(8);
        for (OtherPlayerView otherPlayerView2 : this.otherPlayerViews) {
            otherPlayerView2.clearAnimation();
        }
        this.pvRocket.setPropNum(0);
        int[] location = new int[2];
        otherPlayerView.getLocationInWindow(location);
        location[0] = location[0] + (otherPlayerView.getWidth() / 2);
        location[1] = location[1] + (otherPlayerView.getHeight() / 2);
        TutorialChildListener tutorialChildListener = this.tutorialListener;
        if (tutorialChildListener != null) {
            tutorialChildListener.onOtherPlayerTapped(location);
        }
        // Both delays count from the tap: hurt(0) plays at 500 ms and onStepFinished follows at
        // 1300 ms, 800 ms later.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                otherPlayerView.hurt(0);
            }
        }, 500L);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TutorialChildView2.this.tutorialListener != null) {
                    TutorialChildView2.this.tutorialListener.onStepFinished();
                }
            }
        }, 1300L);
    }
}
