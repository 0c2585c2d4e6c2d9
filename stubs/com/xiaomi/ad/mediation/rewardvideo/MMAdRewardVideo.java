package com.xiaomi.ad.mediation.rewardvideo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdQueue;

/** Stand-in loader for reward videos; see MMAdQueue. */
public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdQueue.answer(MMAdRewardVideo.class, new MMRewardVideoAd(config),
                listener::onRewardVideoAdLoaded, listener::onRewardVideoAdLoadError);
    }
}
