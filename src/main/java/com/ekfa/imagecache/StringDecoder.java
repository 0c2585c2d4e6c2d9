package com.ekfa.imagecache;

import android.content.Context;

/**
 * decode stands for the decoder of the ad layer's hidden strings: it decodes nothing and
 * gives back empty text. The other members size the feed banner and format an ad's weight.
 */
public class StringDecoder {
    private static int feedHeight = 80;

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String formatWeight(int weight) {
        return String.valueOf(weight);
    }

    /** Sets the feed banner's height, in dp, for the ads to come. */
    public static void prepare(Context context, int heightDp) {
        feedHeight = heightDp;
    }

    public static int getFeedHeight() {
        return feedHeight;
    }
}
