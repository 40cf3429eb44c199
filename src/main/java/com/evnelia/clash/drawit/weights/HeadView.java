/*
 * Shows a player's avatar and score: setView loads an image URL into the round avatar and resets
 * the score to 0, and setScore then replaces that number.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnelia.clash.drawit.R;

public class HeadView extends RelativeLayout {

    public CircleImageView avatar;
    public TextView scoreText;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with no parent, so the layout root gets default parameters when it is added to
        // this view. The child views are looked up before it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_head, null);
        avatar = view.findViewById(R.id.avatar);
        scoreText = view.findViewById(R.id.score_text);
        RelativeLayout rlLayout = view.findViewById(R.id.rl_head);
        addView(view);
    }

    public void setScore(Integer score) {
        // Concatenation turns the number into text, so 12 shows as "12"; a null Integer shows as
        // "null".
        scoreText.setText(score + "");
    }

    public void setView(String url) {
        Glide.with(this)
                .load(url)
                .into(avatar);
        // The score is reset with each new avatar, so setScore has to be called after setView.
        scoreText.setText("0");
    }
}
