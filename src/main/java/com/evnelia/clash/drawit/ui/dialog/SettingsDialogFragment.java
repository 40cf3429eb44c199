/*
 * Shows toggles for music, sound effects and vibration, plus feedback, rating, privacy and close
 * entries. onViewsBound loads the three flags from the "config" preferences, defaulting to on,
 * into the buttons' selected state. Each toggle flips that state, hands it to SoundManager or
 * TimerHelper, saves it under the same key and logs it. preferences is set only in onViewsBound,
 * so the toggle handlers depend on it having run first.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.ui.PrivacyActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseDialogFragment2;
import unnamed.FeedbackUtils;
import unnamed.MiscUtils2;
import unnamed.SoundManager;
import unnamed.TimerHelper;

public class SettingsDialogFragment extends BaseDialogFragment2 {
    @BindView(R.id.bt_sound)
    public Button btSound;
    @BindView(R.id.bt_sound_effect)
    public Button btSoundEffect;
    @BindView(R.id.bt_vibrate)
    public Button btVibrate;
    /**
     * The same "config" file that RoleDialogFragment opens; it holds the keys sound, sound_effect,
     * vibrate and rate.
     */
    public SharedPreferences preferences;

    public static SettingsDialogFragment newInstance() {
        return new SettingsDialogFragment();
    }

    @Override
    public void initViews() {

    }

    /**
     * Plays click feedback first, then hands off to FeedbackUtils with the fragment's context.
     */
    public final void sendFeedback() {
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        FeedbackUtils.sendFeedback(getContext());
    }

    @OnClick(R.id.bt_sound)
    public void sound() {
        // The button's selected state is the source of truth: it is flipped first, and every later
        // call reads it back.
        btSound.setSelected(!btSound.isSelected());
        SoundManager.getInstance().setMusicEnabled(btSound.isSelected());
        // commit writes synchronously, so the choice is already saved on disk when the handler
        // continues.
        preferences.edit().putBoolean("sound", btSound.isSelected()).commit();
        MobclickAgent.onEvent(getContext(), "dialog_settings_music", "selected:" + btSound.isSelected());
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
    }

    @OnClick(R.id.bt_sound_effect)
    public void soundEffect() {
        btSoundEffect.setSelected(!btSoundEffect.isSelected());
        SoundManager.getInstance().setEffectEnabled(btSoundEffect.isSelected());
        preferences.edit().putBoolean("sound_effect", btSoundEffect.isSelected()).commit();
        MobclickAgent.onEvent(getContext(), "dialog_settings_sound", "selected:" + btSoundEffect.isSelected());
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
    }

    @OnClick(R.id.bt_vibrate)
    public void vibrate() {
        btVibrate.setSelected(!btVibrate.isSelected());
        preferences.edit().putBoolean("vibrate", btVibrate.isSelected()).commit();
        TimerHelper.getInstance().setVibrateEnabled(btVibrate.isSelected());
        MobclickAgent.onEvent(getContext(), "dialog_settings_vibrate", "selected:" + btVibrate.isSelected());
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
    }

    @OnClick(R.id.tv_feedback)
    public void feedback() {
        MobclickAgent.onEvent(getContext(), "dialog_settings_feedback");
        sendFeedback();
    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.tv_rate)
    public void rate(View v) {
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        MobclickAgent.onEvent(getContext(), "dialog_settings_rate");
        // A missing rate_img_type key reads as 0 from FirebaseRemoteConfig and takes the direct
        // store path. Any other value defers to clickListener, and with none set the tap only
        // plays feedback and logs.
        if (FirebaseRemoteConfig.getInstance().getLong("rate_img_type") == 0L) {
            // Stores 0 under rate before opening the store listing for this app's own package.
            preferences.edit().putFloat("rate", 0).commit();
            MiscUtils2.openInGooglePlay(getContext(), getContext().getPackageName());
        } else {
            if (clickListener != null) {
                clickListener.onClick(this, v);
            }
        }
    }

    @OnClick(R.id.tv_privacy)
    public void privacy() {
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        MobclickAgent.onEvent(getContext(), "dialog_settings_privacy");
        // Starts PrivacyActivity from the hosting activity; nothing here dismisses the dialog.
        startActivity(new Intent(getActivity(), PrivacyActivity.class));
    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();
        preferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Each flag defaults to true, so with no saved value all three toggles show as selected.
        boolean music = preferences.getBoolean("sound", true);
        boolean effect = preferences.getBoolean("sound_effect", true);
        boolean vibrate = preferences.getBoolean("vibrate", true);
        btSound.setSelected(music);
        btSoundEffect.setSelected(effect);
        btVibrate.setSelected(vibrate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_setting;
    }

}
