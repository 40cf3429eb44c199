/*
 * Shows a dialog offering ad removal. It displays the purchase price and passes a tap on pay to
 * whatever clickListener is set. The price comes from the billing manager's no-ads SKU details and
 * is filled in on bind. It is refilled on each main-thread AdEvent of type 16, so a price that
 * loads later still appears. The dialog is registered with EventBus between onViewsBound and
 * onDestroy.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.evnelia.clash.drawit.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdEvent;
import unnamed.BillingManager;
import unnamed.BaseDialogFragment2;

public class RemoveAdsDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.tv_pay)
    public TextView tvPay;

    public static RemoveAdsDialogFragment newInstance12() {
        return new RemoveAdsDialogFragment();
    }

    @Override
    public void initViews() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event){
        // Events of any other type are ignored.
        if(event.type == 16){
            updatePrice();
        }


    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();

        EventBus.getDefault().register(this);

        updatePrice();
    }

    public final void updatePrice(){
        SkuDetails skuDetails = BillingManager.Companion.getInstance().getNoAdsSkuDetails();
        // With no SKU details yet, the text keeps its layout default until a type 16 event
        // triggers another attempt.
        if(skuDetails != null){
            tvPay.setText(skuDetails.getPrice());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops price events from reaching a dialog that is
        // being destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @OnClick(R.id.tv_pay)
    public void pay(View view){
        // The click is logged even when no clickListener is set.
        MobclickAgent.onEvent(getContext(), "dialog_remove_ads_click_pay");

        if(null != clickListener){
            clickListener.onClick(this, view);
        }
    }

    @OnClick(R.id.img_close)
    public void close(){
        this.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_remove_ads_dialog;
    }


}
