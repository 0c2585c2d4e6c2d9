/*
 * Tells whether a package is installed by asking the PackageManager for its info.
 */
package com.adsdk.imagecache;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name is answered false without querying the system.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
