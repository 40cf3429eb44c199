/*
 * Shows a rate-the-app dialog that loops a Lottie animation and sends the player to the app's Play
 * Store page when they tap rate. The loop runs through the handler: onViewsBound sends a message
 * that starts the animation, and each time a run ends the listener posts another message 500 ms
 * later. onDestroy removes pending messages and cancels the animation, so the loop stops with the
 * dialog.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

import unnamed.BaseDialogFragment2;
import unnamed.MiscUtils2;
import unnamed.SoundManager;
import unnamed.TimerHelper;

public class RateDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.lottie_view)
    public LottieAnimationView animationView;

    public SharedPreferences preferences;
    /**
     * Any message starts the animation, whatever its what value; only what 0 is ever sent and
     * removed. Built without a Looper argument, so it runs on the looper of the thread that
     * creates the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            animationView.playAnimation();
        }
    };

    public static RateDialogFragment newInstance10() {

        return new RateDialogFragment();
    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();
        preferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Plays the first run at once through the same handler path that later replays use.
        handler.sendEmptyMessage(0);

        // replays the animation half a second after each run ends
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                handler.sendEmptyMessageDelayed(0, 500L);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @OnClick(R.id.img_close)
    public void close() {
        try {
            // Any exception from dismiss is swallowed, so a failed dismiss leaves the tap with no
            // visible effect.
            dismiss();
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a replay that is still queued, so the handler does not touch animationView
            // after the dialog is gone.
            handler.removeMessages(0);
        }
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_rate;
    }

    @OnClick(R.id.tv_rate)
    public void rate() {
        SoundManager.getInstance().playEffect(R.raw.button_out);
        TimerHelper.getInstance().vibrate(20L);
        // Saves 0 under the same "rate" key that Rate2DialogFragment reads, so that dialog's bar
        // opens empty afterwards.
        preferences.edit().putFloat("rate", 0f).commit();
        MiscUtils2.openInGooglePlay(getContext(), getContext().getPackageName());
    }
}
