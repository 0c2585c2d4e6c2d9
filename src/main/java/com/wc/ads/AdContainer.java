package com.wc.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/** A frame around an ad view. */
public class AdContainer extends FrameLayout {
    public AdContainer(Activity activity) {
        super(activity);
    }
}
