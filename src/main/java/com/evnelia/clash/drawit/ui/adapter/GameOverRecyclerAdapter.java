/*
 * Binds each finished-game Player into a ranked row with a coloured block chosen by row position,
 * the name, and a score computed from the 1-based rank and the player's record. The row holding
 * the SelfPlayer also stores its position and shows an optional share button that reports clicks
 * to ShareListener, and it fades the share label when that button is visible. After
 * requestAnimation rebinds that row, AnimationChainListener plays the animations array on it back
 * to back in an endless loop, using animIndex as a shared cursor. Other rows clear any animation
 * when they are rebound.
 */
package com.evnelia.clash.drawit.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.Player;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;

import unnamed.ScoreManager;

public class GameOverRecyclerAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

    /**
     * Indexed directly by layout position, so row 0 is green and row 3 is blue; the array has four
     * entries.
     */
    public int[] backgroundResIds = {
            R.mipmap.ic_background_green_block,
            R.mipmap.ic_background_red_block,
            R.mipmap.ic_background_purple_block,
            R.mipmap.ic_background_blue_block,
    };

    public boolean showShare;
    /**
     * Set only when the self row is bound, so it stays 0 until then.
     */
    public int selfPosition;
    public ShareListener shareListener;
    /**
     * Cursor into animations that convert and every chain listener share; convert resets it to 0
     * when the chain restarts.
     */
    public int animIndex;
    public Animation[] animations;
    public boolean animationRequested = false;
    public Animation fadeAnimation;

    public GameOverRecyclerAdapter(int layoutResId, Animation[] animations
            , Animation fadeAnimation) {
        super(layoutResId);
        this.animations = animations;
        this.fadeAnimation = fadeAnimation;
    }


    @Override
    public void convert(BaseViewHolder helper, Player item) {
        helper.setBackgroundRes(R.id.llContext, backgroundResIds[helper.getLayoutPosition()
                ]);
        helper.setText(R.id.tvName, "" + item.name);
        // The rank is position plus one, so the top row passes 1.
        int  record = ScoreManager.getInstance().calculateScore(helper.getLayoutPosition() + 1, item.record);
        helper.setText(R.id.tvRecord, "+" + record);

        boolean isSelf = item instanceof SelfPlayer;
        if (isSelf) {
            selfPosition = helper.getLayoutPosition();

            View share = helper.getView(R.id.ivShare);
            share.setVisibility(showShare ? View.VISIBLE : View.GONE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareListener != null) {
                        shareListener.onShare();
                    }
                }
            });

            // Reads back the visibility just set from showShare, so the fade runs only when
            // sharing is enabled.
            if (share.getVisibility() == View.VISIBLE) {
                TextView tvShare = helper.getView(R.id.tvShare);
                tvShare.startAnimation(fadeAnimation);
            }
        }

        View content = helper.getView(R.id.llContext);
        // Recycled row views may still carry a running chain, so every bind clears it first and
        // only the self row restarts from the first animation.
        if (isSelf && animationRequested) {//当前玩家
            animIndex = 0;
            content.clearAnimation();
            content.startAnimation(animations[animIndex]);
            animations[animIndex].setAnimationListener(new AnimationChainListener(content));
        } else {
            content.clearAnimation();
        }
    }

    public int getSelfPosition() {
        return selfPosition;
    }

    /**
     * 是否显示分享
     */
    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Call this after the self row has been bound; until then selfPosition is still 0, and the
     * first row is rebound instead.
     */
    public void requestAnimation() {
        animationRequested = true;
        notifyItemChanged(selfPosition);
    }

    /**
     * 循环播放动画序列
     */
    public class AnimationChainListener implements Animation.AnimationListener {
        public View animatedView;

        public AnimationChainListener(View animatedView) {
            this.animatedView = animatedView;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Detaches this listener before advancing, and the next animation gets a fresh one;
            // with three animations the order runs 0, 1, 2, 0, … and never stops on its own.
            animations[animIndex].setAnimationListener(null);
            animIndex++;
            if (animIndex >= animations.length) {
                animIndex = 0;
            }
            animatedView.startAnimation(animations[animIndex]);
            animations[animIndex].setAnimationListener(new AnimationChainListener(animatedView));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public interface ShareListener {
        void onShare();
    }
}
