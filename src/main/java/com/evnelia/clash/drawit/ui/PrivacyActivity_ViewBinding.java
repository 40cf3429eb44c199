/*
 * Butter Knife binding that assigns PrivacyActivity's toolbar and web view from the inflated
 * layout. unbind clears both fields once, and a second call throws because target is already null.
 */
package com.evnelia.clash.drawit.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
