package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdQueue;

/** Stand-in for a loaded interstitial: showAd lays a plain block over the activity; click and close are called by a run or test. */
public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    public MMAdConfig config;
    public String dspName = "stand-in";
    public int weight;
    public boolean expired;
    private FullScreenInterstitialAdInteractionListener listener;
    private ViewGroup view;

    public MMFullScreenInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() { return config; }
    public String getDspName() { return dspName; }
    public int getWeight() { return weight; }
    public boolean isExpired() { return expired; }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        view = new FrameLayout(activity);
        view.addView(MMAdQueue.plainView(activity, "Interstitial ad", Color.rgb(200, 90, 20)));
        // Unlike a real interstitial, this block has no close control of its own. It stays until
        // close removes it and sends onAdClosed, or until onDestroy removes it and sends nothing.
        view.setOnClickListener(v -> click());
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShown(this);
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void click() {
        if (listener != null) listener.onAdClicked(this);
    }

    public void close() {
        onDestroy();
        if (listener != null) listener.onAdClosed(this);
    }

    public void onDestroy() {
        if (isShowing()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
