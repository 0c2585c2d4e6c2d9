/*
 * Forwards each show, click and close event of a full-screen interstitial, unchanged, to the
 * listener given at construction, adding no behaviour of its own.
 */
package com.adkit.imagecache;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener;

/** Hands an interstitial's events on to the ad layer's receiver. */
public class InteractionListenerWrapper implements FullScreenInterstitialAdInteractionListener {
    /**
     * Receives every forwarded call; the constructor does not check it, so a null target throws
     * NullPointerException on the first event.
     */
    private final FullScreenInterstitialAdInteractionListener target;

    public InteractionListenerWrapper(FullScreenInterstitialAdInteractionListener target) {
        this.target = target;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        target.onAdShown(ad);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        target.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        target.onAdClosed(ad);
    }
}
