/*
 * Shows a short reward dialog with the number of entries in a GameRecord list and an UnlockView of
 * them. It closes itself after 3 seconds or when the content is tapped. newInstance stores the
 * list in the arguments, onViewsBound reads it back and schedules the close through handler, and
 * onDestroy cancels that close if it is still pending.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.UnlockView;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseDialogFragment2;
import unnamed.GameRecord;
import unnamed.SoundManager;
import unnamed.TimerHelper;

public class UnlockDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.tv_word)
    public TextView tvWord;
    @BindView(R.id.uv)
    public UnlockView unlockView;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * Any message dismisses the dialog; only message 0 is ever sent, with a 3000 ms delay.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UnlockDialogFragment.this.dismiss();
        }
    };


    public static UnlockDialogFragment newInstance(List<GameRecord> unlock) {
        UnlockDialogFragment fragment = new UnlockDialogFragment();
        Bundle args = new Bundle();
        // The cast needs the list's runtime class to be Serializable, as ArrayList is; other lists
        // fail here with a ClassCastException.
        args.putSerializable("unlock_list", (Serializable) unlock);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewsBound() {
        List<GameRecord> unlock = (List<GameRecord>) getArguments().getSerializable("unlock_list");
        // For example, three records show "3 " followed by the word string resource.
        tvWord.setText(unlock.size() + " " + getString(R.string.word));
        unlockView.setData(unlock);
        handler.sendEmptyMessageDelayed(0, 3000);
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        SoundManager.getInstance().playEffect(R.raw.bonus);
    }

    @Override
    public boolean isEventTrackingEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls vibrate(40) at creation, before the views exist, using twice the value that button
        // clicks use.
        TimerHelper.getInstance().vibrate(40);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes the pending auto-dismiss so it cannot fire on a destroyed fragment.
            handler.removeMessages(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unlock;
    }
}
