/*
 * Binds a list of RoleItem entries as either role cards (view type 1) or ad cards (view type 2). A
 * role card's look depends on three things: whether its position equals selectedPosition, whether
 * the role is unlocked, and its type. Type 0 shows a Lottie animation and a VIP label; other types
 * show a static image and a price. Ad cards load their icon from Firebase Storage. setRoles and
 * updateSelection change selectedPosition and then trigger the rebinding that applies it.
 */
package com.evnelia.clash.drawit.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.RoleItem;
import com.evnelia.clash.drawit.weights.BrushAnimView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import unnamed.AdManager2;
import unnamed.GlideManagers;

/**
 * 角色adapter
 */
public class RoleAdapter extends BaseMultiItemQuickAdapter<RoleItem, BaseViewHolder> {

    public int selectedPosition;

    public RoleAdapter(List<RoleItem> data) {
        super(data);
        // These numbers must match the item type each RoleItem reports; a type that is not
        // registered has no layout.
        addItemType(1, R.layout.item_role);
        addItemType(2, R.layout.item_ad_role);
    }

    @Override
    public void convert(BaseViewHolder helper, RoleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                final BrushAnimView brushAnimView = helper.getView(R.id.brushAnimView);
                brushAnimView.setBrushBitmap(item.getRole().brushResId);
                brushAnimView.setIconBitmap(item.getRole().brushIconResId);
                // A selected card gets a background that depends on its unlock state, and its
                // brush animation is shown. Other cards get a white background, the normal lock
                // image and a hidden brush.
                if (selectedPosition == helper.getLayoutPosition()) {
                    helper.setBackgroundRes(R.id.fl, item.getRole().unlock ?
                            R.mipmap.ic_role_bg_selected : R.mipmap.ic_role_bg_locked_selected);
                    helper.setBackgroundRes(R.id.vLock, R.mipmap.ic_role_lock);
                    brushAnimView.show();
                } else {
                    helper.setBackgroundColor(R.id.fl, Color.WHITE);
                    helper.setBackgroundRes(R.id.vLock, R.mipmap.ic_role_locked_normal);
                    brushAnimView.hide();
                }
                ImageView ivImage = helper.getView(R.id.ivImage);
                GlideManagers.with(mContext).load(item.getRole().imgResId).into(ivImage);

                View llPrice = helper.getView(R.id.llPrice);
                // Type 0 roles hide the price row and are labelled VIP; all other roles show their
                // numeric price.
                if (item.getRole().type == 0) {
                    llPrice.setVisibility(View.GONE);
                    helper.setText(R.id.tvPrice, "VIP");
                } else {
                    llPrice.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvPrice, "" + item.getRole().price);
                }


                View vLock = helper.getView(R.id.vLock);
                View ivLock = helper.getView(R.id.ivLock);
                // Locked roles get a grey filter and both lock overlays. The else branch must
                // clear these, because recycled views keep the previous row's state.
                if (!item.getRole().unlock) {
                    vLock.setVisibility(View.VISIBLE);
                    ivImage.setColorFilter(Color.GRAY);
                    ivLock.setVisibility(View.VISIBLE);
                } else {
                    vLock.setVisibility(View.GONE);
                    ivImage.clearColorFilter();
                    ivLock.setVisibility(View.GONE);
                }

                LottieAnimationView lottieView = helper.getView(R.id.animRole);
                if (item.getRole().type == 0) {//动画
                    // Skips reloading while the animation is already playing, so a rebind such as
                    // a selection change does not restart it.
                    if (!lottieView.isAnimating()) {
                        lottieView.setAnimation("anim/role/mermaid_200x200.json");
                        lottieView.playAnimation();
                    }
                    lottieView.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                } else {
                    ivImage.setVisibility(View.VISIBLE);
                    lottieView.setVisibility(View.GONE);
                }

                break;
            case 2:
                ImageView imageView = helper.getView(R.id.ivImage);
                // The icon is a path inside the storage of the Firebase app that AdManager2
                // returns; Glide loads it through the StorageReference.
                StorageReference imageRef = FirebaseStorage.getInstance(AdManager2.getInstance().getFirebaseApp()).getReference()
                        .child(item.getAd().getIcon());
                GlideManagers.with(mContext).load(imageRef).into(imageView);
                break;
        }
    }

    public void setRoles(List<RoleItem> roleList, int selectedPosition) {
        // Set before setNewData so the full rebind already sees the new selection.
        this.selectedPosition = selectedPosition;
        setNewData(roleList);
    }

    public void updateSelection(int selectedPosition, int lastSelectedPosition) {

        // Rebinds only the two affected rows. For example, moving the selection from 2 to 5
        // repaints row 2 white and row 5 as selected; if both positions are equal, that row is
        // simply bound twice.
        this.selectedPosition = selectedPosition;
        notifyItemChanged(lastSelectedPosition);
        notifyItemChanged(selectedPosition);
    }
}
