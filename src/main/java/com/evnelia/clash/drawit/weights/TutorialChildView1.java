/*
 * Runs a two-step drawing tutorial on a painted board: first a line, then a circle. Each step
 * shows a looping Lottie demo and runs animations on the matching guess title and prop label. step
 * holds the current stage and decides both the expected guess name and what follows
 * playWonderfulAnim. When that animation ends, the board is cleared; step 0 moves on to
 * showDrawStep, and step 1 reports onStepFinished to tutorialListener. showTipStep is the intro
 * screen and keeps the board hidden until showLineStep shows it.
 */
package com.evnelia.clash.drawit.weights;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

import unnamed.RoleRegistry;

/**
 * 教程绘制时间
 */
public class TutorialChildView1 extends RelativeLayout {
    @BindView(R.id.iv_tools)
    public PaintedBoardView paintedBoardView;
    @BindView(R.id.tv_guess_title_left)
    public TextView tvGuessTitleLeft;
    @BindView(R.id.pv_rocket)
    public PropView pvRocket;
    @BindView(R.id.tv_prop_left)
    public TextView tvPropLeft;
    @BindView(R.id.tv_guess_title_right)
    public TextView tvGuessTitleRight;
    @BindView(R.id.tv_prop_right)
    public TextView tvPropRight;
    @BindView(R.id.tv_draw_tip)
    public TextView tvDrawTip;
    @BindView(R.id.tv_arrow_down)
    public TextView tvArrowDown;
    @BindView(R.id.ll_tip_top)
    public LinearLayout llTipTop;
    @BindView(R.id.tv_continue)
    public TextView tvContinue;
    @BindView(R.id.pv_bottle)
    public PropView pvBottle;
    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.card_paint_board)
    public CardView cardPaintBoard;
    @BindView(R.id.tutorial_tmp_view)
    public View tutorialTmpView;

    /**
     * Indexed by step: step 0 expects a line, step 1 a circle.
     */
    public String[] guessNames = new String[]{"line", "circle"};
    public int step = 0;

    public Animation inAnim;
    public Animation outAnim;

    public TutorialChildView1(Context context) {
        this(context, null);
    }

    public TutorialChildView1(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TutorialChildView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.tutorial_child_1, null);
        ButterKnife.bind(this, contentView);
        addView(contentView);
        // Both prop counters start at 0 and are raised to 1 one at a time as each step is passed.
        pvRocket.setPropNum(0);
        pvBottle.setPropNum(0);
        inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hint_scale);
        outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hint_fade);
    }

    public void showTipStep() {
        llTipTop.setVisibility(VISIBLE);
        tvContinue.setVisibility(VISIBLE);
        tvDrawTip.setVisibility(GONE);
        cardPaintBoard.setVisibility(GONE);
        Animation arrowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_bounce);
        // The arrow bounce is cleared again when showLineStep starts.
        tvArrowDown.setAnimation(arrowAnim);
    }

    public void showLineStep() {
        step = 0;
        tvArrowDown.clearAnimation();
        llTipTop.setVisibility(GONE);
        tvContinue.setVisibility(GONE);
        tvDrawTip.setVisibility(VISIBLE);
        cardPaintBoard.setVisibility(VISIBLE);
        tvDrawTip.setText(R.string.tutorial_draw_line);
        // The brush is set only here; showDrawStep keeps whatever brush the board already has.
        paintedBoardView.setBrush(RoleRegistry.getInstance().getDefaultRenderer());

        paintedBoardView.setAllowDraw(true);

        lottieAnimationView.setAnimation("anim/line/draw_line.json");
        // The images folder tells Lottie where the animation's bitmap assets live.
        lottieAnimationView.setImageAssetsFolder("anim/line/images");
        lottieAnimationView.setVisibility(VISIBLE);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        tvGuessTitleLeft.startAnimation(inAnim);
        tvPropLeft.startAnimation(outAnim);
    }

    public void showDrawStep() {
        step = 1;
        llTipTop.setVisibility(GONE);
        tvContinue.setVisibility(GONE);
        tvDrawTip.setVisibility(VISIBLE);
        cardPaintBoard.setVisibility(VISIBLE);
        tvDrawTip.setText(R.string.tutorial_draw_circle);
        paintedBoardView.setAllowDraw(true);

        // The view is hidden while its composition is swapped from the line demo to the circle
        // demo.
        lottieAnimationView.clearAnimation();
        lottieAnimationView.setVisibility(GONE);
        lottieAnimationView.setAnimation("anim/circle/draw_circle.json");
        lottieAnimationView.setImageAssetsFolder("anim/circle/images");
        lottieAnimationView.setVisibility(VISIBLE);
        // Resets the speed of 2 that playWonderfulAnim set on the shared Lottie view.
        lottieAnimationView.setSpeed(1);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        // The left-hand animations stop, and the same inAnim and outAnim move to the right-hand
        // title and prop.
        tvGuessTitleLeft.clearAnimation();
        tvPropLeft.clearAnimation();
        tvGuessTitleRight.startAnimation(inAnim);
        tvPropRight.startAnimation(outAnim);
    }

    public PaintedBoardView getPaintBoardView() {
        return paintedBoardView;
    }

    public void setGuessTitles(String leftTitle, String rightTitle) {
        tvGuessTitleLeft.setText(leftTitle);
        tvGuessTitleRight.setText(rightTitle);
    }

    public String getGuessName() {
        // Falls back to an empty string if step is ever past the end of guessNames.
        return step < guessNames.length ? guessNames[step] : "";
    }

    public void clearBoard() {
        paintedBoardView.clearAndRedraw();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paintedBoardView.recycleBitmaps();
    }

    public void setTmpViewVisibility(int visibility) {
        tutorialTmpView.setVisibility(visibility);
    }

    public void setOnTouchListner(PaintedBoardView.BoardListener boardListener) {
        paintedBoardView.setOnTouchListner(boardListener);
    }

    /**
     * Posts onto the looper of the thread that built the view; it is used only for the delayed
     * prop count in playWonderfulAnim.
     */
    public Handler handler = new Handler();

    public void playWonderfulAnim() {
        tvGuessTitleLeft.clearAnimation();
        tvPropLeft.clearAnimation();
        tvGuessTitleRight.clearAnimation();
        tvPropRight.clearAnimation();
        // Drawing is turned off while the wonderful animation plays and is turned on again by
        // showDrawStep.
        paintedBoardView.setAllowDraw(false);
        lottieAnimationView.clearAnimation();
        lottieAnimationView.setVisibility(GONE);
        lottieAnimationView.setAnimation("anim/wonderful.json");
        lottieAnimationView.setSpeed(2);
        lottieAnimationView.setVisibility(VISIBLE);
        lottieAnimationView.loop(false);
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The same Lottie view is reused for every step, so the listener removes itself.
                // Otherwise it would stay attached and run again at the end of later animations.
                lottieAnimationView.removeAnimatorListener(this);
                paintedBoardView.clearAndRedraw();
                // step is read when the animation ends: step 0 moves on to the circle, and step 1
                // reports the finished step to the listener.
                if (step == 0) showDrawStep();
                else if (step == 1 && tutorialListener != null) tutorialListener.onStepFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // step is read 500 ms later: passing the line gives one bottle, and passing the
                // circle gives one rocket.
                if (step == 0) pvBottle.setPropNum(1);
                else if (step == 1) pvRocket.setPropNum(1);
            }
        }, 500);
    }

    public OnTutorialListener tutorialListener;

    public void setOnTutorialListener(OnTutorialListener tutorialListener) {
        this.tutorialListener = tutorialListener;
    }

    public interface OnTutorialListener {
        void onStepFinished();
    }
}
