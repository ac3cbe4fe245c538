/*
 * Declares one factory method that turns a native crash record's fields, custom keys and raw bytes
 * into a DownloadItem report, with fatal and uploaded passed as flags.
 */
package com.torranix;

import java.util.Map;

/** Makes the report of a native crash from the values of its record (ConfigLoader.buildDownloadItem). */
public interface TaskFactory {

    DownloadItem create(String processName, String threadName, long crashTime, String message, String address,
                        String stack, String type, String versionName, String deviceModel, String systemLog,
                        String userLog, String trackingId, byte[] data, Map<String, String> customKeys,
                        boolean fatal, boolean uploaded);
}
