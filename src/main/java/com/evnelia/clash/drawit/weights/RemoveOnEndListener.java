/*
 * Attached by PropAnimView.animateFly; when the fly animation ends it posts a RemoveViewTask to
 * the view's handler, so the inflated container is removed after this callback returns instead of
 * inside it.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.view.animation.Animation;

public class RemoveOnEndListener implements Animation.AnimationListener {

    public final PropAnimView animView;
    public final View view;

    public RemoveOnEndListener(final PropAnimView animView, final View view) {
        this.animView = animView;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        PropAnimView.handlerOf(animView).post(new RemoveViewTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
