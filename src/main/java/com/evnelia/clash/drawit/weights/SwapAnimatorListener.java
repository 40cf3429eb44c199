/*
 * Follows the second Lottie animation started by LottieAnimListener. For type 1 it fades showView
 * in when that animation starts and out when it ends, and the visibility checks stop a fade from
 * repeating. At the end it always posts HideAndRemoveTask to the PropAnimView handler.
 */
package com.evnelia.clash.drawit.weights;

import android.animation.Animator;
import android.view.View;

public class SwapAnimatorListener implements Animator.AnimatorListener {

    public final LottieAnimListener listener;

    public SwapAnimatorListener(LottieAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener.type == 1 && listener.showView != null && listener.showView.getVisibility() == View.GONE) {
            listener.showView.setVisibility(View.VISIBLE);
            listener.showView.startAnimation(listener.alphaIn);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (listener.type == 1 && listener.showView != null && listener.showView.getVisibility() == View.VISIBLE) {
            listener.showView.setVisibility(View.GONE);
            listener.showView.startAnimation(listener.alphaTo);
        }
        // Posted so the removal runs after this callback returns.
        PropAnimView.handlerOf(listener.animView).post(new HideAndRemoveTask(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
