package com.ekfa.imagecache;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Hands a feed ad's events on to the ad layer's receiver. */
public class AdEventListener implements MMFeedAd.FeedAdInteractionListener {
    private final MMFeedAd.FeedAdInteractionListener target;

    public AdEventListener(MMFeedAd.FeedAdInteractionListener target) {
        this.target = target;
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        target.onAdShown(ad);
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        target.onAdClicked(ad);
    }
}
