/*
 * A single shared instance adds a full-width, wrap-height FrameLayout to the given parent and
 * returns it for an ad to be placed in.
 */
package com.ekfa.imagecache;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Makes the frame an ad is laid into, inside the given parent. */
public class OverlayHelper {
    private static final OverlayHelper INSTANCE = new OverlayHelper();

    public static OverlayHelper getInstance() {
        return INSTANCE;
    }

    /**
     * slotType does not change the result; parent must be non-null.
     */
    public ViewGroup createContainer(Activity activity, int slotType, ViewGroup parent) {
        FrameLayout container = new FrameLayout(activity);
        parent.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }
}
