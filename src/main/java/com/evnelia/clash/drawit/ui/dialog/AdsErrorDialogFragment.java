/*
 * Short-lived error dialog. Once its views bind, it plays the error sound and schedules its own
 * dismissal after 2000 ms through dismissHandler; a tap on rlContext also dismisses it. onDestroy
 * removes the pending message so the handler cannot dismiss a destroyed dialog, and it clears the
 * error animation.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

import unnamed.BaseDialogFragment2;
import unnamed.SoundManager;

public class AdsErrorDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.animError)
    public LottieAnimationView animError;
    @BindView(R.id.rlContext)
    public RelativeLayout rlContext;

    public static AdsErrorDialogFragment newInstance2() {
        return new AdsErrorDialogFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_frame_anim_ads_error;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewsBound() {
        // Posts a message with what 0, which is the same code onDestroy removes.
        dismissHandler.sendEmptyMessageDelayed(0, 2000);
        rlContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        SoundManager.getInstance().playEffect(R.raw.se_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dismissHandler != null) {
            dismissHandler.removeMessages(0);
        }
        animError.clearAnimation();
    }

    /**
     * Created along with the fragment, so it is bound to the looper of the thread that constructs
     * it; any message it receives dismisses the dialog.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };


    /**
     * Returns false for the base class's event-tracking switch.
     */
    @Override
    public boolean isEventTrackingEnabled() {
        return false;
    }
}
