/*
 * Shows lives as "current/max" text, dimmed to half opacity when none are left.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.LifeManager;

public class LifeTextView extends AppCompatTextView {

    public boolean empty;

    public LifeTextView(Context context) {
        this(context, null);
    }

    public LifeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LifeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        empty = false;
    }

    public void setCountDownTime(long time) {
    }

    public void setLife(long life) {
        // Example: life 0 with a maximum of 5 shows "0/5" at alpha 0.5 and sets empty; life 3
        // shows "3/5" at full opacity. The maximum is read from LifeManager on every call.
        empty = life == 0;
        setAlpha(empty ? 0.5f : 1f);
        setText(life + "/" + LifeManager.getInstance().getMaxLife());
    }
}
