package com.ekfa.imagecache;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigUtil {
    /** True when an ad of this source was loaded before on this device; notes it for the next time. */
    public static boolean isSourceCached(Context context, String sourceId) {
        if (sourceId == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("ad_sources", Context.MODE_PRIVATE);
        boolean cached = prefs.getBoolean(sourceId, false);
        prefs.edit().putBoolean(sourceId, true).apply();
        return cached;
    }
}
