package com.xiaomi.ad.mediation.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/** Stand-in for a reward video: no video plays; once shown it rewards after VIDEO_MS, unless a run or test makes it fail first. */
public class MMRewardVideoAd {
    public static final long VIDEO_MS = 1000;

    public interface RewardVideoAdInteractionListener {
        void onAdReward();

        void onAdError(MMAdError error);
    }

    public MMAdConfig config;
    private RewardVideoAdInteractionListener listener;
    private boolean ended;

    public MMRewardVideoAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!ended && listener != null) listener.onAdReward();
            ended = true;
        }, VIDEO_MS);
    }

    public void fail(MMAdError error) {
        if (!ended && listener != null) listener.onAdError(error);
        ended = true;
    }
}
