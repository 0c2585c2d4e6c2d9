package com.wc.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.ekfa.imagecache.AdInfoUtil;
import com.adkit.imagecache.BaseAdListener;
import com.adkit.imagecache.CacheRegistry;
import com.ekfa.imagecache.ConfigUtil;
import com.ekfa.imagecache.ErrorUtil;
import com.adkit.imagecache.InteractionListenerWrapper;
import com.ekfa.imagecache.ReflectUtil;
import com.ekfa.imagecache.SdkConfig;
import com.ekfa.imagecache.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Objects;

import org.json.JSONObject;

public class InterstitialLoadCallback extends BaseAdListener {
    public final AdManager adManager;
    public final AdCallback callback;

    public final Activity activity;

    public final String placement;

    public final boolean cacheable;

    public final int priority;
    public Object adObject;
    public String adSourceName;
    public String adSourceId;
    public int ecpm;

    public boolean reported;
    public boolean loaded;
    public boolean fromCache;
    public String adPositionId;
    public boolean consumed;

    public InterstitialLoadCallback(AdManager adManager, String adPositionId,
                                    AdCallback callback, Activity activity,
                                    String placement, boolean cacheable, int priority) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.placement = placement;
        this.cacheable = cacheable;
        this.priority = priority;
        this.ecpm = -1;
        this.adPositionId = adPositionId;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        String errCode = error != null ? error.externalErrorCode : "";
        AdManager.reportError(adManager, callback, 3, errCode);
        adManager.reportFailure(activity, (String) this.defaultPositionId, StringDecoder.decode(new byte[] {}, new byte[] {}), placement, 3, ErrorUtil.getMessage(error, ""));
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        if (ad == null || (adManager.expiryCheckEnabled && ad.isExpired())) {
            AdManager.reportCallback(adManager, callback, 3);
            adManager.reportFailure(activity, (String) this.defaultPositionId, StringDecoder.decode(new byte[] {}, new byte[] {}), placement, 3, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }

        if (adManager.listener != null) {
            adManager.listener.onStart();
        }

        adManager.resetState();
        this.adPositionId = (String) this.defaultPositionId;
        if (adManager.useConfigPosition && ad.getConfig() != null) {
            this.adPositionId = ad.getConfig().adPositionId;
        }

        this.adObject = AdInfoUtil.extractAdObject(ad);
        if (this.adObject != null) {
            adSourceName = AdInfoUtil.getSourceName(adObject);
            adSourceId = AdInfoUtil.getSourceId(adObject);
            ecpm = AdInfoUtil.getEcpm(adObject);
            fromCache = ConfigUtil.isSourceCached(activity, adSourceId);
            if (adManager.isBiddingMode() && adManager.isTypeEnabled(2)) {
                AdManager.reportFeedLoaded(adManager, adObject);
            }
        } else {
            // Fall back to reading the ad info through reflection
            JSONObject adDataJson = null;
            if (ReflectUtil.getInstance().isAvailable()) {
                Object result = ReflectUtil.invoke(
                        ReflectUtil.getInstance().reflectTarget,
                        AdInfoUtil.EXTRACT_METHOD_NAME,
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        new Class[] { MMFullScreenInterstitialAd.class },
                        new Object[] { ad }
                );
                if (result instanceof JSONObject) {
                    adDataJson = (JSONObject) result;
                }
            }

            if (adDataJson != null) {
                adSourceName = AdInfoUtil.getSourceName(adDataJson);
                adSourceId = AdInfoUtil.getSourceId(adDataJson);
            }
        }

        if (adManager.shouldTryBidding(2)) {
            if (SdkConfig.getInstance().enabled && adManager.tryBidAd(activity, 2, this.adPositionId, adSourceName, adSourceId, StringDecoder.formatWeight(ad.getWeight()), ecpm, fromCache)) {
                consumed = true;
            }
        }

        if (!consumed && adManager.isBiddingMode() && adManager.tryCache(adManager.pendingSlot, 2, true)) {
            consumed = true;
        }

        if (!consumed && adManager.isBiddingMode()) {
            if (CacheRegistry.Holder.INSTANCE.hasCached(adManager.primaryCache, this.adPositionId, 2)
                    || CacheRegistry.Holder.INSTANCE.hasPreloaded(adManager.secondaryCache, this.adPositionId, 2)) {
                consumed = true;
            }
        }

        if (adManager.fullScreenAd != null) {
            adManager.fullScreenAd.onDestroy();
        }
        adManager.fullScreenAd = ad;

        if (adManager.listener != null) {
            adManager.listener.onLoaded(this.adPositionId, adSourceName, adSourceId, ecpm, fromCache);
        }

        if (adManager.timeoutEnabled) {
            if (adManager.isBiddingMode()) {
                if (Objects.equals(adManager.activeListener, adManager.listener)) {
                    adManager.scheduleNext(0);
                }
            } else {
                adManager.scheduleNext(0);
            }
        }

        String adKey = ad.getDspName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + ad.getWeight();
        boolean shown = adManager.isPrimaryEnabled(2) && adManager.tryShow(activity, 2, this.adPositionId, adSourceName, adSourceId, StringDecoder.formatWeight(ad.getWeight()), ecpm);
        boolean shouldCache = adManager.hasFallback(2);
        boolean shouldLoadNext = false;
        if (!shown) {
            shouldLoadNext = adManager.shouldRetry(2);
        }

        boolean autoLoadAfterShow = false;
        if (!shown) {
            autoLoadAfterShow = adManager.shouldReportNext(2);
        }

        ad.setInteractionListener(new InteractionListenerWrapper(new FullScreenAdListener(this, adKey, shouldCache, shouldLoadNext, autoLoadAfterShow)));
        AdManager.reportResult(adManager, consumed, priority, autoLoadAfterShow, shouldCache, 2);
        if (adManager.tryCache(adManager.preloadSlot, 2, true)) {
            AdInfoUtil.markCached(ad, true);
        }

        ad.showAd(activity);
    }
}
