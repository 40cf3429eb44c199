/*
 * Connects an EditNameDialogFragment to its layout: the constructor assigns the required name
 * EditText to the fragment and sends clicks on the complete icon to complete(), and unbind()
 * reverses both and may run only once.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class EditNameDialogFragment_ViewBinding implements Unbinder {
  public EditNameDialogFragment target;

  public View viewComplete;

  public EditNameDialogFragment_ViewBinding(final EditNameDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // findRequiredView throws if the layout lacks this id, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.iv_complete, "method 'complete'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's etName can still be cleared after this.target is set to
    // null.
    EditNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
