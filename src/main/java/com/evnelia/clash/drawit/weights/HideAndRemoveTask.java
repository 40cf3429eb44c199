/*
 * Posted when the second Lottie animation ends; hides the Lottie view and removes its inflated
 * container from the PropAnimView.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;

public class HideAndRemoveTask implements Runnable {

    public final SwapAnimatorListener swap;

    public HideAndRemoveTask(SwapAnimatorListener swap) {
        this.swap = swap;
    }

    @Override
    public void run() {
        swap.listener.lottieView.setVisibility(View.GONE);
        swap.listener.animView.removeView(swap.listener.outerView);
    }
}
