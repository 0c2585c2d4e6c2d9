package com.xiaomi.ad.mediation.splash;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdQueue;

/**
 * Stand-in splash loader: with no MMAdError queued it draws a plain splash into the
 * request's container and ends it after DURATION_MS; see MMAdQueue.
 */
public class MMAdSplash {
    public static final long DURATION_MS = 3000;

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onError(MMAdError error);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdQueue.answer(MMAdSplash.class, config, request -> {
            request.container.addView(MMAdQueue.plainView(request.container.getContext(), "Splash ad", Color.rgb(150, 20, 40)));
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, DURATION_MS);
        }, listener::onError);
    }
}
