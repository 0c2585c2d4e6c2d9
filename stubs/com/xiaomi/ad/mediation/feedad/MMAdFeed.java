package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdQueue;

import java.util.Collections;
import java.util.List;

/** Stand-in loader for feed (native) ads; see MMAdQueue. */
public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdQueue.answer(MMAdFeed.class, new MMFeedAd(config),
                ad -> listener.onFeedAdLoaded(Collections.singletonList(ad)), listener::onFeedAdLoadError);
    }
}
