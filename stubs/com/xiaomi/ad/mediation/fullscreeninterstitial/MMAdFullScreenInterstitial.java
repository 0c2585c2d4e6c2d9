package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdQueue;

/** Stand-in loader for full-screen interstitial ads; see MMAdQueue. */
public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMAdQueue.answer(MMAdFullScreenInterstitial.class, new MMFullScreenInterstitialAd(config),
                listener::onFullScreenInterstitialAdLoaded, listener::onFullScreenInterstitialAdLoadError);
    }
}
