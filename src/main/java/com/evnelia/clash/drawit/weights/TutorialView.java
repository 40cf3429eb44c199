/*
 * Runs a four-step tutorial by switching between two child views and counting in step. Steps 0 and
 * 1 show TutorialChildView1 (tip, then line), and steps 2 and 3 show TutorialChildView2 (self
 * player, then other players). Each onStepFinished call advances one step and redraws, and
 * reaching 4 reports onComplete. Both children use this view as their listener, and this view
 * forwards onSelfStep and onOtherPlayerTapped to the TutorialViewListener set through
 * setOnTutorialListener.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;

import java.util.List;

import unnamed.WordEntry;

public class TutorialView extends RelativeLayout implements View.OnClickListener, TutorialChildView1.OnTutorialListener, TutorialChildView2.TutorialChildListener {

    @BindView(R.id.tutorial_child_view1)
    public TutorialChildView1 tutorialChildView1 = null;
    @BindView(R.id.tutorial_child_view2)
    public TutorialChildView2 tutorialChildView2 = null;
    /**
     * Current tutorial step. It starts at 0, rises by one per onStepFinished call and is never
     * lowered in this file.
     */
    public int step = 0;
    public TutorialViewListener tutorialListener = null;

    public interface TutorialViewListener {
        void onComplete();

        void onOtherPlayerTapped(int[] location);

        void onSelfStep();
    }

    public TutorialView(Context context) {
        this(context, null);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TutorialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tutorial, null);
        ButterKnife.bind(this, view);
        addView(view);
        this.tutorialChildView1.setOnTutorialListener(this);
        this.tutorialChildView2.setOnTutorialListener(this);
        // A tap anywhere on this view advances the tutorial while on step 0; updateStepView
        // removes this listener on reaching step 1.
        setOnClickListener(this);
        // Draws step 0 immediately, so the tip shows as soon as the view is built.
        updateStepView();
    }

    public void setSelfPlayer(SelfPlayer selfPlayer) {
        this.tutorialChildView2.setSelfPlayer(selfPlayer);
    }

    public void setOnTouchListner(PaintedBoardView.BoardListener onTouchListner) {
        this.tutorialChildView1.setOnTouchListner(onTouchListner);
    }

    public void bindOtherPlayers(List<List<WordEntry>> paths, List<OtherPlayer> otherPlayers) {
        this.tutorialChildView2.bindOtherPlayers(paths, otherPlayers);
    }

    public String getGuessName() {
        return this.tutorialChildView1.getGuessName();
    }

    public PaintedBoardView getPaintBoardView() {
        return this.tutorialChildView1.getPaintBoardView();
    }

    public void setGuessTitles(String guessTitleLeft, String guessTitleRight) {
        this.tutorialChildView1.setGuessTitles(guessTitleLeft, guessTitleRight);
    }

    public void setTmpViewVisibility(int visibility) {
        this.tutorialChildView1.setTmpViewVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        onStepFinished();
    }

    /**
     * Shared end-of-step callback for taps on this view and for the children. Example: step 3
     * becomes 4, updateStepView matches no branch so the last screen stays, and onComplete fires.
     * A further call makes step 5 and fires nothing.
     */
    @Override
    public void onStepFinished() {
        this.step++;
        updateStepView();
        if (this.step == 4) {
            TutorialViewListener tutorialViewListener = this.tutorialListener;
            if (tutorialViewListener != null) {
                tutorialViewListener.onComplete();
            }
        }
    }

    public void setOnTutorialListener(TutorialViewListener listener) {
        this.tutorialListener = listener;
    }

    public final void updateStepView() {
        int i = this.step;
        if (i == 0) {
            this.tutorialChildView1.setVisibility(0);
            this.tutorialChildView2.setVisibility(8);
            this.tutorialChildView1.showTipStep();
        } else if (i == 1) {
            this.tutorialChildView1.setVisibility(0);
            this.tutorialChildView2.setVisibility(8);
            this.tutorialChildView1.showLineStep();
            // From step 1 on, taps on the container no longer advance the tutorial; further steps
            // come only from onStepFinished calls.
            setOnClickListener(null);
        } else if (i == 2) {
            this.tutorialChildView1.setVisibility(8);
            this.tutorialChildView2.setVisibility(0);
            this.tutorialChildView2.showSelfPlayerStep();
        } else if (i == 3) {
            this.tutorialChildView1.setVisibility(8);
            this.tutorialChildView2.setVisibility(0);
            this.tutorialChildView2.showOtherPlayersStep();
        }
    }

    /**
     * Forwarded unchanged from TutorialChildView2; nothing happens when no listener is set.
     */
    @Override
    public void onSelfStep() {
        TutorialViewListener tutorialViewListener = this.tutorialListener;
        if (tutorialViewListener != null) {
            tutorialViewListener.onSelfStep();
        }
    }

    /**
     * Passes on the tapped opponent's centre in window coordinates, as computed by
     * TutorialChildView2, or does nothing without a listener.
     */
    @Override
    public void onOtherPlayerTapped(int[] location) {
        TutorialViewListener tutorialViewListener = this.tutorialListener;
        if (tutorialViewListener != null) {
            tutorialViewListener.onOtherPlayerTapped(location);
        }
    }

    public void resetView() {
        this.tutorialChildView1.clearBoard();
    }

    public void showTip() {
        this.tutorialChildView1.playWonderfulAnim();
    }
}
