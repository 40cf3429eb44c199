/*
 * Plays prop effects as views layered over this layout. showBackground and showLottieAnim inflate
 * a container, add it, and wait for the first global layout so the child's size is known before
 * start and end positions are computed. The background path runs a scale-and-translate set, after
 * which RemoveOnEndListener removes the container. The Lottie path translates the Lottie view
 * while LottieAnimListener plays the first asset of the group chosen by type, then the second,
 * after which SwapAnimatorListener and HideAndRemoveTask hide and remove it. Follow-up work is
 * posted to the shared handler.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MiscUtils2;

/**
 * 道具使用时的飞行动画与 Lottie 动画
 */

public class PropAnimView extends RelativeLayout {

    /**
     * Shared with the listeners through handlerOf, so view removal runs as a posted task instead
     * of inside an animation callback.
     */
    public Handler handler = new Handler();

    /**
     * Indexed by the type passed to showLottieAnim; entry 0 plays during the flight and
     * LottieAnimListener reads entry 1 after it.
     */
    public List<List<AnimAsset>> animGroups;

    /**
     * A Lottie JSON asset path and the assets folder its images load from.
     */
    public class AnimAsset {
        public String path;
        public String imageFolder;

        public AnimAsset(String path, String imageFolder) {
            this.path = path;
            this.imageFolder = imageFolder;
        }
    }

    public PropAnimView(Context context) {
        this(context, null);
    }

