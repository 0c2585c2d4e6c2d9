package com.qq.e.ads.cfg;

/** Stand-in for the GDT SDK's video settings: plain values. */
public class VideoOption {
    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;
    }

    public int autoPlayPolicy;
    public boolean autoPlayMuted, detailPageMuted, needCoverImage, needProgressBar, enableDetailPage, enableUserControl;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) { option.autoPlayPolicy = policy; return this; }
        public Builder setAutoPlayMuted(boolean muted) { option.autoPlayMuted = muted; return this; }
        public Builder setDetailPageMuted(boolean muted) { option.detailPageMuted = muted; return this; }
        public Builder setNeedCoverImage(boolean need) { option.needCoverImage = need; return this; }
        public Builder setNeedProgressBar(boolean need) { option.needProgressBar = need; return this; }
        public Builder setEnableDetailPage(boolean enable) { option.enableDetailPage = enable; return this; }
        public Builder setEnableUserControl(boolean enable) { option.enableUserControl = enable; return this; }

        public VideoOption build() {
            return option;
        }
    }
}
