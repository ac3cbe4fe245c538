/*
 * Watches a trace directory for closed files, decides whether each write marks an
 * application-not-responding event in this process, and builds, stores and sends a crash report
 * for it. Control arrives two ways: TraceObserver calls handleTraceFile, and the block-event
 * interface calls handleBlockEvent for main-looper stalls. Both paths poll ActivityManager through
 * findAnrInfo, keep only results whose pid matches this process, and end in reportAnr. reportAnr
 * saves a filtered trace copy into traceDir, and cleanOldTraces later prunes those copies. The
 * collectState gate, the lastReportTime throttle and the observer/enabled pair are shared between
 * the observer thread, the block-event caller and the watching controls, which lock on this
 * instance.
 */
package com.torranix;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * As a BlockEventHandler, stalls reported on the main looper reach the same reportAnr path as
 * trace-file events, but that path skips the collectState gate and the ten-second throttle.
 */
public final class AnrMonitor implements BlockEventHandler {
    
    /**
     * 0 means idle and 1 means collecting. reportAnr sets 3 while copying a trace. handleTraceFile
     * proceeds only from 0 and always puts 0 back in its finally block.
     */
    public AtomicInteger collectState = new AtomicInteger(0);
    public AnrRolling callback;
    public final Context appContext;

    public final Session session;
    public final TaskUploader reporter;
    /**
     * Starts at -1, so the first accepted event always clears the ten-second gap check. For a
     * current timestamp T, the gap is T + 1.
     */
    public long lastReportTime = -1L;
    public int retries;
    /**
     * The requested on/off flag; refreshWatching combines it with the config's anrEnabled to
     * decide whether the observer should run.
     */
    public boolean enabled = true;
    /**
     * Non-null exactly while a watch is active; isWatching tests this field and nothing else.
     */
    public FileObserver observer;
    public final Dispatcher executor;
    /**
     * Made in advance so the OutOfMemoryError branch of findAnrInfo has an object to return
     * without allocating. The handlers keep findAnrInfo's result in their own variable.
     */
    public ActivityManager.ProcessErrorStateInfo lastErrorInfo;
    /**
     * Private app directory that holds the saved trace copies written by reportAnr and scanned by
     * cleanOldTraces.
     */
    public final String traceDir;
    public final AppConfigManager configManager;

    public AnrMonitor(final Context context, final AppConfigManager configManager,
                       final Session session, final Dispatcher dispatcher, final TaskUploader reporter) {
        appContext = FileUtils.getAppContext(context);
        // getDir creates the directory if it is absent.
        traceDir = context.getDir(decodeString(0, 5, 3606), Context.MODE_PRIVATE).getAbsolutePath();
        this.session = session;
        executor = dispatcher;
        this.configManager = configManager;
        this.reporter = reporter;
        lastErrorInfo = new ActivityManager.ProcessErrorStateInfo();
    }

