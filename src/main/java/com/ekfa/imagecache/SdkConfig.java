package com.ekfa.imagecache;

/** The ad layer's remote switch; off unless a test turns it on. */
public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    public boolean enabled;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
