package com.xiaomi.ad.mediation;

/** Stand-in for an ad's picture: its address. */
public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
