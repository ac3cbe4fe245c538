/*
 * Reads the app's own package details from a Context: getPackageInfo logs any failure and returns
 * null, and getPackageName returns null only when the context is null.
 */
package com.torranix;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class PackageUtil {

    private PackageUtil() {
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
