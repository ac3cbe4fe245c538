/*
 * Gathers device facts for reports through static reads of Build, Settings, ActivityManager and
 * the runtime. Only the two property fields hold state, and Session fills them. Id lookup falls
 * back from the Android id to a random per-install UUID kept in preferences.
 */
package com.torranix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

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
        // SDK_INT as text, for example "34", not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The device's Android id, or null when it cannot be read. */
    public static String getAndroidId(Context context) {
        try {
            // Any Throwable is logged and yields null, so a report is still built without the id.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /** An id of this installation, kept in the app's preferences. */
    public static String getUniqueId(Context context) {
        // A null context gives null rather than an id that could not be stored.
        if (context == null) {
            return null;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("crash_device", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        // The id survives restarts but not an uninstall or a data clear, since it lives only in
        // the app's preferences.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    /** The Android id when there is one, else this installation's id; {@code fallback} allows the latter. */
    public static String getPropertyValue(Context context, boolean fallback) {
        String id = context == null ? null : getAndroidId(context);
        // Example: with an unreadable Android id and fallback true, the install UUID is returned;
        // with fallback false, null is returned.
        return id == null && fallback ? getUniqueId(context) : id;
    }

    /** True on an emulator: a generic build, or the emulator's hardware. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }

    /** True when the app runs debuggable, where its code can be hooked. */
    public static boolean isHooked(Context context) {
        // Only the debuggable flag is checked; a null context counts as not hooked.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getCpuAbi() {
        // The first entry is the preferred ABI; an empty list gives null.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getCpuType() {
        // The runtime's os.arch property, whose naming can differ from the ABI names that
        // getCpuAbi returns.
        return System.getProperty("os.arch");
    }

    /** Total bytes of the device's memory. */
    public static long getTotalRam(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Physical RAM as ActivityManager reports it, not the app's heap limit returned by
        // getTotalMemory.
        return info.totalMem;
    }

    /** Bytes of memory the app's runtime may use. */
    public static long getTotalMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static boolean isExternalStorageMounted() {
        // Only the fully mounted state counts, so read-only media returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
