/*
 * On dismissal, takes the manager's current feed ad view off the screen, clears that view and the
 * pending ad, then reports code 2 to the owner's callback and as an event.
 */
package com.wc.ads;

import com.ekfa.imagecache.StringDecoder;

/** Closes a feed banner: takes it off the screen and reports 2. */
public class NativeAdDismissListener {
    public final FeedAdLoadListener owner;

    public NativeAdDismissListener(FeedAdLoadListener owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        AdManager adManager = owner.adManager;
        // Detaches before the field is nulled, since the detach needs the reference.
        AdManager.detach(adManager.currentAdView);
        adManager.currentAdView = null;
        adManager.pendingAd = null;
        AdManager.reportCallback(adManager, owner.callback, 2);
        adManager.reportEvent(owner.activity, owner.positionId, owner.title, owner.packageName,
                StringDecoder.decode(new byte[]{}, new byte[]{}), owner.adSource, 2, "");
    }
}
