/*
 * Reads private fields off the ad SDK's objects by reflection. read looks up a field by name; text
 * and number turn its value into a String or an int. Every field name comes from
 * StringDecoder.decode. The public getters are thin wrappers, so a null object or a field that
 * cannot be read gives null for text and -1 for numbers. logShown and markCached only write to the
 * log.
 */
package com.ekfa.imagecache;

import android.util.Log;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.lang.reflect.Field;

/**
 * Reads details off the ad network's own ad object. The field names are hidden
 * (StringDecoder), so here nothing is found and the callers take their defaults.
 */
public class AdInfoUtil {
    private static final String TAG = "AdInfoUtil";
    public static final String EXTRACT_METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * getDeclaredField searches only the object's runtime class, not its superclasses; a null
     * target or a failed lookup gives null.
     */
    static Object read(Object target, String fieldName) {
        if (target == null) {
            return null;
        }
        try {
            Field field = target.getClass().getDeclaredField(fieldName);
            // setAccessible lets private fields be read.
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static String text(Object target) {
        Object value = read(target, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any value is turned into text through toString; null stays null.
        return value == null ? null : value.toString();
    }

    static int number(Object target) {
        Object value = read(target, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only Number values count: an Integer 5 gives 5, while a String "5" or null gives -1.
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    public static Object getRawAd(MMFeedAd ad) {
        return read(ad, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object extractAdObject(MMFullScreenInterstitialAd ad) {
        return read(ad, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getTitle(Object rawAd) {
        return text(rawAd);
    }

    public static String getPackageName(Object rawAd) {
        return text(rawAd);
    }

    public static int getAdType(Object rawAd) {
        return number(rawAd);
    }

    public static String getSourceName(Object adObject) {
        return text(adObject);
    }

    public static String getSourceId(Object adObject) {
        return text(adObject);
    }

    public static int getEcpm(Object adObject) {
        return number(adObject);
    }

    public static void logShown(ViewGroup container, boolean isBanner, boolean isFullscreen) {
        Log.i(TAG, "shown in " + container + (isBanner ? " as banner" : "") + (isFullscreen ? " full screen" : ""));
    }

    public static void markCached(Object ad, boolean cached) {
        Log.i(TAG, ad + " cached: " + cached);
    }
}
