/*
 * Holds a feed ad's parts (the ad, its event listener, content layout and close listener) beside a
 * dismiss listener fixed at construction, and converts dp sizes to pixels with this view's display
 * metrics.
 */
package com.wc.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ekfa.imagecache.AdEventListener;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The view a feed ad is laid out in. */
public class NativeAdView extends RelativeLayout {
    public final NativeAdDismissListener dismissListener;
    public MMFeedAd ad;
    public AdEventListener eventListener;
    public FrameLayout contentLayout;
    public View.OnClickListener closeListener;

    public NativeAdView(Context context, NativeAdDismissListener dismissListener) {
        super(context);
        this.dismissListener = dismissListener;
    }

    /**
     * The cast truncates: at density 1.5, dp(3) gives 4.5 and returns 4.
     */
    public int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
