package com.ekfa.imagecache;

import android.content.Context;

/** Converts between dp and pixels; refresh reads the screen density that getHeight uses. */
public class DisplayUtil {
    private static float density = 1f;

    public static void refresh(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getHeight(Context context, int heightDp) {
        return (int) (heightDp * density + 0.5f);
    }
}
