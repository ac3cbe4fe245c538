package com.torranix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/** Static reads of the device's details that a report carries. */
public final class DeviceInfo {

    /** Paths of an su binary: any of them present means the device is rooted. */
    public static final String[] genericStrings = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/su/bin/su"};

    /** The two system properties that Session.getSystemProps reads, once each. */
    public static String cachedValue;
    public static String cachedOtherValue;

    private DeviceInfo() {
    }

    public static String getOsType() {
        return "Android";
    }

    public static String getSystemVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The device's Android id, or null when it cannot be read. */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /** An id of this installation, kept in the app's preferences. */
    public static String getUniqueId(Context context) {
        if (context == null) {
            return null;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("crash_device", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    /** The Android id when there is one, else this installation's id; {@code fallback} allows the latter. */
    public static String getPropertyValue(Context context, boolean fallback) {
        String id = context == null ? null : getAndroidId(context);
        return id == null && fallback ? getUniqueId(context) : id;
    }

    public static boolean isRooted(Context context) {
        for (String path : genericStrings) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /** True when the app runs debuggable, where its code can be hooked. */
    public static boolean isHooked(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getCpuType() {
        return System.getProperty("os.arch");
    }

    /** Total bytes of the internal data storage. */
    public static long getTotalStorage() {
        return Environment.getDataDirectory().getTotalSpace();
    }

    /** Bytes of memory the app's runtime may use. */
    public static long getTotalMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
