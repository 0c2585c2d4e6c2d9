package com.adsdk.imagecache;

/** The advanced feed layout's switch; off unless a test turns it on. */
public class FeatureFlags {
    public static boolean advancedEnabled;

    public static boolean isAdvancedEnabled() {
        return advancedEnabled;
    }
}
