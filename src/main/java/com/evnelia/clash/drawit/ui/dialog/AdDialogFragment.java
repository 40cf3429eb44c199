/*
 * Dialog that promotes another app. It reads packageName, desc and icon from its arguments, shows
 * the description, and loads the icon from Firebase Storage. On OK it plays a click sound and
 * opens the store page for packageName; the close button dismisses it.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import unnamed.AdManager2;
import unnamed.BaseDialogFragment2;
import unnamed.GlideManagers;
import unnamed.SoundManager;

public class AdDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    public String packageName;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad2;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewsBound() {
        // The arguments bundle must be set before the views bind; if it is missing, this line
        // fails.
        Bundle arguments = getArguments();
        packageName = arguments.getString("packageName");
        arguments.getString("name");
        String desc = arguments.getString("desc");
        String icon = arguments.getString("icon");
        tvTip.setText(desc);

        StorageReference imageRef = FirebaseStorage.getInstance(AdManager2.getInstance().getFirebaseApp()).getReference()
                .child(icon);
        GlideManagers.with(this).load(imageRef).into(ivImage);
    }

    @OnClick(R.id.ivClose)
    public void close() {
        // Exceptions from dismiss, such as dismissing after the state is saved, are ignored, so
        // the click then does nothing.
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.tvOK)
    public void installAd() {
        SoundManager.getInstance().playEffect(R.raw.se_click);
        // packageName is the value read from the arguments in onViewsBound.
        AdManager2.getInstance().openPlayStore(packageName);
    }
}
