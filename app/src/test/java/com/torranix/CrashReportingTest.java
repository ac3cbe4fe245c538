/*
 * Robolectric tests for the crash handler that sits in front of the default uncaught exception
 * handler. Each test installs a recording handler as the previous default, registers CrashHandler,
 * raises or hands in errors, and checks what the collector received and what was passed on. The
 * tests also cover the remote upload switch, repeated crashes on one thread, device fields in
 * reports, and native crash records and tagged sections read from files through ConfigLoader.
 */
package com.torranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.CrashCollectorServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    private static CrashCollectorServer collector;
    /**
     * Crashing threads add to this list while the test thread reads it, so it uses a copy-on-write
     * list.
     */
    private final List<Throwable> passedOn = new CopyOnWriteArrayList<>();
    /**
     * Plays the handler installed before CrashHandler; the tests check that errors reach it.
     */
    private final Thread.UncaughtExceptionHandler previous = (thread, error) -> passedOn.add(error);
    private CrashHandler handler;

    @BeforeClass
    public static void startCollector() throws Exception {
        collector = new CrashCollectorServer(0);
        System.setProperty("crash.collector.url", collector.url());
    }

    @Before
    public void setUp() throws InterruptedException {
        // Joins any running crash-config thread, so a configuration load cannot overlap the test's
        // changes to the collector config.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("crash-config")) thread.join();
        }
        collector.reports.clear();
        collector.config.addProperty("enableNetworkUpload", true);
        handler = CrashMonitor.getInstance().crashHandler;
        // The recording handler must be the default before register runs, so it is the handler
        // CrashHandler passes errors on to.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        handler.register();
    }

    @After
    public void tearDown() {
        // Clears the default handler and zeroes registerCount, so the register call in the next
        // setUp starts from a clean count.
        Thread.setDefaultUncaughtExceptionHandler(null);
        handler.registerCount = 0;
    }

    private static void crashOn(String threadName, RuntimeException error) throws InterruptedException {
        // The exception leaves run uncaught, so it goes to the default handler; join waits for
        // handling to finish before the assertions run.
        Thread thread = new Thread(() -> {
            throw error;
        }, threadName);
        thread.start();
        thread.join();
    }

    @Test
    public void crashOnAThreadReachesTheCollectorAndIsPassedOn() throws Exception {
        IllegalStateException error = new IllegalStateException("boom", new IllegalArgumentException("root"));
        crashOn("worker-crash", error);

        // The report is already in the collector once join returns.
        assertEquals(1, collector.reports.size());
        JsonObject report = collector.reports.get(0);
        // Crash type 0 marks an uncaught crash. Type and message come from the root cause,
        // IllegalArgumentException with "root", while the stack text still contains the outer
        // IllegalStateException. The thread name is only checked as a prefix.
        assertEquals(0, report.get("crashType").getAsInt());
        assertEquals("java.lang.IllegalArgumentException", report.get("exceptionType").getAsString());
        assertEquals("root", report.get("exceptionMessage").getAsString());
        assertTrue(report.get("threadName").getAsString().startsWith("worker-crash"));
        assertTrue(report.get("exceptionStack").getAsString().contains("java.lang.IllegalStateException"));
        assertSame(error, passedOn.get(0));
    }

    @Test
    public void reportCarriesTheDevicesIdAndMemoryAndTheSessionTellsAnEmulator() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets ANDROID_ID and 3 GiB of total memory (3 << 30 = 3221225472 bytes) so the report can
        // be checked for both.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 3L << 30;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // A direct handleUncaught call with false and no extras sends a report without going
        // through a thread.
        handler.handleUncaught(Thread.currentThread(), new RuntimeException("device"), false, null, null);

        JsonObject report = collector.reports.get(0);
        assertEquals("a1b2c3d4", report.get("androidId").getAsString());
        assertEquals(3L << 30, report.get("totalRam").getAsLong());

        Session session = CrashMonitor.getInstance().session;
        // emulatorFlag is cleared before each isEmulator call because the answer is cached there.
        // The default Robolectric fingerprint does not count as an emulator; a generic
        // sdk_gphone64 fingerprint does.
        session.emulatorFlag = null;
        assertFalse(session.isEmulator());
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:15/AE3A/1:userdebug/dev-keys");
        session.emulatorFlag = null;
        assertTrue(session.isEmulator());
    }

    @Test
    public void nonFatalReportCarriesTheExtraMessageAndBytes() {
        handler.handleUncaught(Thread.currentThread(), new RuntimeException("soft"), false, "extra message", new byte[] {1, 2});

        JsonObject report = collector.reports.get(0);
        // Passing an extra message and bytes gives crash type 2. The message lands in extraInfo,
        // the two bytes become a two-element array, and nothing is passed on to the previous
        // handler.
        assertEquals(2, report.get("crashType").getAsInt());
        assertEquals("soft", report.get("exceptionMessage").getAsString());
        assertTrue(report.get("extraInfo").toString().contains("extra message"));
        assertEquals(2, report.get("extraBytes").getAsJsonArray().size());
        assertTrue(passedOn.isEmpty());
    }

    @Test
    public void switchedOffUploadOnlyLogsAndSwitchedOnReportsAgain() throws Exception {
        AppConfigManager config = CrashMonitor.getInstance().configManager;
        // With upload off, loading and applying the switch unregisters the handler, so a thread
        // crash goes straight to the recording handler. Registering again by hand still sends
        // nothing while the switch is off. Switching on and applying again lets the next handled
        // error reach the collector.
        collector.config.addProperty("enableNetworkUpload", false);
        assertTrue(config.load());
        handler.applyRemoteSwitch(config.getConfig());
        assertFalse(handler.registered);
        crashOn("worker-off", new IllegalStateException("unregistered"));
        assertEquals(1, passedOn.size());

        handler.register();
        handler.handleUncaught(Thread.currentThread(), new RuntimeException("quiet"), false, null, null);
        assertTrue(collector.reports.isEmpty());

        collector.config.addProperty("enableNetworkUpload", true);
        assertTrue(config.load());
        handler.applyRemoteSwitch(config.getConfig());
        handler.handleUncaught(Thread.currentThread(), new RuntimeException("loud"), false, null, null);
        assertEquals(1, collector.reports.size());
    }

    @Test
    public void repeatedCrashOnOneThreadGoesToTheFallbackAndIsStillReported() throws Exception {
        List<Throwable> fallback = new CopyOnWriteArrayList<>();
        // A second crash on a thread with the same name also goes to fallbackHandler. Both crashes
        // are reported and both are passed on, but the fallback sees only the second.
        handler.fallbackHandler = (thread, error) -> fallback.add(error);
        crashOn("worker-repeat", new IllegalStateException("first"));
        assertTrue(fallback.isEmpty());
        crashOn("worker-repeat", new IllegalStateException("second"));
        assertEquals(1, fallback.size());
        assertEquals(2, collector.reports.size());
        assertTrue(collector.reports.get(1).get("exceptionMessage").getAsString().startsWith("second"));
        assertEquals(2, passedOn.size());
        handler.fallbackHandler = null;
    }

    /** The record's names are the loader's own hidden strings, read through its own decoder. */
    private static String hidden(int from, int to, int key) throws Exception {
        // Calls ConfigLoader's static decode method, which takes three ints, with access checks
        // turned off, and returns its String.
        Method decode = ConfigLoader.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, from, to, key);
    }

    /**
     * A record file is a fixed header string followed by each given string, all UTF-8, each ending
     * in a NUL byte; for example, "a" and "b" give header\0a\0b\0.
     */
    private static void writeRecord(File folder, String... pairs) throws Exception {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, hidden(0, 14, 7347)))) {
            out.write((hidden(14, 31, 295) + "\0").getBytes(StandardCharsets.UTF_8));
            for (String text : pairs) {
                out.write((text + "\0").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void taggedSectionKeepsRowsAfterAShortOrLongLine() throws Exception {
        // The tag line "regs" is followed by rows of 1, 2, 26 and 1 characters. The section must
        // keep every row after the tag, including the 26-character row and the final "z" with its
        // newline.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tagged");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, hidden(822, 836, 8935)))) {
            out.write("regs\nx\nyy\nabcdefghijklmnopqrstuvwxyz\nz\n".getBytes(StandardCharsets.UTF_8));
        }
        String section = ConfigLoader.readTaggedSection(folder.getPath(), "regs");
        assertTrue(section.contains("yy") && section.contains("abcdefghijklmnopqrstuvwxyz") && section.endsWith("z\n"));
    }

    @Test
    public void nativeRecordIsDeliveredAtStartAndBadRecordsAreRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = CrashMonitor.recordDir(context);
        // counts joins four name and value items by a fixed separator, with the values 1, 2, 1700
        // and 250999. The asserted crashTime 1700250 is 1700 × 1000 + 250999 / 1000 in integer
        // division.
        String pair = hidden(147, 148, 7950);
        String counts = hidden(214, 218, 7655) + pair + "1" + hidden(146, 147, 122)
                + hidden(218, 221, 2699) + pair + "2" + hidden(146, 147, 122)
                + hidden(411, 414, 2464) + pair + "1700" + hidden(146, 147, 122)
                + hidden(414, 418, 4551) + pair + "250999";
        // An unrelated empty file in the record folder; sendNativeRecord must remove it too,
        // leaving the folder empty after the one report.
        File empty = new File(folder, "empty");
        writeRecord(folder, hidden(135, 146, 1243), counts, hidden(221, 230, 5747), "id-1");
        assertTrue(empty.createNewFile());

        CrashMonitor.getInstance().sendNativeRecord(context);
        assertFalse(empty.exists());
        assertEquals(1, collector.reports.size());
        JsonObject report = collector.reports.get(0);
        assertEquals(1700250L, report.get("crashTime").getAsLong());
        assertTrue(report.get("fromConfigFile").getAsBoolean());
        assertEquals(0, folder.listFiles().length);

        // A record that lacks the last item, or has its name with no value after it, makes
        // loadFromFile return null.
        writeRecord(folder, hidden(135, 146, 1243), counts);
        assertNull(ConfigLoader.loadFromFile(context, folder.getPath(), CrashMonitor.getInstance()::createNativeReport));
        writeRecord(folder, hidden(135, 146, 1243), counts, hidden(221, 230, 5747));
        assertNull(ConfigLoader.loadFromFile(context, folder.getPath(), CrashMonitor.getInstance()::createNativeReport));
    }
}
