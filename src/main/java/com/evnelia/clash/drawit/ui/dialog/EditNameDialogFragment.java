/*
 * Bottom-anchored dialog for editing a name: newInstance stores the current name in the arguments,
 * onViewsBound puts it into the text field with the cursor at the end, and onResume toggles the
 * soft keyboard after a short delay. The new name is submitted by the keyboard's Done action, by
 * the complete icon and again in onDestroy, and submitName posts it as an AdEvent of type 10 on
 * the default EventBus. originalName is shared state that stops the same name from being posted
 * twice.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdEvent;
import unnamed.BaseDialogFragment2;

public class EditNameDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.et_name)
    public EditText etName;

    /**
     * Last name shown or posted, updated after each post so later submitName calls with the same
     * text do nothing.
     */
    public String originalName;

    public static EditNameDialogFragment newInstance(String name) {
        EditNameDialogFragment dialogFragment = new EditNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewsBound() {
        originalName = getArguments().getString("name");
        etName.setText(originalName);
        // newInstance must receive a non-null name, since length() is called on it here to place
        // the cursor after the last character.
        etName.setSelection(originalName.length());
        etName.requestFocus();
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Done action submits and closes; returning false leaves every other
                // action to default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitName();
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public final void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void submitName() {
        String newName = etName.getText().toString().trim();
        // Skips posting when the trimmed text equals the last posted name or is empty; for
        // example, originalName "Ann" and input " Ann " trims to "Ann" and posts nothing.
        if (TextUtils.equals(originalName, newName) || TextUtils.isEmpty(newName)) return;
        Bundle bundle = new Bundle();
        bundle.putString("name", newName);
        AdEvent adEvent = new AdEvent(10);
        adEvent.setBundle(bundle);
        EventBus.getDefault().post(adEvent);
        // Recording the posted name makes the later call from onDestroy a no-op after complete()
        // or Done.
        originalName = newName;
    }

    @OnClick(R.id.iv_complete)
    public void complete() {
        submitName();
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleKeyboard();
            }
        },20);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Submits the field's text when the dialog goes away any other way, such as a touch
        // outside it.
        submitName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_edit_name;
    }
}
