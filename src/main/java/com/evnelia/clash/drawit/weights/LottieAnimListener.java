/*
 * Carries a flying Lottie view from its first animation to its second. PropAnimView.animateLottie
 * attaches it to the translate animation: the first asset starts playing when the flight starts,
 * and at the end the view is rescaled, unrotated and switched to the second asset of its group.
 * The other fields are only passed on through SwapAnimatorListener.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class LottieAnimListener implements Animation.AnimationListener {

    public final PropAnimView animView;
    public final LottieAnimationView lottieView;
    public final float scale;
    public final List<PropAnimView.AnimAsset> anims;
    public final int type;
    public final View showView;
    public final Animation alphaIn;
    public final Animation alphaTo;
    public final View outerView;

    public LottieAnimListener(PropAnimView animView, LottieAnimationView lottieView, float scale, List<PropAnimView.AnimAsset> anims,
                              int type, View showView,Animation alphaIn,Animation alphaTo,View outerView) {
        this.animView = animView;
        this.lottieView = lottieView;
        this.scale = scale;
        this.anims = anims;
        this.type = type;
        this.showView = showView;
        this.alphaIn = alphaIn;
        this.alphaTo = alphaTo;
        this.outerView = outerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        lottieView.playAnimation();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A scale of zero or below leaves the view size unchanged.
        if(scale>0){
            lottieView.setScaleX(scale);
            lottieView.setScaleY(scale);
        }
        lottieView.cancelAnimation();
        // Clears the flight rotation so the second animation plays upright.
        lottieView.setRotation(0);
        lottieView.setAnimation(anims.get(1).path);
        lottieView.setImageAssetsFolder(anims.get(1).imageFolder);
        lottieView.playAnimation();
        // Registered after playAnimation; it fades showView and finally removes outerView.
        lottieView.addAnimatorListener(new SwapAnimatorListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
