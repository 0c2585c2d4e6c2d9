package com.wc.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.ekfa.imagecache.AdEventListener;
import com.ekfa.imagecache.AdInfoUtil;
import com.adsdk.imagecache.AppUtil;
import com.adsdk.imagecache.BaseFeedAdListener;
import com.adsdk.imagecache.CloseListener;
import com.adsdk.imagecache.DismissListener;
import com.ekfa.imagecache.DisplayUtil;
import com.ekfa.imagecache.ErrorUtil;
import com.adsdk.imagecache.FeatureFlags;
import com.adsdk.imagecache.FeedInteractionListener;
import com.adsdk.imagecache.ImageLoader;
import com.ekfa.imagecache.OverlayHelper;
import com.ekfa.imagecache.SdkConfig;
import com.ekfa.imagecache.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoadListener
        extends BaseFeedAdListener {

    public final AdManager adManager;
    public final String adKey;
    public final AdCallback callback;
    public final Activity activity;
    public final String adSource;
    public final int placement;
    public final int fadeDuration;
    public final int slotType;
    public final ViewGroup parentGroup;

    public String positionId;
    public int adType = -1;
    public boolean isInstalled = false;
    public String title;
    public String packageName;

    public FeedAdLoadListener(AdManager adManager, String adKey, AdCallback callback,
                              Activity activity, String adSource, int placement,
                              int fadeDuration, int slotType, ViewGroup parentGroup) {
        this.adManager = adManager;
        this.adKey = adKey;
        this.callback = callback;
        this.activity = activity;
        this.adSource = adSource;
        this.placement = placement;
        this.fadeDuration = fadeDuration;
        this.slotType = slotType;
        this.parentGroup = parentGroup;
        this.positionId = adKey;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd mmFeedAd = (ads != null && ads.size() > 0) ? ads.get(0) : null;

        if (mmFeedAd == null || (adManager.expiryCheckEnabled && mmFeedAd.isExpired())) {
            AdManager.reportCallback(adManager, callback, 3);
            adManager.reportEvent(activity, (String) adTag, title, packageName,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adSource, 3, "");
            return;
        }

        positionId = (String) adTag;
        if (adManager.useConfigPosition && mmFeedAd.getConfig() != null) {
            positionId = mmFeedAd.getConfig().adPositionId;
        }

        Object rawAd = AdInfoUtil.getRawAd(mmFeedAd);
        if (rawAd != null) {
            title = AdInfoUtil.getTitle(rawAd);
            packageName = AdInfoUtil.getPackageName(rawAd);
            adType = AdInfoUtil.getAdType(rawAd);
            isInstalled = AppUtil.isAppInstalled(activity, packageName);

            if (adManager.isTemplateMode() && adManager.isTypeEnabled(1)) {
                AdManager.reportFeedLoaded(adManager, rawAd);
            }
        }

        String detail = mmFeedAd.getDspName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmFeedAd.getWeight();
        int interactionType = mmFeedAd.getInteractionType();

        if (TextUtils.isEmpty(title)) {
            title = mmFeedAd.getTitle();
        }

        if (adManager.canLoad(1) && SdkConfig.getInstance().enabled) {
            boolean shown = adManager.tryShowExisting(
                    activity, 1, positionId, title, packageName,
                    StringDecoder.formatWeight(mmFeedAd.getWeight()), adType, isInstalled);
            if (shown && (adManager.currentAdView != null) &&
                    (adManager.currentAdView.getParent() != null)) {
                adManager.cacheFeedAd(activity, (String) adTag, callback, adSource, mmFeedAd);
                adManager.reportEvent(activity, positionId, title, packageName,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adSource, 3,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + isInstalled);
                return;
            }
        }

        adManager.markLoading(1);
        adManager.resetLoading(1);
        StringDecoder.prepare(activity, placement);

        NativeAdView nativeAdView = new NativeAdView(activity,
                new NativeAdDismissListener(this));
        AdEventListener eventListener = new AdEventListener(
                new AdClickCallback(this, detail, interactionType));
        nativeAdView.ad = mmFeedAd;
        nativeAdView.eventListener = eventListener;
        nativeAdView.dp(2.0F);
        Context context = nativeAdView.getContext();
        int feedHeight = StringDecoder.getFeedHeight();

        // White panel at the bottom of the ad view that holds all content
        nativeAdView.contentLayout = new FrameLayout(context);
        nativeAdView.contentLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, nativeAdView.dp(feedHeight));
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nativeAdView.addView(nativeAdView.contentLayout, panelParams);

        LinearLayout mediaRow = new LinearLayout(context);
        mediaRow.setOrientation(LinearLayout.HORIZONTAL);
        mediaRow.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int rowMargin = nativeAdView.dp(6.0F);
        rowParams.setMargins(rowMargin, rowMargin, rowMargin, rowMargin);
        nativeAdView.contentLayout.addView(mediaRow, rowParams);

        ImageView imageView = new ImageView(context);
        float imageSize = feedHeight - 10;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                nativeAdView.dp(imageSize),
                nativeAdView.dp(imageSize));
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.WHITE);
        mediaRow.addView(imageView);

        // Pattern type 5 carries a video instead of an image
        if (5 == nativeAdView.ad.getPatternType()) {
            View videoView = nativeAdView.ad.getVideoView(context);
            int videoHeight = nativeAdView.dp(feedHeight - 6);
            int videoWidth = videoHeight * 960 / 540;
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
            mediaRow.addView(videoView);
            imageView.setVisibility(View.GONE);
        } else {
            if (nativeAdView.ad.getImageList() != null && nativeAdView.ad.getImageList().size() > 0) {
                MMAdImage image = nativeAdView.ad.getImageList().get(0);
                ImageLoader.with(context).load(imageView, image.getUrl());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                int imageHeight = nativeAdView.dp(imageSize);
                imageParams.width = imageHeight * 480 / 320;
                imageParams.height = imageHeight;
            } else {
                MMAdImage icon = nativeAdView.ad.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageLoader.with(context).load(imageView, nativeAdView.ad.getIcon().getUrl());
                }
            }
        }

        LinearLayout textRow = new LinearLayout(context);
        textRow.setOrientation(LinearLayout.HORIZONTAL);
        mediaRow.addView(textRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        columnParams.setMargins(nativeAdView.dp(6.0F), 0, 0, 0);
        columnParams.weight = 1.0F;
        textRow.addView(textColumn, columnParams);

        boolean hasTitle = !TextUtils.isEmpty(nativeAdView.ad.getTitle());
        TextView titleView = new TextView(context);
        titleView.setTextSize(13.0F);
        titleView.setTextColor(Color.BLACK);
        titleView.setMaxLines(2);
        titleView.setText(hasTitle ? nativeAdView.ad.getTitle() : nativeAdView.ad.getDescription());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = nativeAdView.dp(3.0F);
        titleView.setLayoutParams(titleParams);
        textColumn.addView(titleView);
        if (hasTitle) {
            TextView descriptionView = new TextView(context);
            descriptionView.setTextSize(10.0F);
            descriptionView.setTextColor(Color.GRAY);
            descriptionView.setText(nativeAdView.ad.getDescription());
            LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            descriptionParams.topMargin = nativeAdView.dp(3.0F);
            descriptionView.setLayoutParams(descriptionParams);
            textColumn.addView(descriptionView);
        }

        int actionSize = nativeAdView.dp((feedHeight > 80 ? 80 : feedHeight) / 2);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(actionSize, actionSize);
        actionParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        actionParams.rightMargin = nativeAdView.dp(10.0F);
        textRow.addView(new ActionButtonView(context), actionParams);

        TextView brandView = new TextView(context);
        brandView.setTextSize(8.0F);
        brandView.setTextColor(Color.GRAY);
        brandView.setSingleLine(true);
        brandView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        FrameLayout.LayoutParams brandParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        brandParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        brandParams.rightMargin = nativeAdView.dp(15.0F);
        brandParams.bottomMargin = nativeAdView.dp(5.0F);
        brandView.setLayoutParams(brandParams);
        nativeAdView.contentLayout.addView(brandView);

        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(nativeAdView);
        ArrayList<View> creativeViews = new ArrayList<>();
        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(0, 0);
        nativeAdView.ad.registerView(context, nativeAdView, mediaRow, clickViews, creativeViews,
                adLogoParams, nativeAdView.eventListener, new FeedInteractionListener());

        AdManager sharedManager = AdManager.Holder.INSTANCE;
        if (FeatureFlags.isAdvancedEnabled() && !sharedManager.skipOverlay) {
            ViewGroup closeParent = nativeAdView.contentLayout;
            int closePadding = nativeAdView.dp(3.0F);
            int closeSize = nativeAdView.dp(12.0F);
            View closeButton = new CloseButtonView(nativeAdView.getContext());
            closeButton.setPadding(closePadding, closePadding, closePadding, closePadding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParams.rightMargin = closeParams.topMargin = nativeAdView.dp(9.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (nativeAdView.closeListener == null) {
                nativeAdView.closeListener = new CloseListener();
            }
            if (!sharedManager.isTemplateMode() || !sharedManager.isCloseIntercepted(1)) {
                closeButton.setOnClickListener(nativeAdView.closeListener);
            }
            closeParent.addView(closeButton, closeParams);
        } else {
            ViewGroup closeParent = nativeAdView.contentLayout;
            int closePadding = nativeAdView.dp(4.0F);
            int closeSize = nativeAdView.dp(16.0F);
            View closeButton = new CloseButtonView(nativeAdView.getContext());
            closeButton.setPadding(closePadding, closePadding, closePadding, closePadding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParams.topMargin = closeParams.rightMargin = nativeAdView.dp(9.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (nativeAdView.closeListener == null) {
                nativeAdView.closeListener = new DismissListener();
            }
            closeButton.setOnClickListener(nativeAdView.closeListener);
            closeParent.addView(closeButton, closeParams);
        }

        try {
            ViewGroup.LayoutParams layoutParams = nativeAdView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                nativeAdView.setLayoutParams(layoutParams);
            }
            DisplayUtil.refresh(context);
            layoutParams.height = sharedManager.sizeHelper.getHeight(context, placement);
        } catch (Throwable ignored) {
        }

        FrameLayout outerWrapper = new AdContainer(activity);
        FrameLayout.LayoutParams outerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        outerParams.gravity = Gravity.CENTER;
        outerWrapper.setLayoutParams(outerParams);

        FrameLayout innerWrapper = new AdContainer(activity);
        FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        innerParams.gravity = Gravity.CENTER;
        innerWrapper.setLayoutParams(innerParams);
        outerWrapper.addView(innerWrapper);

        if (adManager.isTemplateMode() && fadeDuration > 0 && adManager.shouldFade(fadeDuration)) {
            adManager.fadeTo(outerWrapper, 0.1f);
            adManager.fadeTo(innerWrapper, 0.1f);
        } else {
            innerWrapper.setBackgroundColor(Color.WHITE);
        }
        innerWrapper.addView(nativeAdView);

        boolean sdkEnabled = SdkConfig.getInstance().enabled;
        ViewGroup targetParent;
        if (adManager.isTemplateMode() && !sdkEnabled) {
            targetParent = OverlayHelper.getInstance().createContainer(activity, slotType, parentGroup);
        } else {
            targetParent = parentGroup;
        }

        adManager.pendingAd = mmFeedAd;
        adManager.bindAdView(adManager.currentAdView);

        targetParent.addView(outerWrapper);
        adManager.currentAdView = outerWrapper;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        String errorMsg = (error != null) ? error.externalErrorCode : "";
        AdManager.reportError(adManager, callback, 3, errorMsg);
        adManager.reportFailure(activity, adKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                adSource, 3, ErrorUtil.getMessage(error, ""));
    }
}
