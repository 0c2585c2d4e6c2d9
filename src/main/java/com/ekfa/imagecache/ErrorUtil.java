/*
 * Gives an ad error's toString text, or the fallback when the error is null.
 */
package com.ekfa.imagecache;

import com.xiaomi.ad.mediation.MMAdError;

public class ErrorUtil {
    public static String getMessage(MMAdError error, String fallback) {
        return error == null ? fallback : error.toString();
    }
}
