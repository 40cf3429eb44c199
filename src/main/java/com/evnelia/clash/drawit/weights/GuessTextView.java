/*
 * Shows a guess result. A wrong guess appears in black with a shake. A right guess appears in
 * green while a "right" badge and its background pop in and out, and then the text fades to blank.
 * setResultAnimated first animates away any text still showing. The animations hand off to each
 * other through listeners, and the chain for a right answer ends by setting the text to a single
 * space, so the next result appears without the out animation.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;

public class GuessTextView extends RelativeLayout {
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.tv_guess_right)
    public TextView tvGuessRight;
    @BindView(R.id.tv_guess_right_bg)
    public TextView tvGuessRightBg;
    @BindView(R.id.rl_def)
    public RelativeLayout rlDef;

    /**
     * Both drawables are read from the GuessTextView styleable by readAttributes and applied in
     * initView, so the constructor must read attributes first.
     */
    public Drawable rightBackground;
    public Drawable defaultBackground;

    public Animation textOutAnimation;   // 文字消失动画
    /**
     * Played after a right answer's text-in; when it ends, the text is replaced by a single space.
     */
    public Animation blankAnimation;
    public Animation rightAnimation;     // 显示正确
    /**
     * Started on both badge views when rightAnimation ends; when it ends, both are set GONE.
     */
    public Animation hideRightAnimation;

    /**
     * Assigned in initView; showResult skips all of its animations while it is null.
     */
    public Context context;

    public GuessTextView(Context context) {
        this(context, null);
    }

    public GuessTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GuessTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Attached only to the text-in animation of a right answer, so right answers blank out after
     * being shown while wrong answers keep their text.
     */
    public Animation.AnimationListener textAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            tvText.startAnimation(blankAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Example: with "cat" showing, a new result first plays text_out and then shows. If the text
     * is empty or only spaces, such as the " " left by blankAnimation, the result shows at once.
     */
    public void setResultAnimated(final CharSequence text, final boolean right) {
        if (TextUtils.isEmpty(tvText.getText().toString().trim())) {
            showResult(text, right);
            return;
        }
        // Clearing first makes text_out start from its beginning even if a shake or blank
        // animation is running.
        tvText.clearAnimation();
        tvText.startAnimation(textOutAnimation);
        // The listener is attached to the shared textOutAnimation on every call and replaces the
        // previous one, so only the latest text and flag are shown when it ends.
        textOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showResult(text, right);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets the text with no animation, cancelling any animation on the text first.
     */
    public void setText(CharSequence text) {
        tvText.clearAnimation();
        tvText.setText(text);
    }


    public final void initView(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_result_text, null);
        ButterKnife.bind(this, v);
        addView(v);

        // A missing attribute gives a null drawable, which leaves that view with no background.
        rlDef.setBackground(defaultBackground);
        tvGuessRightBg.setBackground(rightBackground);

        textOutAnimation = AnimationUtils.loadAnimation(context, R.anim.text_out);
        blankAnimation = AnimationUtils.loadAnimation(context, R.anim.blank_in);

        blankAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvText.setText(" ");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rightAnimation = AnimationUtils.loadAnimation(context, R.anim.right_in);
        // The badges become visible as the pop-in starts and chain into hideRightAnimation when it
        // ends. hideRightAnimation is loaded below, before either listener can run.
        rightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvGuessRightBg.setVisibility(VISIBLE);
                tvGuessRight.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvGuessRight.startAnimation(hideRightAnimation);
                tvGuessRightBg.startAnimation(hideRightAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideRightAnimation = AnimationUtils.loadAnimation(context, R.anim.right_out);
        hideRightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvGuessRightBg.setVisibility(GONE);
                tvGuessRight.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuessTextView);
        // Indexes 0 and 1 follow the declared order of the GuessTextView styleable attributes.
        defaultBackground = typedArray.getDrawable(0);
        rightBackground = typedArray.getDrawable(1);
        // Recycled at once, since both drawables have already been taken out.
        typedArray.recycle();
    }


    public final void showResult(CharSequence text, boolean right) {
        // Right answers use green #5AC453 and wrong ones black; the colour stays until the next
        // result.
        tvText.setTextColor(right ? Color.parseColor("#5AC453") : Color.BLACK);
        tvText.setText(text);
        if (context != null) {
            // Right answers load text_in and wrong answers text_shake. The animation is loaded
            // fresh on every call, so the listener set below belongs to this call only.
            Animation animation = AnimationUtils.loadAnimation(context, right ? R.anim.text_in : R.anim.text_shake);
            // Only a right answer chains into the blank-out and plays the badge pop-in on both
            // badge views.
            if (right) {
                animation.setAnimationListener(textAnimationListener);
                // 同时显示 guess right
                tvGuessRightBg.startAnimation(rightAnimation);
                tvGuessRight.startAnimation(rightAnimation);
            }
            // Clearing before starting cancels a text_out or an earlier result animation still on
            // the text.
            tvText.clearAnimation();
            tvText.startAnimation(animation);
        }
    }
}
