/*
 * Posted by RemoveOnEndListener after a fly animation; removes that listener's view from its
 * PropAnimView.
 */
package com.evnelia.clash.drawit.weights;

public class RemoveViewTask implements Runnable {

    public final RemoveOnEndListener listener;

    public RemoveViewTask(RemoveOnEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.animView.removeView(listener.view);
    }
}
