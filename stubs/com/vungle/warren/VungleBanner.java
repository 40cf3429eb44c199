// Stand-in for Vungle's VungleBanner (vungle publisher SDK, not served): a grey "Ad" placeholder, also
// the native ad's view.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class VungleBanner extends TextView {
    VungleBanner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroyAd() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
