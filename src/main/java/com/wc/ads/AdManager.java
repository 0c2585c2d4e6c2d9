/*
 * Starts feed, interstitial and template ad loads: each load method builds a listener that holds
 * this manager, the position and the callback, and hands it to the matching SDK loader. The
 * listeners read shared state back from here: the activity, the named switches, the slot sets and
 * caches, the view on screen and the pending ad. Outcomes reach callers as AdCallback codes
 * through reportCallback, while reportEvent and reportFailure only write to the log. The activity
 * must be set before any load, because each listener takes it when it is built.
 */
package com.wc.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.ekfa.imagecache.DisplayUtil;
import com.ekfa.imagecache.ErrorUtil;
import com.ekfa.imagecache.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Starts the ad loads and keeps the state the ad listeners share. Its gates (template mode,
 * bidding, the per-type switches) are off until a test turns one on; events go to the log.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * The source name given to feed loads and to template callbacks.
     */
    static final String AD_SOURCE = "mi";
    /**
     * The type number given to every feed load.
     */
    static final int TYPE_FEED = 1;

    /**
     * The instance is created the first time Holder is used, and JVM class initialization runs
     * that only once.
     */
    public static class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }

    /** Hears of interstitial loads. */
    public interface LoadListener {
        void onStart();

        /**
         * fromCache tells whether the loaded ad came from a cache rather than a fresh load.
         */
        void onLoaded(String positionId, String sourceName, String sourceId, int ecpm, boolean fromCache);
    }

    /**
     * Shared by all loads; null until MiAdManager.init sets it.
     */
    public Activity activity;
    public boolean templateMode;
    public boolean biddingMode;
    public boolean timeoutEnabled;
    public boolean skipOverlay;
    /**
     * Set by MiAdManager.exit and cleared by resetState.
     */
    public boolean isClosing;
    /**
     * The only gate that starts switched on.
     */
    public boolean expiryCheckEnabled = true;
    public boolean useConfigPosition;
    /** Per-type switches, named name + type, e.g. "load1". */
    public final Set<String> switches = new HashSet<>();
    /**
     * The four slot sets hold type numbers; isSlotBusy checks them or takes from them.
     */
    public final Set<Integer> primarySlot = new HashSet<>();
    public final Set<Integer> secondarySlot = new HashSet<>();
    public final Set<Integer> pendingSlot = new HashSet<>();
    public final Set<Integer> preloadSlot = new HashSet<>();
    /**
     * Both caches map a position id to its set of types, the shape that CacheRegistry looks up.
     */
    public final Map<String, Set<Integer>> primaryCache = new HashMap<>();
    public final Map<String, Set<Integer>> secondaryCache = new HashMap<>();
    /**
     * getHeight uses the density that DisplayUtil.refresh stores; before refresh the density is 1,
     * so 80 dp gives 80 px.
     */
    public final DisplayUtil sizeHelper = new DisplayUtil();
    /**
     * Types with a load in flight; canLoad refuses them until resetLoading runs.
     */
    private final Set<Integer> loading = new HashSet<>();
    public long adWaitMs;
    public long lastShownMillis;
    public View currentAdView;
    public MMFeedAd pendingAd;
    public MMFullScreenInterstitialAd fullScreenAd;
    public LoadListener listener;
    public LoadListener activeListener;

    public void loadFeed(String positionId, AdCallback callback, int placement, int fadeDuration, ViewGroup parent) {
        FeedAdLoadListener feedListener = new FeedAdLoadListener(this, positionId, callback, activity,
                AD_SOURCE, placement, fadeDuration, TYPE_FEED, parent);
        // Tags the listener with its position id.
        feedListener.adTag = positionId;
        new MMAdFeed().load(new MMAdConfig(positionId, parent), feedListener);
    }

    public void loadInterstitial(String positionId, AdCallback callback) {
        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, positionId, callback,
                activity, "interstitial", false, 0);
        // Gives the callback the position it loads for.
        loadCallback.defaultPositionId = positionId;
        new MMAdFullScreenInterstitial().load(new MMAdConfig(positionId, null), loadCallback);
    }

    public void loadTemplate(String positionId, AdCallback callback, ViewGroup container,
                             boolean isBanner, boolean isFullscreen) {
        // The container goes into the SDK config as the view the template ad is drawn in.
        new MMAdTemplate().load(new MMAdConfig(positionId, container),
                new TemplateAdCallback(this, positionId, callback, container, isBanner, isFullscreen));
    }

    /** Loads a template ad and shows it in its container. */
    public static class TemplateAdCallback implements MMAdTemplate.TemplateAdListener {
        public final AdManager adManager;
        public final String adPositionId;
        public final AdCallback callback;
        public final Activity activity;
        public final ViewGroup adContainer;
        public final boolean isBanner;
        public final boolean isFullscreen;
        public final String adSource = AD_SOURCE;
        public final String adKey;
        public final String placement;
        public boolean fallbackUsed;
        public boolean adInstalled;
        public MMTemplateAd ad;

        public TemplateAdCallback(AdManager adManager, String adPositionId, AdCallback callback,
                                  ViewGroup adContainer, boolean isBanner, boolean isFullscreen) {
            this.adManager = adManager;
            this.adPositionId = adPositionId;
            this.callback = callback;
            this.activity = adManager.activity;
            this.adContainer = adContainer;
            this.isBanner = isBanner;
            this.isFullscreen = isFullscreen;
            this.adKey = adPositionId;
            // A banner is labelled "banner"; anything else is labelled "interstitial".
            this.placement = isBanner ? "banner" : "interstitial";
        }

        @Override
        public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
            // A null or empty list reports 3, the same code as a load error, so callers take their
            // fallback.
            if (ads == null || ads.isEmpty()) {
                reportCallback(adManager, callback, 3);
                return;
            }
            // Only the first ad of the list is kept and shown.
            ad = ads.get(0);
            ad.showAd(new TemplateAdInteractionListener(this, adKey, isBanner, isFullscreen));
        }

        @Override
        public void onTemplateAdLoadError(MMAdError error) {
            // The error's external code is logged, or an empty code when the error is null.
            reportError(adManager, callback, 3, error != null ? error.externalErrorCode : "");
            adManager.reportFailure(activity, adPositionId, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adSource, 3, ErrorUtil.getMessage(error, ""));
        }

        /** Takes a full-screen ad off the screen; with destroy the ad is released and its view removed. */
        public void discardAd(boolean destroy) {
            // Does nothing when no ad was loaded or the ad was already destroyed.
            if (ad == null) {
                return;
            }
            // Only full-screen ads lose their container; a banner's container stays in place.
            if (isFullscreen) {
                detach(adContainer);
            }
            if (destroy) {
                ad.destroy();
                // Cleared, so a second discard returns early instead of destroying the ad twice.
                ad = null;
            }
        }
    }

    public static void detach(View view) {
        // Does nothing for a null view or for a view whose parent is not a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void reportCallback(AdManager adManager, AdCallback callback, int code) {
        // With a null callback the code is dropped.
        if (callback != null) {
            callback.result(code);
        }
    }

    public static void reportError(AdManager adManager, AdCallback callback, int code, String errorCode) {
        // Logs the error code before passing the result code on.
        Log.w(TAG, "load error " + errorCode);
        reportCallback(adManager, callback, code);
    }

    public static void reportFeedLoaded(AdManager adManager, Object adObject) {
        Log.i(TAG, "ad object " + adObject);
    }

    public static void reportResult(AdManager adManager, boolean consumed, int priority,
                                    boolean autoLoad, boolean cache, int type) {
        Log.i(TAG, "type " + type + " consumed " + consumed + " priority " + priority
                + " autoLoad " + autoLoad + " cache " + cache);
    }

    public void reportEvent(Activity activity, String positionId, String name, String key, String kind,
                            String source, int code, String detail) {
        // Joined with spaces, result code first.
        Log.i(TAG, TextUtils.join(" ", new Object[]{code, positionId, name, key, kind, source, detail}));
    }

    public void reportFailure(Activity activity, String positionId, String kind, String source,
                              int code, String message) {
        Log.w(TAG, TextUtils.join(" ", new Object[]{code, positionId, kind, source, message}));
    }

    private boolean on(String name, int type) {
        // The key is the name followed by the type: on("load", 1) checks for "load1".
        return switches.contains(name + type);
    }

    public boolean isTemplateMode() {
        return templateMode;
    }

    public boolean isBiddingMode() {
        return biddingMode;
    }

    public boolean isTypeEnabled(int type) {
        return on("type", type);
    }

    public boolean canLoad(int type) {
        // Both conditions must hold: with "load1" switched on, canLoad(1) is true until
        // markLoading(1), and false from then until resetLoading(1).
        return on("load", type) && !loading.contains(type);
    }

    public void markLoading(int type) {
        loading.add(type);
    }

    public void resetLoading(int type) {
        loading.remove(type);
    }

    public boolean isCloseIntercepted(int type) {
        return on("intercept", type);
    }

    public boolean shouldTryBidding(int type) {
        return on("bid", type);
    }

    public boolean isPrimaryEnabled(int type) {
        return on("primary", type);
    }

    public boolean hasFallback(int type) {
        return on("fallback", type);
    }

    public boolean shouldRetry(int type) {
        return on("retry", type);
    }

    public boolean shouldReportNext(int type) {
        return on("next", type);
    }

    /** An ad drawn at under 100% opacity fades in. */
    public boolean shouldFade(int opacityPercent) {
        // For example, 80 fades in and 100 does not.
        return opacityPercent < 100;
    }

    public void fadeTo(View view, float alpha) {
        // Sets the alpha at once, with no animation.
        view.setAlpha(alpha);
    }

    /** True when an ad view already shows; then a new ad waits instead of replacing it. */
    public boolean tryShowExisting(Activity activity, int type, String positionId, String title,
                                   String packageName, String weight, int adType, boolean installed) {
        // A view that was removed from its parent counts as no view.
        return currentAdView != null && currentAdView.getParent() != null;
    }

    public boolean tryShow(Activity activity, int type, String positionId, String sourceName,
                           String sourceId, String weight, int ecpm) {
        // Passes sourceName and sourceId in the title and package positions, and ecpm as the ad
        // type.
        return tryShowExisting(activity, type, positionId, sourceName, sourceId, weight, ecpm, false);
    }

    public void cacheFeedAd(Activity activity, String positionId, AdCallback callback, String adSource, MMFeedAd ad) {
        // Only the newest ad is kept; an earlier pending ad is replaced.
        pendingAd = ad;
    }

    /** The ad view about to be replaced leaves the screen. */
    public void bindAdView(View previous) {
        // Removes the previous view from its parent; a null view is ignored.
        detach(previous);
    }

    /** Whether the slot holds the type; with take, it is taken out. */
    public boolean isSlotBusy(Set<Integer> slot, int type, boolean take) {
        // Set.remove is true only when the type was present, so take both checks and clears: with
        // slot {1}, the first take of 1 is true and empties the slot, and the second is false.
        return take ? slot.remove(type) : slot.contains(type);
    }

    public boolean tryCache(Set<Integer> slot, int type, boolean take) {
        return isSlotBusy(slot, type, take);
    }

    public boolean tryBidAd(Activity activity, int type, String positionId, String sourceName,
                            String sourceId, String weight, int ecpm, boolean fromCache) {
        // A bid counts only with a positive ecpm; getEcpm's default of -1 gives false.
        return ecpm > 0;
    }

    public void resetState() {
        // Clears only the closing flag.
        isClosing = false;
    }

    public void scheduleNext(int delayMs) {
        // Only logs the delay; nothing is scheduled.
        Log.i(TAG, "next load in " + delayMs + " ms");
    }

    public void waitForAd(Activity activity, long waitMs) {
        // Only logs the wait.
        Log.i(TAG, "waiting " + waitMs + " ms for the ad");
    }

    public void scheduleTimeout(Activity activity, String positionId, String kind, String adKey,
                                String adSource, String placement, long delayMs) {
        // Posts a code 5 "timeout" event to the main thread after delayMs; the Handler is not
        // kept, so nothing here cancels it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> reportEvent(activity, positionId,
                kind, adKey, adSource, placement, 5, "timeout"), delayMs);
    }
}
