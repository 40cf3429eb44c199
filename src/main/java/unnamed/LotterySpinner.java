package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.util.Random;

/**
 * Turns the lottery wheel five times plus a random part of a turn and reports the segment (of
 * SEGMENTS) it stops on.
 */
public class LotterySpinner {
    public static final int SEGMENTS = 8;
    public Context context;
    public Random random = new Random();

    public LotterySpinner(Context context) {
        this.context = context;
    }

    public interface SpinCallback {
        void onResult(int i);
    }

    /**
     * withAd tells whether the spin was paid by a rewarded ad; either way the segment is random.
     */
    public void start(ImageView wheel, boolean withAd, final SpinCallback callback) {
        final int segment = random.nextInt(SEGMENTS);
        float from = wheel.getRotation() % 360;
        float to = 5 * 360 + segment * (360f / SEGMENTS);
        ObjectAnimator animator = ObjectAnimator.ofFloat(wheel, "rotation", from, to);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onResult(segment);
            }
        });
        animator.start();
    }
}
