/*
 * Dialog with three option views: a tap on any of them is handed, together with this dialog and
 * the tapped view, to the clickListener inherited from the base class if one is set. The close
 * icon first shows an interstitial ad and dismisses once the ad is closed or fails.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;

import butterknife.OnClick;

import com.evnelia.clash.drawit.R;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.BaseDialogFragment2;

public class EnergyModeDialogFragment extends BaseDialogFragment2 {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_energy_mode;
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.iv_close)
    public void close() {
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                dismiss();
            }

            @Override
            public void onAdFailed() {
                dismiss();
            }
        });
    }

    @OnClick({R.id.layout_way_1, R.id.layout_way_2, R.id.layout_way_3})
    public void energyMode(View view) {
        if (clickListener != null) {
            clickListener.onClick(this, view);
        }
    }

    public static EnergyModeDialogFragment newInstance() {
        EnergyModeDialogFragment dialogFragment = new EnergyModeDialogFragment();
        return dialogFragment;
    }
}
