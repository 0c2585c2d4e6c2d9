package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

/** Stand-in for an ad request: the position and, for ads drawn in place, the container. */
public class MMAdConfig {
    public String adPositionId;
    public ViewGroup container;

    public MMAdConfig(String adPositionId, ViewGroup container) {
        this.adPositionId = adPositionId;
        this.container = container;
    }
}
