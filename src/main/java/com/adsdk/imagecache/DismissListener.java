package com.adsdk.imagecache;

import android.view.View;
import android.view.ViewParent;

import com.wc.ads.NativeAdView;

/** The feed banner's close button: dismisses the ad view it sits in. */
public class DismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        for (ViewParent parent = v.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NativeAdView) {
                ((NativeAdView) parent).dismissListener.onDismiss();
                return;
            }
        }
    }
}
