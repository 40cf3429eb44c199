/*
 * Shows a dialog from the daily-tomorrow layout whose only behaviour is dismissing itself when the
 * close icon is tapped, with both lifecycle hooks from the base class left empty.
 */
package com.evnelia.clash.drawit.ui.dialog;

import butterknife.OnClick;

import com.evnelia.clash.drawit.R;

import unnamed.BaseDialogFragment2;

public class DailyTomorrowDialogFragment extends BaseDialogFragment2 {

    @Override
    public void onViewsBound() {

    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    public static DailyTomorrowDialogFragment newInstance() {
        return new DailyTomorrowDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_daily_tomorrow;
    }
}
