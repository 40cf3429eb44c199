/*
 * Wires SettingsDialogFragment's three toggle buttons into its fields and attaches debounced click
 * listeners for sound, sound effect, vibration, close, rate, feedback and privacy. unbind clears
 * those fields and removes every listener. Close, rate, feedback and privacy are bound by method
 * only, so they have view references here but no fields on the fragment.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class SettingsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind throw.
   */
  public SettingsDialogFragment target;

  public View soundView;

  public View soundEffectView;

  public View vibrateView;

  public View closeView;

  public View rateView;

  public View feedbackView;

  public View privacyView;

  public SettingsDialogFragment_ViewBinding(final SettingsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if bt_sound is missing from the layout, and castView throws if it is
    // not a Button; each message names the field and method.
    view = Utils.findRequiredView(source, R.id.bt_sound, "field 'btSound' and method 'sound'");
    target.btSound = Utils.castView(view, R.id.bt_sound, "field 'btSound'", Button.class);
    soundView = view;
    // Debounced so a quick double tap does not flip the toggle twice and leave it where it
    // started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sound();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sound_effect, "field 'btSoundEffect' and method 'soundEffect'");
    target.btSoundEffect = Utils.castView(view, R.id.bt_sound_effect, "field 'btSoundEffect'", Button.class);
    soundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.soundEffect();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_vibrate, "field 'btVibrate' and method 'vibrate'");
    target.btVibrate = Utils.castView(view, R.id.bt_vibrate, "field 'btVibrate'", Button.class);
    vibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vibrate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "method 'rate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // rate is the only handler here that receives the view, which it forwards to
        // clickListener.
        target.rate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these three fragment fields are bound, so only they are nulled; the method-only views
    // are handled below.
    target.btSound = null;
    target.btSoundEffect = null;
    target.btVibrate = null;

    // Listeners are cleared before the references are dropped, so a surviving view no longer calls
    // into the fragment.
    soundView.setOnClickListener(null);
    soundView = null;
    soundEffectView.setOnClickListener(null);
    soundEffectView = null;
    vibrateView.setOnClickListener(null);
    vibrateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
