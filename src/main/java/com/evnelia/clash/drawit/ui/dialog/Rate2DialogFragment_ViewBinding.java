/*
 * Binds Rate2DialogFragment's rating bar and wires the close image to close(). Binding throws at
 * once if either id is missing or the bar has the wrong type. unbind clears the field and the
 * listener, and throws if called a second time.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class Rate2DialogFragment_ViewBinding implements Unbinder {
    public Rate2DialogFragment target;

    /**
     * The close image has no field on the fragment, so this reference lets unbind detach its
     * listener.
     */
    public View viewClose;

    public Rate2DialogFragment_ViewBinding(final Rate2DialogFragment target, View source) {
        this.target = target;

        View view;
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }


    @Override
    public void unbind() {
        Rate2DialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;

        viewClose.setOnClickListener(null);
        viewClose = null;


    }
}
