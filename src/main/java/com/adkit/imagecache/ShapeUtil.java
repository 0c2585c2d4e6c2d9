/*
 * Builds a GradientDrawable filled with one solid color, with nothing else set on it.
 */
package com.adkit.imagecache;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {
    public static GradientDrawable createSolidDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
