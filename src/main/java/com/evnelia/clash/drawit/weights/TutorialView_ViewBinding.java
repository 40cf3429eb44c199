/*
 * Connects a TutorialView to its two tutorial child views by ID and throws if either is missing or
 * has another type. unbind nulls both fields; a second unbind throws because target is cleared
 * first.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class TutorialView_ViewBinding implements Unbinder {
    public TutorialView target;

    public TutorialView_ViewBinding(TutorialView target, View source) {
        this.target = target;
        target.tutorialChildView1 = Utils.findRequiredViewAsType(source, R.id.tutorial_child_view1, "field 'tutorialChildView1'", TutorialChildView1.class);
        target.tutorialChildView2 = Utils.findRequiredViewAsType(source, R.id.tutorial_child_view2, "field 'tutorialChildView2'", TutorialChildView2.class);
    }

    @Override
    public void unbind() {
        TutorialView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tutorialChildView1 = null;
        target.tutorialChildView2 = null;
    }
}