    /**
     * 查找 anr 信息
     *
     * @return 错误信息
     */
    public final ActivityManager.ProcessErrorStateInfo findAnrInfo(Context context, long maxSearchTime) {
        // Returns the first process ActivityManager reports as NOT_RESPONDING, whichever process
        // it belongs to, so callers must compare the pid. When nothing is found, the
        // post-increment test returns null only after the 21st half-second sleep, which blocks the
        // caller for about 10.5 seconds.
        try {
            Logger.debug(decodeString(5, 13, 8806));
            ActivityManager am = (ActivityManager) context
                    .getSystemService(decodeString(13, 21, 2719));

            // polls every 500 ms, at most 21 times; maxSearchTime is not used
            int findCount = 0;
            while (true) {
                Logger.debug(decodeString(21, 29, 4538));
                List<ActivityManager.ProcessErrorStateInfo> crashes = am.getProcessesInErrorState();
                // getProcessesInErrorState can return null when no process is in an error state;
                // that case just waits and polls again.
                if (crashes != null) {
                    for (ActivityManager.ProcessErrorStateInfo info : crashes) {
                        if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                            Logger.debug(decodeString(29, 35, 8114));
                            return info;
                        }
                    }
                }

                FileUtils.sleep(500L);

                if (findCount++ >= 20L) {
                    Logger.debug(decodeString(35, 39, 1800));
                    return null;
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        } catch (OutOfMemoryError e) {
            lastErrorInfo.pid = android.os.Process.myPid();
            lastErrorInfo.shortMsg = decodeString(39, 93, 3611) + e.getMessage();
            return lastErrorInfo;
        }
        return null;
    }

    private static final int OLD_TRACE_SAVED = 7;

    /**
     * Deletes saved trace copies older than seven days, plus any copy whose name cannot be read.
     * It runs on the executor each time watching starts.
     */
    public final void cleanOldTraces() {
        // Cutoff is now minus 7 × 86,400,000 = 604,800,000 ms. A copy stamped three days ago is
        // kept, and one stamped eight days ago is deleted.
        long curTimeMillis = FileUtils.currentTime() - (OLD_TRACE_SAVED * 24L * 60L * 60L * 1000L);
        File trace = new File(traceDir);
        if (!trace.exists() || !trace.isDirectory()) {
            return;
        }

        try {
            File[] files = trace.listFiles();
            if (files != null && files.length != 0) {
                String anrPrefix = decodeString(93, 105, 93);
                String anrSuffix = decodeString(105, 109, 9566);
                int cnt = 0;
                for (File eachFile : files) {
                    String fileName = eachFile.getName();
                    Logger.debug(decodeString(109, 129, 7019) + fileName);
                    // Files without the prefix are never touched, so other content in the
                    // directory survives.
                    if (fileName.startsWith(anrPrefix)) {
                        try {
                            int index = fileName.indexOf(anrSuffix);
                            // Only a parsed timestamp at or after the cutoff skips deletion. A
                            // name where the suffix is missing or at index 0, or a number that
                            // fails to parse, falls through to delete.
                            if (index > 0) {
                                long time = Long.parseLong(fileName.substring(anrPrefix.length(), index));
                                if (time >= curTimeMillis) {
                                    continue;
                                }
                            }
                        } catch (Throwable thr) {

                            Logger.debug(decodeString(129, 165, 2480) + fileName);
                        }
                        if (eachFile.delete()) {
                            ++cnt;
                        }
                    }
                }
                Logger.debug(decodeString(165, 213, 3097) + cnt);
            }
        } catch (Throwable e) {
            // A failure while listing or deleting stops the loop and is only logged, so some files
            // may already be gone.
            Logger.logStackTrace(e);
        }
    }

    /**
     * Trace file handler
     *
     * @param nativeTracePath trace file path
     */
    public final void handleTraceFile(final String nativeTracePath) {
        // The check and the set happen under one lock, so only one collection runs at a time.
        // Events that arrive meanwhile are dropped, not queued.
        synchronized (this) {
            if (collectState.get() != 0) {
                Logger.debug(decodeString(213, 234, 8318));
                return;
            } else {
                collectState.set(1);
            }
        }
        
        try {
            Logger.debug(decodeString(234, 272, 5724));

            TraceInfo traceInfo = TraceParser.readTraceInfo(nativeTracePath, false);
            // Uses the timestamp parsed from the trace when there is one; a missing TraceInfo or a
            // -1 value falls back to the wall clock.
            long curTime = traceInfo != null ? traceInfo.timestamp : -1L;
            if (curTime == -1L) {
                Logger.warn(decodeString(272, 307, 6554));
                curTime = System.currentTimeMillis();
            }

            // Math.abs also throttles timestamps earlier than the last report. With lastReportTime
            // = 100,000 and curTime = 105,000, the gap is 5,000, which is under 10,000, so the
            // event is dropped. The window is taken before the stack and pid checks, so a later
            // early return still uses it up.
            long interval = Math.abs(curTime - lastReportTime);
            if (interval < 10 * 1000L) {
                Logger.warn(decodeString(307, 343, 5479), 10 * 1000);
                return;
            } else {
                lastReportTime = curTime;
            }

            collectState.set(1);
            
            Map<String, String> stacks = null;
            try {
                // A throwable from the stack dump ends collection without a report, and the
                // finally block still resets collectState.
                stacks = FileUtils.getAllThreadStacks(20480, false);
            } catch (Throwable e) {
                Logger.logStackTrace(e);
                Logger.error(decodeString(454, 480, 209));
                return;
            }
            if (stacks == null || stacks.size() <= 0) {
                Logger.warn(decodeString(420, 454, 5686));
                return;
            }

            // Can block this thread, which is the observer's event thread, for about 10.5 seconds
            // while polling.
            ActivityManager.ProcessErrorStateInfo errorInfo = findAnrInfo(appContext, 10000L);
            if (errorInfo == null) {
                Logger.debug(decodeString(343, 368, 9047));
                return;
            }

            // A trace write can come from another app's ANR. Only a not-responding entry whose pid
            // is this process leads to a report.
            if (errorInfo.pid != android.os.Process.myPid()) {
                Logger.debug(decodeString(368, 382, 83), errorInfo.processName);
                return;
            }
            Logger.info(decodeString(382, 420, 2680));
            // Runs while collectState is 1; reportAnr may raise it to 3 while copying the trace
            // file.
            reportAnr(appContext, nativeTracePath, errorInfo, curTime, stacks);
            
        } catch (Throwable e) {
            if (!Logger.logStackTrace(e)) {
                e.printStackTrace();
            }
            Logger.error(decodeString(480, 499, 6302), e.getClass().toString());
        } finally {
            // Runs on every exit, including the early returns above, and reopens the gate for the
            // next event.
            collectState.set(0);
        }
    }

    /**
     * Effective watching is the requested flag AND the config's anrEnabled. When peekInstance
     * returns null, only the requested flag counts. For example, requested true with anrEnabled
     * false gives false, which stops a running observer. Start or stop happens only when the
     * result differs from the current state.
     */
    public final void refreshWatching(boolean watchingFlag) {
        
        setEnabled(watchingFlag);

        boolean flag = isEnabled();
        AppConfigManager appConfigManager = AppConfigManager.peekInstance();
        if (appConfigManager != null) {
            flag = flag && appConfigManager.getConfig().anrEnabled;
        }

        if (flag != isWatching()) {
            Logger.info(decodeString(499, 516, 9107), flag);
            setWatching(flag);
        }

    }

    /**
     * 上传 anr 信息
     *
     * @param context       context 对象
     * @param traceFilePath 本轮最新的 trace 文件路径
     * @param errInfo       由 am 得到的错误信息, 可能为 null
     * @param tombTimestamp 指定的文件的时间戳
     * @param stacks        调用栈
     * @return 报告是否成功
     */
    public final boolean reportAnr(Context context, String traceFilePath,
                              ActivityManager.ProcessErrorStateInfo errInfo, long tombTimestamp, Map<String, String> stacks) {
        
        // A one-character separator. It cuts exceptionAddress out of the stack and joins fields in
        // each line of the saved trace copy.
        String remarkStart = decodeString(516, 517, 2475);
        String pname = "";
        String shortMsg = "";
        String longMsg = "";
        // With no error info, process name and both messages stay empty strings.
        if (errInfo != null) {
            pname = errInfo.processName;
        }
        if (errInfo != null) {
            shortMsg = errInfo.shortMsg;
        }
        if (errInfo != null) {
            longMsg = errInfo.longMsg;
        }

        // The main-thread stack is the first key that starts with the main thread's name. With
        // several matches, HashMap iteration order decides which one is used.
        final Thread mainThread = Looper.getMainLooper().getThread();
        String mainStack = null;
        if (stacks != null) {
            for (String name : stacks.keySet()) {
                if (name.startsWith(mainThread.getName())) {
                    mainStack = stacks.get(name);
                    break;
                }
            }
        }

        // An empty or missing main-thread stack is replaced by fixed text, so the report always
        // has a non-empty exceptionStack.
        if (TextUtils.isEmpty(mainStack)) {

            mainStack = decodeString(517, 568, 8813);
        }

        Logger.debug(decodeString(568, 634, 4279), tombTimestamp, null, pname, mainStack, shortMsg, longMsg, stacks != null ? stacks.size() : 0);

        // When collection is disabled, only a summary is logged through logReport, with a null
        // report. Nothing is stored or sent, and the method returns false.
        if (!configManager.getConfig().collectEnabled) {
            Logger.warn(decodeString(634, 680, 4453));
            String deviceId = FileUtils.getDeviceId();

            TaskUploader.logReport(decodeString(680, 683, 1238), deviceId, pname, decodeString(683, 687, 5033), mainStack, null);

            return false;
        }

        Logger.info(decodeString(687, 724, 7140));
        DownloadItem report = new DownloadItem();
        // All fields are filled inside one try. A throwable partway through leaves later fields
        // unset, but the report is still stored and sent below.
        try {
            report.memoryStats = DeviceInfo2.getMemoryStats();
            report.availableStorage = DeviceInfo2.getAvailableStorage();
            report.externalStorageAvailable = DeviceInfo2.getExternalStorageAvailable();
            report.freeRam = session.getFreeRam();
            report.totalRam = session.getTotalRam();
            report.totalStorage = session.getTotalStorage();
            // The system log, and the onFinished call further down, happen only when the device is
            // not low on memory.
            if (!DeviceInfo2.isLowMemory()) {
                report.systemLog = FileUtils.readSystemLog(appContext, 20480, null);
            }

            report.crashType = 3;

            report.deviceToken = session.getDeviceToken();
            report.versionName = session.appVersion;
            report.androidId = session.getAndroidId();
            report.buildInfo = session.getBuildInfo();

            report.exceptionType = decodeString(724, 737, 5333);
            report.exceptionMessage = shortMsg;
            report.exceptionStack = mainStack;
            report.extraInfo = new HashMap<>();
            report.extraInfo.put(decodeString(737, 748, 6313), longMsg);

            // exceptionAddress is the stack text before the first separator, and only when the
            // index is greater than 0. For "abc" + separator + "def", the index is 3 and the
            // result is "abc". A separator at index 0 or no separator gives the fixed default.
            int remarkIndex = -1;
            if (report.exceptionStack != null) {
                remarkIndex = report.exceptionStack.indexOf(remarkStart);
            }
            report.exceptionAddress = remarkIndex > 0 ? report.exceptionStack.substring(0, remarkIndex) : decodeString(748, 756, 3295);
            report.crashTime = tombTimestamp;
            if (report.exceptionStack != null) {
                // The digest is computed over the stack's bytes in the platform default charset.
                report.stackDigest = FileUtils.digest(report.exceptionStack.getBytes());
            }
            report.allThreadStacks = stacks;
            report.processName = pname;
            report.threadName = decodeString(756, 763, 6474);
            report.wifiMac = session.getWifiMac();
            session.getHandlers();
            report.handlers = null;
            session.getPlugins();
            report.plugins = null;
            report.tracePath = null;
            report.timezone = session.timezone;
            report.createdAt = session.createdAt;
            report.extras = session.extras;

            if (!DeviceInfo2.isLowMemory()) {
                reporter.onFinished(report);
            }

            report.sdkLevel = session.getSdkLevel();
            report.orientation = session.orientation;
            report.userInfo = session.getUserInfo();

            report.customKeys = session.getCustomKeys();
            report.userLogBytes = LogRecorder.snapshot();
        } catch (Throwable e) {
            if (!Logger.logStackTrace(e)) {
                e.printStackTrace();
            }
        }

        // The insert is expected to set report.id, and a negative id means it failed. Either way
        // the report continues to the trace handling and the reporter.
        Settings2.getInstance().store.insert(report);
        if (report.id >= 0L) {
            Logger.info(decodeString(763, 789, 3640));
        } else {
            Logger.warn(decodeString(789, 812, 1947));
        }

        final String SUFFIX = decodeString(812, 816, 9861);
        final String PREFIX = decodeString(816, 828, 7676);

        // The observer path passes an existing trace file, and a filtered copy of it is written.
        // The block-event path passes "", which never exists, so the else branch looks for a copy
        // saved in the last 30 seconds.
        if (traceFilePath != null && new File(traceFilePath).exists()) {
            
            // The name is PREFIX + timestamp + SUFFIX, the same pattern that cleanOldTraces and
            // the else branch parse back.
            String saveName = new File(traceDir, PREFIX + tombTimestamp + SUFFIX)
                    .getAbsolutePath();
            collectState.set(3);

            boolean traceCopied = false;
            final String mainKey = decodeString(828, 832, 1450);
            final String split = decodeString(832, 833, 5441);

            TraceInfo info = null;
            // The trace is parsed for this process name. The result is discarded unless pid and
            // timestamp are positive and a processName was found.
            if (pname != null) {
                info = new TraceInfo();
                TraceParser.parse(traceFilePath, new TraceInfoCollector(info, pname, true));
                if (info.pid <= 0L || info.timestamp <= 0L || info.processName == null) {

                    info = null;
                }
            }
            if (info != null && info.threadStacks != null && info.threadStacks.size() > 0) {

                File file = new File(saveName);
                BufferedWriter writer = null;
                boolean fileCreated = true;
                try {
                    // Creates missing parent directories and the file. If creation throws, the
                    // write is skipped and the failure is logged with the target path.
                    if (!file.exists()) {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    if (!Logger.logStackTrace(e)) {
                        e.printStackTrace();
                    }
                    Logger.error(decodeString(900, 932, 6277), e.getClass().getName() + split + e.getMessage(), saveName);

                    fileCreated = false;
                }
                if (fileCreated) {
                    if (file.exists() && file.canWrite()) {
                        try {
                            // Opens without append, so an earlier copy with the same timestamp is
                            // overwritten.
                            writer = new BufferedWriter(new FileWriter(file, false));

                            // Each threadStacks value needs at least three strings, used as main,
                            // bdName and head. The mainKey entry is written first, and the loop
                            // below skips it and any shorter array.
                            String[] mainDetail = info.threadStacks.get(mainKey);
                            final String lineEnd = decodeString(833, 835, 2088);
                            final String headSplit = decodeString(835, 838, 7997);

                            if (mainDetail != null && mainDetail.length >= 3) {
                                String main = mainDetail[0];
                                String bdName = mainDetail[1];
                                String head = mainDetail[2];
                                // Each line is a literal, then head, headSplit, main, the
                                // separator, bdName and lineEnd.
                                String tmp = decodeString(838, 849, 916) + head + headSplit + main + remarkStart + bdName + lineEnd;
                                writer.write(tmp);
                                writer.flush();
                            }

                            for (Map.Entry<String, String[]> entry : info.threadStacks
                                    .entrySet()) {
                                if (entry.getKey().equals(mainKey)) {
                                    continue;
                                }
                                if (entry.getValue() == null
                                        || entry.getValue().length < 3) {
                                    continue;
                                }
                                String main = entry.getValue()[0];
                                String bdName = entry.getValue()[1];
                                String head = entry.getValue()[2];
                                String tmp = decodeString(849, 850, 9485) + entry.getKey() + decodeString(850, 856, 5053) + head + headSplit + main + remarkStart + bdName + lineEnd;
                                writer.write(tmp);
                                // Flushes after each entry, so lines already written stay on disk
                                // if a later write fails.
                                writer.flush();
                            }

                            // Set only after every entry was written without an IOException.
                            traceCopied = true;
                        } catch (IOException e) {
                            if (!Logger.logStackTrace(e)) {
                                e.printStackTrace();
                            }
                            Logger.error(decodeString(856, 874, 1626),
                                    e.getClass().getName() + split + e.getMessage());
                        } finally {
                            // Closes the writer on both success and failure; a close error is only
                            // logged.
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e) {
                                    if (!Logger.logStackTrace(e)) {
                                        e.printStackTrace();
                                    }
                                }
                                writer = null;
                            }
                        }
                    } else {
                        Logger.error(decodeString(874, 900, 230), saveName);
                    }
                }
            } else {
                Logger.error(decodeString(932, 959, 2740), pname);
            }
            // Only logs. In this branch report.tracePath stays null, so the copy is never attached
            // to the report.
            if (traceCopied) {
                Logger.info(decodeString(959, 979, 9775));

            }
        } else {
            // The first prefixed file, in listFiles order, whose stamp is less than 30 seconds old
            // gets attached. With now = 1,000,000 and a stamp of 980,000, the age is 20 and the
            // file is attached; a stamp of 960,000 gives 40 and is skipped. Integer division makes
            // 30,999 ms count as 30, which is not attached.
            long currentCycle = System.currentTimeMillis();
            File crashFile = null;

            File d = new File(traceDir);

            if (d.exists() && d.isDirectory()) {

                try {
                    File[] files = d.listFiles();
                    if (files != null && files.length != 0) {
                        for (File eachFile : files) {
                            String fileName = eachFile.getName();
                            if (fileName.startsWith(PREFIX)) {
                                try {
                                    int index = fileName.indexOf(SUFFIX);
                                    if (index > 0) {
                                        long time = Long.parseLong(fileName.substring(PREFIX.length(), index));
                                        long diff = (currentCycle - time) / 1000L;
                                        Logger.debug(decodeString(979, 1013, 9859), currentCycle, time);
                                        Logger.debug(decodeString(1013, 1050, 3266), diff);
                                        if (diff < 30) {
                                            crashFile = eachFile;
                                            break;
                                        }
                                    }
                                } catch (Throwable thr) {
                                    Logger.debug(decodeString(1050, 1086, 9903) + fileName);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    Logger.logStackTrace(e);
                }

            }

            Logger.info(decodeString(1086, 1101, 5391), crashFile);
            if (crashFile != null) {
                report.tracePath = crashFile.getAbsolutePath();
            }
        }

        String remark = FileUtils.getDeviceId();
        TaskUploader.logReport(decodeString(1101, 1104, 721), remark, pname, decodeString(1104, 1108, 124), mainStack, report);
        // If handleTask returns false, the report is handed to enqueue instead. checkPolicy runs
        // either way, and the method returns true whatever happened with storage or copying.
        if (!reporter.handleTask(report)) {
            reporter.enqueue(report, 3000L, true);
        }
        reporter.checkPolicy(report);
        return true;

    }

    @Override
    public final boolean handleBlockEvent(final BlockEvent event) {
        // Created up front so the catch below has a map to record the failure in.
        Map<String, String> allThreadsStackTrace = new HashMap<>();

        if (event.handler.getLooper().equals(Looper.getMainLooper())) {

            ActivityManager.ProcessErrorStateInfo errorInfo = findAnrInfo(appContext, 10000L);
            if (errorInfo == null) {
                Logger.debug(decodeString(1108, 1159, 9610));
                return false;
            }

            if (errorInfo.pid != android.os.Process.myPid()) {
                Logger.debug(decodeString(1159, 1187, 1755),
                        errorInfo.processName);
                return false;
            }

            try {
                allThreadsStackTrace = FileUtils.getAllThreadStacks(200000, false);
            } catch (Throwable e) {
                Logger.logThrowable(e);
                String log = e.getMessage();
                allThreadsStackTrace.put(decodeString(1187, 1191, 4253), log);
            }
            Logger.debug(decodeString(1191, 1243, 4873));
            // Uses the current time rather than a trace timestamp. The empty path sends reportAnr
            // to the recent-copy search.
            reportAnr(
                    appContext, "", errorInfo, System.currentTimeMillis(), allThreadsStackTrace);
        } else {

            Logger.debug(decodeString(1243, 1313, 9142), event.source);
        }
        return true;
    }

    /**
     * Logs under the lock and changes no state.
     */
    public final void reset() {
        synchronized (this) {
            Logger.warn(decodeString(1313, 1355, 355));
        }
    }

    /**
     * Both targets check isWatching themselves, so calling this repeatedly with the same value
     * only logs a warning.
     */
    public final void setWatching(boolean watching) {
        synchronized (this) {
            if (!watching) {
                stopWatching();
            } else {
                startWatching();
            }
        }
    }

    /**
     * On success, old-copy cleanup is posted to the executor so deletion runs off the caller's
     * thread. If startWatching throws, observer goes back to null, so isWatching reports false and
     * a later call can try again.
     */
    public final void startWatching() {
        synchronized (this) {
            if (!isWatching()) {
                this.observer = new TraceObserver(this, decodeString(1374, 1384, 5732));
                try {
                    this.observer.startWatching();
                    Logger.info(decodeString(1384, 1402, 5301));

                    executor.post(new Runnable() {
                        @Override
                        public final void run() {
                            cleanOldTraces();
                        }
                    });

                } catch (Throwable e) {
                    this.observer = null;
                    Logger.warn(decodeString(1402, 1427, 8886));
                    if (!Logger.logStackTrace(e)) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger.warn(decodeString(1355, 1374, 5458));
            }
        }
    }

    /**
     * Assigns and logs only when the value actually changes.
     */
    public final void setEnabled(boolean mode) {
        synchronized (this) {
            if (enabled != mode) {
                Logger.info(decodeString(1427, 1445, 5102), mode);
                enabled = mode;
            }
        }
    }

    /**
     * observer is cleared only after stopWatching returns. If it throws, the field stays set and
     * isWatching still reports true.
     */
    public final void stopWatching() {
        synchronized (this) {
            if (!isWatching()) {
                Logger.warn(decodeString(1445, 1463, 3936));
            } else {
                try {
                    this.observer.stopWatching();
                    this.observer = null;
                    Logger.warn(decodeString(1463, 1481, 891));
                } catch (Throwable e) {
                    Logger.warn(decodeString(1481, 1505, 3266));
                    if (!Logger.logStackTrace(e)) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The lock gives the observer thread and other callers a consistent view of the field.
     */
    public final boolean isWatching() {
        synchronized (this) {
            return this.observer != null;
        }
    }

    public final boolean isEnabled() {
        synchronized (this) {
            return enabled;
        }
    }

    /**
     * Each string this class uses is a slice of these values, decoded on every call by XOR with a
     * per-slice key.
     */
    private static short[] encodedData = {3700, 3683, 3697, 3706, 3695, 8722, 8713, 8774, 8704, 8719, 8712, 8706, 8775, 2814,
            2812, 2795, 2806, 2793, 2806, 2795, 2790, 4557, 4571, 4563, 4558, 4563, 4564, 4573, 4507, 8148, 8157, 8135,
            8156, 8150, 8083, 1901, 1894, 1900, 1833, 3705, 3694, 3708, 3703, 3682, 3643, 3688, 3711, 3696, 3643, 3692,
            3706, 3698, 3695, 3677, 3700, 3689, 3674, 3701, 3689, 3659, 3689, 3700, 3704, 3710, 3688, 3688, 3656, 3695,
            3706, 3695, 3710, 3672, 3699, 3706, 3701, 3708, 3710, 3711, 3643, 3710, 3701, 3704, 3700, 3694, 3701, 3695,
            3643, 3710, 3689, 3689, 3700, 3689, 3617, 63, 40, 58, 49, 36, 2, 41, 47, 60, 62, 56, 2, 9584, 9514, 9510,
            9514, 6949, 6942, 6918, 6921, 6926, 6937, 6987, 6975, 6937, 6922, 6920, 6926, 6987, 6925, 6914, 6919, 6926,
            6987, 6993, 6987, 2532, 2498, 2513, 2515, 2517, 2448, 2518, 2521, 2524, 2517, 2448, 2500, 2520, 2513, 2500,
            2448, 2520, 2513, 2499, 2448, 2521, 2526, 2502, 2513, 2524, 2521, 2516, 2448, 2518, 2527, 2498, 2525, 2513,
            2500, 2442, 2448, 3159, 3180, 3188, 3195, 3196, 3179, 3129, 3190, 3199, 3129, 3190, 3183, 3196, 3179, 3197,
            3180, 3196, 3129, 3181, 3179, 3192, 3194, 3196, 3129, 3199, 3184, 3189, 3196, 3178, 3129, 3181, 3185, 3192,
            3181, 3129, 3185, 3192, 3178, 3129, 3197, 3196, 3189, 3196, 3181, 3196, 3197, 3107, 3129, 8202, 8204, 8223,
            8221, 8219, 8286, 8205, 8202, 8223, 8204, 8202, 8219, 8218, 8286, 8204, 8219, 8202, 8203, 8204, 8208, 8286,
            5678, 5689, 5693, 5688, 5756, 5672, 5678, 5693, 5695, 5689, 5756, 5690, 5685, 5678, 5679, 5672, 5756, 5688,
            5673, 5681, 5676, 5756, 5690, 5683, 5678, 5756, 5695, 5678, 5689, 5693, 5672, 5689, 5756, 5672, 5685, 5681,
            5689, 5757, 6638, 6632, 6651, 6649, 6655, 6586, 6654, 6639, 6647, 6634, 6586, 6652, 6651, 6643, 6646, 6586,
            6649, 6645, 6639, 6646, 6654, 6586, 6644, 6645, 6638, 6586, 6653, 6655, 6638, 6586, 6638, 6643, 6647, 6655,
            6587, 5396, 5391, 5384, 5394, 5387, 5379, 5447, 5385, 5384, 5395, 5447, 5399, 5397, 5384, 5380, 5378, 5396,
            5396, 5447, 5414, 5417, 5429, 5447, 5395, 5384, 5384, 5447, 5409, 5397, 5378, 5447, 5390, 5385, 5447, 5442,
            5379, 8999, 8997, 9016, 9012, 9079, 8996, 8995, 9014, 8995, 9010, 9079, 9022, 8996, 9079, 8994, 9017, 8993,
            9022, 8996, 9022, 9014, 9013, 9019, 9010, 9078, 61, 60, 39, 115, 62, 58, 61, 55, 115, 35, 33, 60, 48, 114,
            2590, 2583, 2573, 2582, 2588, 2648, 2574, 2577, 2571, 2577, 2585, 2586, 2580, 2589, 2648, 2585, 2582, 2570,
            2648, 2644, 2648, 2571, 2572, 2585, 2570, 2572, 2648, 2572, 2583, 2648, 2568, 2570, 2583, 2587, 2589, 2571,
            2571, 2649, 5717, 5719, 5720, 5649, 5698, 5654, 5713, 5715, 5698, 5654, 5719, 5722, 5722, 5654, 5698, 5726,
            5700, 5715, 5719, 5714, 5654, 5701, 5725, 5727, 5702, 5654, 5698, 5726, 5727, 5701, 5654, 5719, 5720, 5700,
            182, 180, 165, 241, 176, 189, 189, 241, 165, 185, 163, 180, 176, 181, 241, 162, 165, 176, 178, 186, 241,
            183, 176, 184, 189, 240, 6390, 6399, 6384, 6394, 6386, 6395, 6334, 6399, 6384, 6380, 6334, 6395, 6380, 6380,
            6385, 6380, 6334, 6331, 6381, 9202, 9213, 9185, 9139, 9200, 9211, 9202, 9213, 9204, 9206, 9207, 9139, 9191,
            9212, 9139, 9142, 9201, 2465, 8704, 8716, 8708, 8707, 8781, 8734, 8729, 8716, 8718, 8710, 8781, 8708, 8734,
            8781, 8707, 8728, 8705, 8705, 8781, 8769, 8781, 8734, 8706, 8704, 8712, 8781, 8712, 8735, 8735, 8706, 8735,
            8781, 8704, 8716, 8724, 8781, 8719, 8712, 8781, 8712, 8707, 8718, 8706, 8728, 8707, 8729, 8712, 8735, 8712,
            8713, 8771, 4310, 4313, 4293, 4247, 4291, 4314, 4237, 4242, 4307, 4285, 4291, 4293, 4237, 4242, 4292, 4285,
            4295, 4293, 4312, 4308, 4237, 4242, 4292, 4285, 4314, 4310, 4318, 4313, 4247, 4292, 4291, 4310, 4308, 4316,
            4237, 4242, 4292, 4285, 4292, 4346, 4292, 4304, 4237, 4242, 4292, 4285, 4247, 4315, 4346, 4292, 4304, 4237,
            4242, 4292, 4285, 4247, 4291, 4319, 4293, 4306, 4310, 4307, 4292, 4237, 4242, 4307, 4388, 4395, 4407, 4421,
            4407, 4352, 4373, 4362, 4375, 4369, 4421, 4364, 4374, 4421, 4358, 4361, 4362, 4374, 4352, 4353, 4420, 4421,
            4373, 4375, 4364, 4363, 4369, 4421, 4361, 4362, 4358, 4356, 4361, 4421, 4355, 4362, 4375, 4421, 4365, 4352,
            4361, 4373, 4355, 4368, 4361, 4420, 1175, 1176, 1156, 5060, 5064, 5056, 5063, 7042, 7051, 7057, 7050, 7040,
            7108, 7058, 7053, 7063, 7053, 7045, 7046, 7048, 7041, 7108, 7045, 7050, 7062, 7108, 7112, 7108, 7063, 7056,
            7045, 7062, 7056, 7108, 7056, 7051, 7108, 7057, 7060, 7048, 7051, 7045, 7040, 7109, 5268, 5275, 5255, 5258,
            5264, 5261, 5270, 5264, 5253, 5249, 5276, 5274, 5275, 6379, 6396, 6382, 6373, 6384, 6390, 6378, 6395, 6390,
            6297, 6296, 3224, 3226, 3211, 3200, 3225, 3230, 3222, 3219, 6439, 6443, 6435, 6436, 6498, 6523, 6499, 3674,
            3673, 3675, 3667, 3661, 3656, 3608, 3673, 3670, 3658, 3608, 3658, 3677, 3675, 3671, 3658, 3676, 3608, 3659,
            3661, 3675, 3675, 3677, 3659, 3659, 3609, 2041, 2042, 2040, 2032, 2030, 2027, 1979, 2042, 2037, 2025, 1979,
            2025, 2046, 2040, 2036, 2025, 2047, 1979, 2045, 2042, 2034, 2039, 1978, 9899, 9969, 9981, 9969, 7582, 7561,
            7579, 7568, 7557, 7587, 7560, 7566, 7581, 7583, 7577, 7587, 1479, 1483, 1475, 1476, 5499, 2082, 2082, 7965,
            7943, 7991, 950, 1017, 1013, 1021, 1018, 950, 948, 992, 1021, 1008, 937, 9519, 5023, 5021, 5065, 5076, 5081,
            4992, 1598, 1583, 1591, 1578, 1658, 1582, 1576, 1595, 1593, 1599, 1658, 1596, 1595, 1587, 1590, 1658, 1663,
            1577, 132, 135, 133, 141, 147, 150, 198, 128, 143, 138, 131, 198, 133, 148, 131, 135, 146, 131, 198, 128,
            135, 143, 138, 198, 195, 149, 6375, 6372, 6374, 6382, 6384, 6389, 6309, 6371, 6380, 6377, 6368, 6309, 6374,
            6391, 6368, 6372, 6385, 6368, 6309, 6368, 6391, 6391, 6378, 6391, 6308, 6309, 6304, 6390, 6309, 6309, 6304,
            6390, 2778, 2779, 2752, 2708, 2770, 2779, 2753, 2778, 2768, 2708, 2752, 2758, 2773, 2775, 2769, 2708, 2768,
            2753, 2777, 2756, 2708, 2770, 2779, 2758, 2708, 2705, 2759, 9805, 9806, 9804, 9796, 9818, 9823, 9743, 9819,
            9821, 9806, 9804, 9802, 9743, 9820, 9818, 9804, 9804, 9802, 9820, 9820, 9952, 9974, 9969, 9969, 9958, 9965,
            9975, 9891, 9975, 9962, 9966, 9958, 9891, 9894, 9959, 9891, 9975, 9969, 9954, 9952, 9958, 9891, 9975, 9962,
            9966, 9958, 9891, 9962, 9968, 9891, 9894, 9959, 9891, 9968, 3233, 3255, 3248, 3248, 3239, 3244, 3254, 3298,
            3254, 3243, 3247, 3239, 3298, 3247, 3243, 3244, 3255, 3249, 3298, 3254, 3248, 3235, 3233, 3239, 3298, 3254,
            3243, 3247, 3239, 3298, 3243, 3249, 3298, 3303, 3238, 3298, 3249, 9979, 9949, 9934, 9932, 9930, 9871, 9929,
            9926, 9923, 9930, 9871, 9947, 9927, 9934, 9947, 9871, 9927, 9934, 9948, 9871, 9926, 9921, 9945, 9934, 9923,
            9926, 9931, 9871, 9929, 9920, 9949, 9922, 9934, 9947, 9877, 9871, 5499, 5501, 5486, 5484, 5482, 5449, 5478,
            5475, 5482, 5423, 5478, 5500, 5423, 5418, 5500, 656, 671, 643, 17, 29, 21, 18, 9707, 9700, 9720, 9642, 9698,
            9707, 9700, 9710, 9702, 9711, 9720, 9642, 9701, 9700, 9694, 9698, 9720, 9711, 9707, 9710, 9672, 9702, 9701,
            9705, 9697, 9642, 9722, 9720, 9701, 9705, 9642, 9721, 9726, 9707, 9726, 9711, 9642, 9699, 9721, 9642, 9727,
            9700, 9724, 9699, 9721, 9699, 9707, 9704, 9702, 9711, 9643, 1716, 1717, 1679, 1715, 1705, 1726, 1722, 1727,
            1689, 1719, 1716, 1720, 1712, 1787, 1717, 1716, 1711, 1787, 1718, 1714, 1717, 1727, 1787, 1707, 1705, 1716,
            1720, 1786, 4336, 4348, 4340, 4339, 4966, 4967, 4957, 4961, 4987, 4972, 4968, 4973, 4939, 4965, 4966, 4970,
            4962, 4905, 4975, 4966, 4988, 4967, 4973, 4905, 4991, 4960, 4986, 4960, 4968, 4971, 4965, 4972, 4905, 4968,
            4967, 4987, 4905, 4901, 4905, 4986, 4989, 4968, 4987, 4989, 4905, 4989, 4966, 4905, 4985, 4987, 4966, 4970,
            4972, 4986, 4986, 4904, 9175, 9176, 9156, 9110, 9182, 9175, 9176, 9170, 9178, 9171, 9156, 9110, 9177, 9176,
            9186, 9182, 9156, 9171, 9175, 9170, 9204, 9178, 9177, 9173, 9181, 9110, 9177, 9176, 9178, 9167, 9110, 9173,
            9175, 9156, 9171, 9110, 9179, 9175, 9183, 9176, 9110, 9154, 9182, 9156, 9171, 9175, 9170, 9110, 9114, 9173,
            9155, 9156, 9156, 9171, 9176, 9154, 9110, 9154, 9182, 9156, 9171, 9175, 9170, 9110, 9183, 9157, 9100, 9110,
            9107, 9157, 256, 278, 272, 279, 268, 270, 262, 273, 323, 263, 262, 256, 266, 263, 262, 272, 323, 276, 267,
            262, 279, 267, 262, 273, 323, 279, 268, 323, 268, 275, 262, 269, 323, 268, 273, 323, 256, 271, 268, 272,
            262, 333, 5409, 5414, 5427, 5408, 5414, 5490, 5413, 5434, 5431, 5436, 5490, 5409, 5414, 5427, 5408, 5414,
            5431, 5430, 5491, 5707, 5632, 5637, 5648, 5637, 5707, 5637, 5642, 5654, 5707, 5318, 5313, 5332, 5319, 5313,
            5269, 5332, 5339, 5319, 5269, 5336, 5338, 5339, 5340, 5313, 5338, 5319, 5268, 8901, 8898, 8919, 8900, 8898,
            8854, 8919, 8920, 8900, 8854, 8923, 8921, 8920, 8927, 8898, 8921, 8900, 8854, 8912, 8919, 8927, 8922, 8915,
            8914, 8855, 5019, 5021, 5003, 5020, 5070, 5005, 4998, 5007, 4992, 5001, 5003, 5070, 5007, 4992, 5020, 5070,
            5067, 5004, 3843, 3852, 3855, 3859, 3845, 3904, 3863, 3848, 3845, 3854, 3904, 3843, 3852, 3855, 3859, 3845,
            3844, 3905, 792, 791, 788, 776, 798, 859, 794, 789, 777, 859, 790, 788, 789, 786, 783, 788, 777, 858, 3249,
            3254, 3245, 3250, 3298, 3235, 3244, 3248, 3298, 3247, 3245, 3244, 3243, 3254, 3245, 3248, 3298, 3236, 3235,
            3243, 3246, 3239, 3238, 3299};

    /**
     * Builds a string from the slice from fromIndex up to but not including toIndex, XOR-ing each
     * short with the key and keeping the low 16 bits as a char. For example, (516, 517, k) gives a
     * one-character string. Each call allocates a new String.
     */
    private static String decodeString(int fromIndex, int toIndex, int key) {
        char[] result = new char[toIndex - fromIndex];
        for (int m = 0; m < toIndex - fromIndex; m++) {
            result[m] = (char) (encodedData[fromIndex + m] ^ key);
        }
        return new String(result);
    }
}
