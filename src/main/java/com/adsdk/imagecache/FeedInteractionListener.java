package com.adsdk.imagecache;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The feed ad's video listener; the ad layer acts on no video event. */
public class FeedInteractionListener implements MMFeedAd.FeedAdVideoListener {
}
