/*
 * Feed ad interaction listener that turns a show into code 1 and a click into code 4. Each code
 * goes to the owner's callback and is also logged as an event with the owner's position, title,
 * package and source.
 */
package com.wc.ads;

import com.ekfa.imagecache.StringDecoder;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** A feed banner's show and click: reports 1 and 4. */
public class AdClickCallback implements MMFeedAd.FeedAdInteractionListener {
    /**
     * Read at report time, so the owner's current field values are the ones logged.
     */
    public final FeedAdLoadListener owner;
    public final String detail;
    public final int interactionType;

    public AdClickCallback(FeedAdLoadListener owner, String detail, int interactionType) {
        this.owner = owner;
        this.detail = detail;
        this.interactionType = interactionType;
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        report(1);
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        report(4);
    }

    private void report(int code) {
        AdManager.reportCallback(owner.adManager, owner.callback, code);
        // detail and interactionType are joined with a space into the event's last field.
        owner.adManager.reportEvent(owner.activity, owner.positionId, owner.title, owner.packageName,
                StringDecoder.decode(new byte[]{}, new byte[]{}), owner.adSource, code,
                detail + " " + interactionType);
    }
}
