/*
 * A mutable report record filled field by field by whichever path builds it. Fields a path leaves
 * unset keep Java defaults (null, 0, false), except id, which starts at -1. The crash, ANR and
 * native paths each fill their own subset.
 */
package com.torranix;

import java.util.Map;

/** One crash report: what happened, on which thread, and the app's and device's state then. */
public final class DownloadItem {

    /** 0 for a fatal crash, 2 for a non-fatal one. */
    public int crashType;
    public long crashTime;
    public String exceptionType;
    public String exceptionMessage;
    /** The top frame of the crashing stack. */
    public String exceptionAddress;
    public String exceptionStack;
    /**
     * On the native path this holds the record's tracking id.
     */
    public String stackDigest;
    public String processName;
    public String threadName;
    public Map<String, String> allThreadStacks;

    public String deviceToken;
    public String versionName;
    public String androidId;
    public String deviceModel;
    public String wifiMac;
    public int sdkLevel;
    public int sceneId;
    public int launchState;
    public long createdAt;

    public long memoryStats;
    public long availableStorage;
    public long externalStorageAvailable;
    public long freeRam;
    public long totalRam;
    public long totalStorage;

    public String systemLog;
    /**
     * Raw bytes; on the native path these are the record's user log text encoded with the default
     * charset.
     */
    public byte[] userLogBytes;
    public Map<String, String> userInfo;
    public Map<String, String> customKeys;
    public Map<String, String> extraInfo;
    public byte[] extraBytes;
    public Map<String, CrashPlugin> handlers;
    public Map<String, CrashPlugin> plugins;

    /** Set on a report read from a native crash record. */
    public boolean fromConfigFile;
    public String configValue;
    public String extraValue;
    public String secondaryValue;
    public boolean flagEnabled;
    public long longValue;
    public byte[] attachedData;

    /** Set on an ANR report: the stored report's id, a saved trace copy, and the app's state. */
    public long id = -1L;
    public String tracePath;
    public String buildInfo;
    public String timezone;
    public int orientation;
    public Map<String, String> extras;
}