    public PropAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PropAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimGroups();
    }

    public static Handler handlerOf(PropAnimView animView) {
        return animView.handler;
    }

    /**
     * The order of the groups fixes the type numbers 0 to 3.
     */
    public final void initAnimGroups() {
        animGroups = new ArrayList<>();

        //组1：火箭
        List<AnimAsset> group1 = new ArrayList<>();
        group1.add(new AnimAsset("anim/prop/rocket/rocket.json", "anim/prop/rocket/images"));
        group1.add(new AnimAsset("anim/prop/fire.json", ""));
        animGroups.add(group1);

        //组2：闪烁
        List<AnimAsset> group2 = new ArrayList<>();
        group2.add(new AnimAsset("anim/prop/stars.json", ""));
        group2.add(new AnimAsset("anim/prop/twinkles.json", ""));
        animGroups.add(group2);

        //组3：瓶子
        List<AnimAsset> group3 = new ArrayList<>();
        group3.add(new AnimAsset("anim/prop/bottle/bottle.json", "anim/prop/bottle/images"));
        animGroups.add(group3);

        //组4：火箭
        List<AnimAsset> group4 = new ArrayList<>();
        group4.add(new AnimAsset("anim/prop/rocket/rocket.json", "anim/prop/rocket/images"));
        animGroups.add(group4);
    }

    /**
     * 背景图动画，会从来源位置飞向终点；另外目标位置重心与终点重合
     */
    public void showBackground(final int[] outLoc, final int[] inLoc, int resId){
        // Inflated without a parent, then added to this layout.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_prop_anim, null);
        final ImageView rocket = view.findViewById(R.id.iv_lottie);
        rocket.setBackgroundResource(resId);
        addView(view);

        rocket.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the positions are computed once, after the image
                // has a laid-out size.
                rocket.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int rocketWidth = rocket.getWidth();
                int rocketHeight = rocket.getHeight();

                // The flight starts at half scale with the pivot at the top-left, so a quarter of
                // the full size is half the scaled size; width 200 puts the left edge 50 pixels
                // left of outLoc.
                float rocketMidWidth = (rocketWidth * 0.5f) / 2.0f;
                float rocketMidHeight = (rocketHeight * 0.5f) / 2.0f;

                int[] rocketOriginalXY = {
                        (int) (outLoc[0] - rocketMidWidth),
                        (int) (outLoc[1] - rocketMidHeight)
                };

                float rocketToWidth = rocketWidth * 1.0f;
                float rocketToHeight = rocketHeight * 1.0f;

                float rocketToMidWidth = rocketToWidth / 2.0f;
                // At full scale half the size centres the end on inLoc; width 200 ends 100 pixels
                // left of it.
                float rocketToMidHeight = rocketToHeight / 2.0f;

                int[] targetToRocket = {
                        (int) (inLoc[0] - rocketToMidWidth),
                        (int) (inLoc[1] - rocketToMidHeight)
                };

                // Scales from 0.5 to 1 while flying.
                runFlyAnimation(PropAnimView.this, view, rocket, rocketOriginalXY, targetToRocket, 0.5f, 1f);
            }
        });
    }

    /**
     * 道具动画，会从来源位置飞向目标位置，显示动画和完成动画会顺序播放
     */

    public void showLottieAnim(final int[] outLoc, final int[] inLoc, final int type, final float scale, final View showView) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_lottie_anim, null);
        final LottieAnimationView lottieView = view.findViewById(R.id.lottie_view);

        addView(view);

        lottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Both positions put the view's centre on the given point, since the Lottie view
                // is not scaled during the flight.
                int[] outPosition = {
                        outLoc[0] - lottieView.getWidth() / 2,
                        outLoc[1] - lottieView.getHeight() / 2
                };

                int[] inPosition = {
                        inLoc[0] - lottieView.getWidth() / 2,
                        inLoc[1] - lottieView.getHeight() / 2
                };

                // Turns the view toward inLoc by the MiscUtils2.angleBetween result plus 90
                // degrees; LottieAnimListener resets it to 0 before the second asset.
                float rotation = (float) MiscUtils2.angleBetween(new Point(outLoc[0], outLoc[1]),
                        new Point(inLoc[0], inLoc[1])) + 90;

                runLottieAnimation(PropAnimView.this, view, lottieView, outPosition, inPosition, type,scale,rotation,showView);
            }
        });
    }

    public static void runFlyAnimation(PropAnimView animView, View outerView, ImageView rocket, int[] point1, int[] point2, float fromXY, float toXY) {
        animView.animateFly(outerView, rocket, point1, point2, fromXY, toXY);
    }

    public final void animateFly(View outerView, ImageView rocket, int[] point1, int[] point2, float fromXY, float toXY) {
        // Translation deltas are measured from the view's laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                point1[0], point2[0],
                point1[1], point2[1]);

        ScaleAnimation scaleAnimation = new ScaleAnimation(fromXY, toXY, fromXY, toXY);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(translateAnimation);
        // Waits 400 ms before a 200 ms flight; fillAfter holds the end state until the task posted
        // by RemoveOnEndListener removes outerView.
        animSet.setStartOffset(400);
        animSet.setDuration(200);
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new RemoveOnEndListener(this, outerView));

        rocket.startAnimation(animSet);
    }

    public static void runLottieAnimation(PropAnimView animView, View outerView, LottieAnimationView lottieView, int[] outPosition, int[] inPosition, int type,
                                    float scale, float rotation, View showView) {
        animView.animateLottie(outerView, lottieView, outPosition, inPosition, type, scale, rotation,showView);
    }

    public final void animateLottie(final View outerView, final LottieAnimationView lottieView, int[] outPosition, int[] inPosition, final int type,
                               final float scale,final float rotation,final View showView) {
        // type must be a valid index into animGroups.
        final List<AnimAsset> anims = animGroups.get(type);

        // This first asset starts playing when the translation starts, through LottieAnimListener.
        lottieView.setAnimation(anims.get(0).path);
        lottieView.setImageAssetsFolder(anims.get(0).imageFolder);
        lottieView.setRotation(rotation);

        // Fades handed on for showView, used by SwapAnimatorListener when type is 1.
        final Animation alphaTo = AnimationUtils.loadAnimation(getContext(),R.anim.time_dialog_out);
        final Animation alphaIn = AnimationUtils.loadAnimation(getContext(),R.anim.time_dialog_in);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                outPosition[0], inPosition[0],
                outPosition[1], inPosition[1]);
        // 400 ms flight whose end swaps to the second asset; fillAfter keeps the view at
        // inPosition while it plays.
        translateAnimation.setDuration(400);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new LottieAnimListener(this, lottieView, scale, anims, type, showView, alphaIn, alphaTo, outerView));
        lottieView.startAnimation(translateAnimation);
    }

}
