package com.wc.ads;

import android.os.SystemClock;

import com.ekfa.imagecache.AdInfoUtil;
import com.ekfa.imagecache.ErrorUtil;
import com.ekfa.imagecache.StringDecoder;
import com.wc.ads.AdManager.TemplateAdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdInteractionListener
        implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateAdCallback owner;
    public final String detail;
    public final boolean isBanner;
    public final boolean isFullscreen;
    public boolean clicked = false;
    public boolean shown = false;
    public boolean delayedReported = false;
    public boolean overtimeReported = false;

    public TemplateAdInteractionListener(TemplateAdCallback owner, String detail,
                                         boolean isBanner, boolean isFullscreen) {
        this.owner = owner;
        this.detail = detail;
        this.isBanner = isBanner;
        this.isFullscreen = isFullscreen;
    }

    @Override
    public void onAdShow() {
        if (!shown) {
            shown = true;
            AdManager.reportCallback(owner.adManager, owner.callback, 1);
            owner.adManager.reportEvent(owner.activity, owner.adPositionId,
                    owner.adSource, owner.adKey,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    owner.placement, 1, detail);

            if (owner.adManager.isTemplateMode() && (isBanner || isFullscreen)) {
                boolean slotFree = !owner.adManager.isSlotBusy(
                        owner.adManager.primarySlot, 7, false)
                        && !owner.adManager.isSlotBusy(
                        owner.adManager.secondarySlot, 7, false);
                if (slotFree) {
                    AdInfoUtil.logShown(owner.adContainer, isBanner, isFullscreen);
                }
            }
        }
        if (owner.callback != null) {
            owner.callback.result(12);
        }
    }

    @Override
    public void onAdDismissed() {
        AdManager.reportCallback(owner.adManager, owner.callback, 2);
        owner.discardAd(true);
        owner.adManager.lastShownMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError error) {
        String errorCode = (error != null) ? error.externalErrorCode : "";
        AdManager.reportError(owner.adManager, owner.callback, 3, errorCode);
        owner.adManager.reportEvent(owner.activity, owner.adPositionId,
                owner.adSource, owner.adKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                owner.placement, 3, ErrorUtil.getMessage(error, ""));
        owner.discardAd(true);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdRenderFailed() {
        AdManager.reportCallback(owner.adManager, owner.callback, 3);
        owner.adManager.reportEvent(owner.activity, owner.adPositionId,
                owner.adSource, owner.adKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                owner.placement, 3, "");
        owner.discardAd(true);
    }

    @Override
    public void onAdClicked() {
        AdManager.reportCallback(owner.adManager, owner.callback, 4);

        if (!clicked) {
            clicked = true;
            owner.adManager.reportEvent(owner.activity, owner.adPositionId,
                    owner.adSource, owner.adKey,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    owner.placement, 4,
                    (owner.fallbackUsed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "") + owner.adKey);

            if (!overtimeReported && owner.adManager.isTemplateMode() &&
                    owner.adManager.adWaitMs > 2000) {
                overtimeReported = true;
                owner.adManager.waitForAd(owner.activity, owner.adManager.adWaitMs);
            }

            if (!delayedReported && !owner.adInstalled && owner.adManager.isTemplateMode()) {
                delayedReported = true;
                owner.adManager.scheduleTimeout(
                        owner.activity, owner.adPositionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        owner.adKey, owner.adSource, owner.placement, 10000);
            }
        }

        if (!owner.adManager.isClosing) {
            owner.discardAd(false);
        }
    }
}
