/*
 * Samples free heap and storage at the moment of the call; every method reads live values, and
 * isLowMemory builds on getMemoryStats.
 */
package com.torranix;

import android.os.Environment;

/** The free resources at the moment of a report. */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    /** Free bytes of the app's runtime memory. */
    public static long getMemoryStats() {
        Runtime runtime = Runtime.getRuntime();
        // Unallocated heap plus free space inside the allocated part: max 256 MB, total 64 MB and
        // free 16 MB give 208 MB.
        return runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
    }

    /** Less than a tenth of the app's runtime memory is free. */
    public static boolean isLowMemory() {
        return getMemoryStats() < Runtime.getRuntime().maxMemory() / 10;
    }

    /** Free bytes of the internal data storage. */
    public static long getAvailableStorage() {
        return Environment.getDataDirectory().getUsableSpace();
    }

    /** Free bytes of the external storage, or 0 when it is not mounted. */
    public static long getExternalStorageAvailable() {
        // An unmounted card and a full one both read as 0.
        return DeviceInfo.isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getUsableSpace() : 0;
    }
}
