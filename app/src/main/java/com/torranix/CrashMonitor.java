/*
 * Starts crash reporting once per process. start builds the Session, the switch manager, the
 * uploader and the crash handler in dependency order, registers the handler, and arms ANR watching
 * on the main looper. A daemon thread then loads the collector's switches, applies them to the
 * crash handler, rechecks whether ANR watching should run, and finally passes any native crash
 * record from the previous run to the uploader. Other classes reach the shared objects through
 * getInstance and its public fields, which stay null until start has run.
 */
package com.torranix;

import android.content.Context;
import android.os.Looper;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The crash SDK's start: creates Session, the report switches, the uploader and the crash
 * handler, registers the handler, starts ANR watching (AnrMonitor and its watchdog), reads the collector's switches and delivers a native crash
 * record left by the last run. The collector's address is
 * the setting {@code crash.collector.url}, by default this machine.
 */
public final class CrashMonitor {

    /** How reports are being delivered. */
    public static final class UploadState {
        /** Fatal crashes that closely followed another; non-zero marks the next reports. */
        public final AtomicInteger slowDownCount = new AtomicInteger();
    }

    /**
     * Created lazily under the class lock in getInstance, so there is one per process.
     */
    private static CrashMonitor instance;

    public final UploadState uploadState = new UploadState();
    public Session session;
    public AppConfigManager configManager;
    public TaskUploader uploader;
    public CrashHandler crashHandler;
    public AnrMonitor anrMonitor;

    public static synchronized CrashMonitor getInstance() {
        if (instance == null) {
            instance = new CrashMonitor();
        }
        return instance;
    }

    /**
     * A JVM system property read anew on every call; the local default applies whenever the
     * property is unset.
     */
    public static String collectorUrl() {
        return System.getProperty("crash.collector.url", "http://127.0.0.1:8711");
    }

    public synchronized void start(Context context) {
        // crashHandler doubles as the started flag, so a second call returns at once; synchronized
        // keeps two concurrent first calls from both building the objects.
        if (crashHandler != null) {
            return;
        }
        // Session comes first because the crash handler, the ANR monitor and createNativeReport
        // all take it.
        session = Session.getInstance(context);
        session.nativeHandler = new NativeCrashHandler();
        configManager = new AppConfigManager();
        // The uploader is given the same UploadState this instance exposes, so both see one
        // slowDownCount.
        uploader = new TaskUploader(uploadState);
        crashHandler = new CrashHandler(context, uploader, configManager, session);
        crashHandler.register();
        Settings2.init(context);
        anrMonitor = new AnrMonitor(context, configManager, session, new Dispatcher(), uploader);
        // The watchdog is stored on the monitor and started before refreshWatching(true) switches
        // watching on; the config thread may switch it off later.
        anrMonitor.callback = new AnrRolling(Looper.getMainLooper(), anrMonitor, 5000L);
        anrMonitor.callback.start();
        anrMonitor.refreshWatching(true);
        // Loading the switches and reading the native record run off the calling thread, so start
        // returns without waiting on either.
        Thread loader = new Thread(() -> {
            // When load fails, the local defaults stay in force and only the native record is
            // handled.
            if (configManager.load()) {
                crashHandler.applyRemoteSwitch(configManager.getConfig());
                anrMonitor.refreshWatching(anrMonitor.isEnabled());
            }
            // Runs whether or not the switches loaded, and after them when they did.
            sendNativeRecord(context);
        }, "crash-config");
        // As a daemon, this thread does not keep the process alive.
        loader.setDaemon(true);
        loader.start();
    }

    /** The folder where the native crash catcher leaves its record. */
    public static File recordDir(Context context) {
        // Sits under the app's private files folder, so the path stays the same across runs.
        return new File(context.getFilesDir(), "native_crash");
    }

    /** Reads the native crash record left in the record folder, delivers it and clears the folder. */
    public void sendNativeRecord(Context context) {
        File folder = recordDir(context);
        ConfigLoader.deleteEmptyFiles(folder.getPath());
        // createNativeReport is the factory ConfigLoader fills from the record; null means there
        // was nothing to deliver.
        DownloadItem report = ConfigLoader.loadFromFile(context, folder.getPath(), this::createNativeReport);
        if (report == null) {
            return;
        }
        // When immediate handling returns false, the report goes to the uploader's queue instead.
        if (!uploader.handleTask(report)) {
            uploader.enqueue(report, 3000L, false);
        }
        // The folder is emptied after the hand-off in either case, so the next start does not
        // deliver the same record again.
        for (File file : folder.listFiles()) {
            file.delete();
        }
    }

    DownloadItem createNativeReport(String processName, String threadName, long crashTime, String message,
                                            String address, String stack, String type, String versionName,
                                            String deviceModel, String systemLog, String userLog, String trackingId,
                                            byte[] data, java.util.Map<String, String> customKeys, boolean fatal,
                                            boolean uploaded) {
        DownloadItem report = new DownloadItem();
        // Type 1 is what this path sets, distinct from the 0 and 2 documented on DownloadItem.
        report.crashType = 1;
        report.processName = processName;
        report.threadName = threadName;
        report.crashTime = crashTime;
        report.exceptionMessage = message;
        report.exceptionAddress = address;
        report.exceptionStack = stack;
        report.exceptionType = type;
        report.versionName = versionName;
        report.deviceModel = deviceModel;
        report.systemLog = systemLog;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        report.userLogBytes = userLog == null ? null : userLog.getBytes();
        report.stackDigest = trackingId;
        report.extraBytes = data;
        report.customKeys = customKeys;
        // Both come from the current Session, so they describe this run rather than the run that
        // crashed.
        report.deviceToken = session.getDeviceToken();
        report.androidId = session.getAndroidId();
        return report;
    }
}
