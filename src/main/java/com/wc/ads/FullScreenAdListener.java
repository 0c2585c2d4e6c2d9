/*
 * Passes a full-screen interstitial's show, click and close on to the ad manager as codes 1, 4 and
 * 2. Each code goes both to the owner's callback and to an event report that carries the owning
 * load callback's activity, position, source name and placement. Closing also frees the manager's
 * current full-screen ad slot and stamps the time of that close.
 */
package com.wc.ads;

import android.os.SystemClock;

import com.ekfa.imagecache.StringDecoder;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** An interstitial's show, click and close: reports 1, 4 and 2. */
public class FullScreenAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final InterstitialLoadCallback owner;
    public final String adKey;
    public final boolean shouldCache;
    public final boolean shouldLoadNext;
    public final boolean autoLoadAfterShow;

    public FullScreenAdListener(InterstitialLoadCallback owner, String adKey, boolean shouldCache,
                                boolean shouldLoadNext, boolean autoLoadAfterShow) {
        this.owner = owner;
        this.adKey = adKey;
        this.shouldCache = shouldCache;
        this.shouldLoadNext = shouldLoadNext;
        this.autoLoadAfterShow = autoLoadAfterShow;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        report(1);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        report(4);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        // Clears the slot only while it still holds this ad, so an ad stored there after this one
        // stays.
        if (owner.adManager.fullScreenAd == ad) {
            owner.adManager.fullScreenAd = null;
        }
        // Boot-relative monotonic clock, so anything compared with lastShownMillis must also use
        // SystemClock.elapsedRealtime.
        owner.adManager.lastShownMillis = SystemClock.elapsedRealtime();
        report(2);
    }

    private void report(int code) {
        AdManager.reportCallback(owner.adManager, owner.callback, code);
        owner.adManager.reportEvent(owner.activity, owner.adPositionId, owner.adSourceName, adKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}), owner.placement, code, "");
    }
}
