package com.adkit.imagecache;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

/** An interstitial load listener that knows the position it loads for (set by AdManager). */
public abstract class BaseAdListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public Object defaultPositionId;
}
