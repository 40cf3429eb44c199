/*
 * Countdown dialog that stays registered with LifeManager while it is open. Each timer tick shows
 * the remaining milliseconds as mm:ss plus a tip containing the whole minutes, and the dialog
 * dismisses itself when lives are full. The listener is added in onViewsBound and removed in
 * onDestroy; the close button dismisses the dialog.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.BaseDialogFragment2;
import unnamed.LifeManager;

public class ComeBackDialogFragment extends BaseDialogFragment2 implements LifeManager.LifeListener {

    public static ComeBackDialogFragment newInstance3() {
        return new ComeBackDialogFragment();
    }

    @BindView(R.id.tvClock)
    public TextView tvClock;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    public SimpleDateFormat clockFormat;
    public SimpleDateFormat minuteFormat;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comeback;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();
        // UTC stops the device time zone from shifting the duration. For example, 125000 ms
        // formats as 02:05 and the minute value as 2. Only minutes and seconds are shown, so a
        // duration of an hour or more loses its hour part.
        clockFormat = new SimpleDateFormat("mm:ss");
        clockFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        minuteFormat = new SimpleDateFormat("mm");
        minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        LifeManager.getInstance().addOnStateListener(this);
    }

    @OnClick(R.id.ivClose)
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifeManager.getInstance().removeOnStateListener(this);
    }

    @Override
    public void onTimerTick(long ms) {
        // Exceptions, such as calling getResources on a detached fragment, are swallowed and leave
        // the text unchanged.
        try {
            String clock = clockFormat.format(ms);
            tvClock.setText(clock);

            String minute = minuteFormat.format(ms);
            String tip = String.format(getResources().getString(R.string.comeback_tip), Integer.valueOf(minute));
            tvTip.setText(tip);
        }catch (Exception e){
        }
    }

    @Override
    public void onLifeChanged(long ms) {

    }

    @Override
    public void onLifeFull() {
        dismiss();
    }
}
