package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMAdQueue;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a loaded feed ad: its fields are plain data a caller may set. */
public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);
    }

    /** Video events; the stand-in plays no video, so it sends none. */
    public interface FeedAdVideoListener {
    }

    public MMAdConfig config;
    public String title = "Stand-in feed ad";
    public String description = "A plain ad made from the request";
    public String dspName = "stand-in";
    public int weight;
    public int interactionType;
    public int patternType;
    public MMAdImage icon;
    public List<MMAdImage> imageList = new ArrayList<>();
    public boolean expired;
    private FeedAdInteractionListener interactionListener;

    public MMFeedAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() { return config; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getDspName() { return dspName; }
    public int getWeight() { return weight; }
    public int getInteractionType() { return interactionType; }
    public int getPatternType() { return patternType; }
    public MMAdImage getIcon() { return icon; }
    public List<MMAdImage> getImageList() { return imageList; }
    public boolean isExpired() { return expired; }

    public View getVideoView(Context context) {
        return MMAdQueue.plainView(context, "Video", Color.rgb(120, 40, 140));
    }

    /** The ad counts as shown once its view is on screen. */
    public void registerView(Context context, ViewGroup adView, ViewGroup mediaView,
                             List<View> clickViews, List<View> creativeViews,
                             FrameLayout.LayoutParams adLogoParams,
                             FeedAdInteractionListener interactionListener,
                             FeedAdVideoListener videoListener) {
        // Only adView, clickViews and interactionListener are used here: mediaView, creativeViews,
        // adLogoParams and videoListener are ignored, while the SDK uses them to place the video,
        // the creative and the ad mark.
        this.interactionListener = interactionListener;
        adView.post(() -> interactionListener.onAdShown(this));
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
    }

    public void click() {
        if (interactionListener != null) {
            interactionListener.onAdClicked(this);
        }
    }
}
