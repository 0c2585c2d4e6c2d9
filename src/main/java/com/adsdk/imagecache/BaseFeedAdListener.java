package com.adsdk.imagecache;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/** A feed ad load listener that knows the position it loads for (set by AdManager). */
public abstract class BaseFeedAdListener implements MMAdFeed.FeedAdListener {
    public Object adTag;
}
