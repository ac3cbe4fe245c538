/*
 * Robolectric tests for ANR reporting. A shadow of ActivityManager controls which process the
 * system lists as not responding, and a CrashCollectorServer started once for the class receives
 * the reports. Each test drives the SDK's AnrMonitor through trace files, a main-looper watchdog
 * or block events, then waits for the collector. setUp resets the shared monitor state, because
 * CrashMonitor is one instance kept across tests. tearDown clears the shadow's statics, so errors
 * set in one test never reach the next.
 */
package com.torranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowProcess;

import stubs.CrashCollectorServer;

@RunWith(RobolectricTestRunner.class)
public class AnrReportingTest {

    /**
     * The device's part: which processes ActivityManager lists as not responding. It is set for
     * every test in robolectric.properties, as the SDK keeps the ActivityManager of the first app.
     */
    @Implements(ActivityManager.class)
    public static class NotRespondingShadow extends ShadowActivityManager {
        /**
         * The shadow instance is created by Robolectric, so tests steer it through statics. They
         * are volatile so that values set on the test thread are seen by any thread that queries
         * the error list.
         */
        static volatile List<ActivityManager.ProcessErrorStateInfo> errors;
        static volatile RuntimeException failure;
        static volatile OutOfMemoryError outOfMemory;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            // failure is checked before outOfMemory, so if both are set the RuntimeException wins;
            // if neither is set, the list is returned, and it may be null.
            if (failure != null) throw failure;
            if (outOfMemory != null) throw outOfMemory;
            return errors;
        }
    }

    private static CrashCollectorServer collector;
    private AnrMonitor monitor;
    private String processName;

    @BeforeClass
    public static void startCollector() throws Exception {
        collector = new CrashCollectorServer(0);
        // Publishes the collector's address under crash.collector.url for the code under test to
        // read.
        System.setProperty("crash.collector.url", collector.url());
    }

    @Before
    public void setUp() throws Exception {
        // Joins every thread named crash-config before state is reset, so a configuration load
        // still running cannot overlap the test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("crash-config")) thread.join();
        }
        // Fixes the pid at 4321, so myPid, the shadow's error entry and the header of every
        // written trace all agree.
        ShadowProcess.setPid(4321);
        monitor = CrashMonitor.getInstance().anrMonitor;
        // Stops the monitor's callback and clears the last report time, so a report from an
        // earlier test cannot count as recent here.
        monitor.callback.quit();
        monitor.lastReportTime = -1L;
        processName = CrashMonitor.getInstance().session.processName;
        // By default this process is listed as not responding, which most tests need.
        notResponding(android.os.Process.myPid());
        collector.reports.clear();
        // ANR reporting is switched on in the config the collector serves; one test turns it off
        // and on again.
        collector.config.addProperty("anrEnabled", true);
        // Creates the watched trace directory that writeTrace writes into.
        new File(hidden(TraceObserver.class, "decodeString", 0, 10, 23295)).mkdirs();
    }

    @After
    public void tearDown() {
        NotRespondingShadow.errors = null;
        NotRespondingShadow.failure = null;
        NotRespondingShadow.outOfMemory = null;
    }

    /** The names are the SDK's own hidden strings, read through its own decoder. */
    private static String hidden(Class<?> owner, String decoder, int from, int to, int key) throws Exception {
        // Calls the owner's static method of that name, which takes three ints and returns a
        // String, with access checks turned off; null is the receiver because the method is
        // static.
        Method decode = owner.getDeclaredMethod(decoder, int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, from, to, key);
    }

    /**
     * Builds one NOT_RESPONDING entry for the given pid, carrying this process's name and fixed
     * messages; the list holds only that entry and replaces any earlier one.
     */
    private static void notResponding(int pid) {
        ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
        info.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        info.pid = pid;
        info.processName = CrashMonitor.getInstance().session.processName;
        info.shortMsg = "Input dispatching timed out";
        info.longMsg = "ANR in " + info.processName;
        NotRespondingShadow.errors = List.of(info);
    }

    /** Writes a trace in the watched directory; returns its name there. */
    private String writeTrace(String time) throws Exception {
        // The file name is a fixed prefix, an underscore, then the time with spaces turned into
        // underscores and colons into dashes; for example, "10:00:00" becomes the prefix plus
        // "_10-00-00".
        String name = hidden(TraceObserver.class, "decodeString", 10, 15, 19286) + "_" + time.replace(' ', '_').replace(':', '-');
        int pid = android.os.Process.myPid();
        try (FileWriter out = new FileWriter(hidden(TraceObserver.class, "decodeString", 0, 10, 23295) + name)) {
            // The content has the shape of a trace: a header with the pid, a command line with the
            // process name, a blocked main thread and a runnable worker thread. Later tests search
            // the copy for the worker's line.
            out.write("----- pid " + pid + " at 2026-12-15 " + time + " -----\nCmd line: " + processName + "\n\n"
                    + "\"main\" prio=5 tid=1 Blocked\n  at com.example.Work.run(Work.java:10)\n\n"
                    + "\"worker\" prio=5 tid=2 Runnable\n  at com.example.Other.run(Other.java:3)\n\n----- end " + pid + " -----\n");
        }
        return name;
    }

    private static JsonObject awaitReport() throws InterruptedException {
        // Polls every 100 ms, at most 150 times, so about 15 seconds. If no report arrived, get(0)
        // throws and the test fails.
        for (int i = 0; i < 150 && collector.reports.isEmpty(); i++) {
            Thread.sleep(100);
        }
        return collector.reports.get(0);
    }

    @Test
    public void traceWrittenWhileNotRespondingReachesTheCollector() throws Exception {
        String name = writeTrace("10:00:00");
        // Turns watching on only if it is off, then hands a CLOSE_WRITE event for the file name
        // straight to the observer instead of waiting for the file system.
        if (!monitor.isWatching()) monitor.refreshWatching(true);
        ((TraceObserver) monitor.observer).onEvent(FileObserver.CLOSE_WRITE, name);

        JsonObject report = awaitReport();
        // Crash type 3 marks the ANR report, and its message is the shortMsg from the shadow's
        // entry.
        assertEquals(3, report.get("crashType").getAsInt());
        assertEquals("Input dispatching timed out", report.get("exceptionMessage").getAsString());
        assertTrue(report.get("id").getAsLong() >= 0);
        // The monitor keeps copies of traces in its traceDir; the test passes if any copy contains
        // the worker thread's line.
        File[] copies = new File(monitor.traceDir).listFiles();
        boolean copied = false;
        for (File copy : copies) {
            copied |= new String(java.nio.file.Files.readAllBytes(copy.toPath())).contains("prio=5 tid=2");
        }
        assertTrue(copied);
    }

    @Test
    public void traceSoonAfterTheLastAndAnotherProcessesAnrAreNotReported() throws Exception {
        String watched = hidden(TraceObserver.class, "decodeString", 0, 10, 23295);
        // The 11:00:00 trace comes while only another pid, this pid plus one, is listed, so it is
        // not reported. The 11:00:05 trace lists this process but is still not reported, and the
        // 11:00:20 one is, giving exactly one report. Each handleTraceFile call finishes before
        // its assertion.
        notResponding(android.os.Process.myPid() + 1);
        monitor.handleTraceFile(watched + writeTrace("11:00:00"));
        notResponding(android.os.Process.myPid());
        monitor.handleTraceFile(watched + writeTrace("11:00:05"));
        assertTrue(collector.reports.isEmpty());
        monitor.handleTraceFile(watched + writeTrace("11:00:20"));
        assertEquals(1, collector.reports.size());
    }

    @Test
    public void blockedMainLooperIsReported() throws Exception {
        // In Robolectric the main looper belongs to the test thread, which sleeps in awaitReport
        // and so processes nothing; the watchdog, built with 200, must therefore report it as
        // blocked.
        AnrRolling watchdog = new AnrRolling(Looper.getMainLooper(), monitor, 200L);
        watchdog.start();
        try {
            JsonObject report = awaitReport();
            assertEquals(3, report.get("crashType").getAsInt());
        } finally {
            // quit runs in finally, so the watchdog stops even when no report arrives.
            watchdog.quit();
        }
    }

    @Test
    public void outOfMemoryAfterAFailedSearchIsStillReported() throws Exception {
        // When searching the error list throws a RuntimeException, handleBlockEvent returns false.
        // When the same search throws an OutOfMemoryError, it returns true and sends a report
        // whose message ends with the error's text.
        BlockEvent event = new BlockEvent(new Handler(Looper.getMainLooper()), "test");
        NotRespondingShadow.failure = new IllegalStateException("no list");
        assertFalse(monitor.handleBlockEvent(event));
        NotRespondingShadow.failure = null;
        NotRespondingShadow.outOfMemory = new OutOfMemoryError("heap");
        assertTrue(monitor.handleBlockEvent(event));
        assertTrue(awaitReport().get("exceptionMessage").getAsString().endsWith("heap"));
    }

    @Test
    public void watchingFollowsTheSwitchAndCleansOldCopies() throws Exception {
        // Copies in traceDir are named prefix, time in milliseconds, suffix. One copy is made
        // eight days old and one a day old, to check which the cleanup removes.
        String prefix = hidden(AnrMonitor.class, "decodeString", 93, 105, 93);
        String suffix = hidden(AnrMonitor.class, "decodeString", 105, 109, 9566);
        long day = 24L * 60 * 60 * 1000;
        File old = new File(monitor.traceDir, prefix + (System.currentTimeMillis() - 8 * day) + suffix);
        File recent = new File(monitor.traceDir, prefix + (System.currentTimeMillis() - day) + suffix);
        assertTrue(old.createNewFile() && recent.createNewFile());

        // With anrEnabled false, loading the config and refreshing stops watching. With it true
        // again, watching resumes, and the eight-day-old copy is deleted in the background, polled
        // for up to 5 seconds, while the day-old copy stays.
        collector.config.addProperty("anrEnabled", false);
        assertTrue(CrashMonitor.getInstance().configManager.load());
        monitor.refreshWatching(true);
        assertFalse(monitor.isWatching());

        collector.config.addProperty("anrEnabled", true);
        assertTrue(CrashMonitor.getInstance().configManager.load());
        monitor.refreshWatching(true);
        assertTrue(monitor.isWatching());
        for (int i = 0; i < 50 && old.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
