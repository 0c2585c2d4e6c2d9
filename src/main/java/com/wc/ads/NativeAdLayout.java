package com.wc.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adkit.imagecache.CloseClickListener;
import com.ekfa.imagecache.DisplayUtil;
import com.adsdk.imagecache.ImageLoader;
import com.adkit.imagecache.ShapeUtil;
import com.ekfa.imagecache.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLayout extends NativeAdContainer {
    public static int defaultHeight = 65;
    public static int cachedBaseWidth = 0;

    public ImageView coverImage;
    public MediaView mediaView;
    public NativeUnifiedADData adData;
    public List<View> clickableViews = new ArrayList<>();
    public View.OnClickListener clickListener;

    public void bindAdData(final NativeUnifiedADData adData, View.OnClickListener clickListener) {
        this.adData = adData;
        this.clickListener = clickListener;
        setBackgroundColor(Color.WHITE);
        Context context = getContext();

        LinearLayout background = new LinearLayout(context);
        addView(background, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int inset = dpToPx(3);
        containerParams.setMargins(inset, inset, inset, inset);

        addView(container, containerParams);
        clickableViews.add(container);

        int defaultSize = dpToPx(getDefaultHeightDip() - 10);
        ImageView iconView = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(defaultSize, defaultSize);
        iconView.setLayoutParams(iconParams);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(iconView);
        int type = adData.getAdPatternType();

        String iconUrl = adData.getIconUrl();
        String imageUrl = adData.getImgUrl();
        List<String> imageList = adData.getImgList();
        if (TextUtils.isEmpty(imageUrl) && imageList != null && imageList.size() > 0) {
            imageUrl = imageList.get(0);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(context).load(iconView, imageUrl);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            int imageSize = dpToPx(getDefaultHeightDip() - 5);
            iconParams.width = (int) (imageSize * 16F / 9F);
            iconParams.height = imageSize;
        } else if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.with(context).load(iconView, adData.getIconUrl());
        }

        // Pattern type 2 is a video ad
        if (adData.getAdPatternType() == 2) {
            int videoHeight = dpToPx(getDefaultHeightDip() - 5);
            MediaView videoView = new MediaView(context);
            LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams((int) (videoHeight * 16F / 9F), videoHeight);
            videoView.setBackgroundColor(Color.TRANSPARENT);
            container.addView(videoView, videoParams);
            videoView.setVisibility(View.GONE);
            coverImage = iconView;
            mediaView = videoView;
        }

        LinearLayout textRow = new LinearLayout(context);
        textRow.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(textRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(dpToPx(10), 0, dpToPx(5), 0);
        textParams.weight = 1;
        textRow.addView(textContainer, textParams);

        TextView titleView = new TextView(context);
        titleView.setTextSize(14);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(adData.getTitle());
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textContainer.addView(titleView);

        TextView descView = new TextView(context);
        descView.setTextSize(10);
        descView.setTextColor(Color.GRAY);
        descView.setText(adData.getDesc());
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = dpToPx(2);

        descView.setLayoutParams(descParams);
        textContainer.addView(descView);

        int logoSize = dpToPx((getDefaultHeightDip() <= 80 ? getDefaultHeightDip() : 80) / 2);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        logoParams.rightMargin = dpToPx(7);
        View logoView = new AdLogoView(context);
        textRow.addView(logoView, logoParams);
        clickableViews.add(logoView);

        int padding = dpToPx(1);
        int iconSize = dpToPx(9);
        View closeButton = new CloseButtonView(getContext());
        closeButton.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        closeParams.topMargin = closeParams.rightMargin = dpToPx(9);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        if (this.clickListener == null)
            this.clickListener = new CloseClickListener(this);
        closeButton.setOnClickListener(this.clickListener);
        addView(closeButton, closeParams);

        try {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                setLayoutParams(params);
            }

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            params.width = screenWidth > screenHeight ? screenHeight : screenWidth;
            params.height = dpToPx(getDefaultHeightDip());
        } catch (Throwable ignore) {
        }
    }

    public NativeAdLayout(Context context) {
        super(context);
    }

    public static void setDefaultHeight(Context context, int width) {
        if (width > 0 && NativeAdLayout.cachedBaseWidth != width) {
            try {
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                screenHeight = DisplayUtil.pxToDp(context, screenHeight);
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                screenWidth = DisplayUtil.pxToDp(context, screenWidth);
                int size = screenHeight <= screenWidth ? screenWidth : screenHeight;

                // Scale relative to a 739dp reference screen length
                NativeAdLayout.defaultHeight = (int) (size * 1.0F / 739 * width);
                NativeAdLayout.cachedBaseWidth = width;
            } catch (Throwable e) {
                NativeAdLayout.defaultHeight = width;
            }
        }
    }

    private int getDefaultHeightDip() {
        int height = NativeAdLayout.defaultHeight;
        if (height <= 60)
            return 60;
        if (height >= 150)
            return 150;
        return height;
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWeight = dpToPx(1);
        int cornerRadii = dpToPx(5);
        int strokeColor = Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {}));
        int solidColor = Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {}));
        final GradientDrawable gradientDrawable = ShapeUtil.createSolidDrawable(solidColor);
        gradientDrawable.setCornerRadius(cornerRadii);
        gradientDrawable.setStroke(strokeWeight, strokeColor);
        return gradientDrawable;
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    public int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    public void loadVideo() {
        if (adData.getAdPatternType() != 2 || mediaView == null)
            return;

        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(false);
        builder.setEnableUserControl(false);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }

        mediaView.setVisibility(View.VISIBLE);
        adData.bindMediaView(mediaView, builder.build(), new VideoListenerStub());
    }
}
