package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdQueue;

/** Stand-in for a template ad: a plain block drawn into the request's container; click and close are called by a run or test. */
public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdClicked();
    }

    public MMAdConfig config;
    private TemplateAdInteractionListener listener;
    private View view;

    public MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        ViewGroup container = config.container;
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        view = MMAdQueue.plainView(container.getContext(), "Template ad", Color.rgb(30, 130, 70));
        view.setOnClickListener(v -> click());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * container.getResources().getDisplayMetrics().density)));
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void click() {
        if (listener != null) listener.onAdClicked();
    }

    public void close() {
        if (listener != null) listener.onAdDismissed();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
