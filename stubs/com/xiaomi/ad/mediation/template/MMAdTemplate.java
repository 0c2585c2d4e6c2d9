package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdQueue;

import java.util.Collections;
import java.util.List;

/** Stand-in loader for template ads, drawn into the request's container; see MMAdQueue. */
public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdQueue.answer(MMAdTemplate.class, new MMTemplateAd(config),
                ad -> listener.onTemplateAdLoaded(Collections.singletonList(ad)), listener::onTemplateAdLoadError);
    }
}
