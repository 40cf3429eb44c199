/*
 * Compound view that shows a prop's background and count. The constructor reads the background
 * resource from the PropView styleable, then inflates item_prop, binds rlBg and tvNum with
 * ButterKnife and applies the background; setPropNum later updates the text and the selected
 * state.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;

public class PropView extends RelativeLayout {

    @BindView(R.id.rl_bg)
    public RelativeLayout rlBg;
    @BindView(R.id.tv_num)
    public TextView tvNum;

    public int bgResId;

    public PropView(Context context) {
        this(context, null);
    }

    public PropView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        initView();
    }

    public final void readAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PropView);
        // Index 0 of the PropView styleable, or prop_normal_bg when it is not set; must run before
        // initView, which applies it.
        bgResId = array.getResourceId(0, R.drawable.prop_normal_bg);
        array.recycle();
    }

    public final void initView() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_prop, null);
        addView(itemView);

        // Binding must follow inflation and come before any use of rlBg or tvNum.
        ButterKnife.bind(this, itemView);

        rlBg.setBackgroundResource(bgResId);
    }

    public void setPropNum(int num) {
        tvNum.setText(num + "");
        // Zero clears the selected state on both views; any other value, negative included, sets
        // it.
        setSelect(num!=0);
    }

    private void setSelect(boolean selected){
        rlBg.setSelected(selected);
        tvNum.setSelected(selected);
    }

}
