/*
 * Static helpers the report builders rely on: capped reads of files and logcat, hashing, hex,
 * timestamps, thread dumps and Session-backed ids. Helpers that can fail log through Logger and
 * return null, or partial or empty text for logs, instead of throwing, so a report is built from
 * whatever could be read.
 */
package com.torranix;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The SDK's file, text and runtime helpers. */
public final class FileUtils {

    private FileUtils() {
    }

    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        // Prefers the application context so a held reference cannot pin an Activity; falls back
        // to the given context when that is null.
        Context app = context.getApplicationContext();
        return app == null ? context : app;
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " is empty.
        return text == null || text.trim().length() == 0;
    }

    /** A system property read through android.os.SystemProperties, or null. */
    public static String getSystemProperty(Context context, String key) {
        try {
            // Uses reflection because SystemProperties is hidden from the public SDK; an empty
            // value becomes null, just like a failure.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return isEmpty((String) value) ? null : (String) value;
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two upper-case digits per byte, so {0x0f, 0xa0} gives "0FA0"; the mask keeps
            // negative bytes from sign-extending.
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** The bytes of the file's text when a file is given, else of {@code text}, in {@code charset}. */
    public static byte[] toBytes(File file, String text, String charset) {
        try {
            // Reads the whole file with no practical cap; a failed read gives a null source and so
            // null bytes.
            String source = file == null ? text : readFile(file, Integer.MAX_VALUE, true);
            return source == null ? null : source.getBytes(charset);
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /**
     * The file's text, kept to {@code maxLen} characters: the first ones when {@code keepHead}
     * is set, else the last ones.
     */
    public static String readFile(File file, int maxLen, boolean keepHead) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
                // With maxLen 10 and keepHead false, after 14 characters the first 4 are dropped
                // so the last 10 remain; with keepHead set, the text is cut to 10 and reading
                // stops. Trimming per chunk keeps memory near maxLen plus one 4096-character
                // buffer.
                if (sb.length() > maxLen) {
                    if (keepHead) {
                        sb.setLength(maxLen);
                        break;
                    }
                    sb.delete(0, sb.length() - maxLen);
                }
            }
            return sb.toString();
        } catch (IOException e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /** A reader of the file {@code name} in {@code folder}, or null when it cannot be read. */
    public static BufferedReader openReader(String folder, String name) {
        File file = new File(folder, name);
        // canRead also rejects missing files, so the caller gets null instead of an exception; the
        // caller must close the returned reader.
        if (!file.canRead()) {
            return null;
        }
        try {
            return new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and is logged, not rethrown.
            Logger.logThrowable(e);
        }
    }

    /** The device id of the running Session, or null before it exists. */
    public static String getDeviceId() {
        Session session = Session.getCurrent();
        return session == null ? null : session.getDeviceId();
    }

    public static String currentTimeText() {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; the device's
        // time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String stackTraceOf(Throwable throwable) {
        if (throwable == null) {
            // A null throwable gives an empty string, not null.
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The last {@code maxLen} characters of this process's log, read with logcat. */
    public static String readSystemLog(Context context, int maxLen, String filter) {
        StringBuilder sb = new StringBuilder();
        try {
            // -d dumps and exits instead of following the log, --pid limits output to this
            // process, and stderr is merged into the lines read.
            Process process = new ProcessBuilder("logcat", "-d", "-v", "threadtime", "--pid=" + android.os.Process.myPid())
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // The filter applies before the cap; once the text passes maxLen the oldest
                    // characters go, which can cut the first kept line midway. A failure keeps
                    // what was read so far.
                    if (filter == null || line.contains(filter)) {
                        sb.append(line).append('\n');
                        if (sb.length() > maxLen) {
                            sb.delete(0, sb.length() - maxLen);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
        return sb.toString();
    }

    /** The SHA-1 of the bytes, in hex. */
    public static String digest(byte[] bytes) {
        try {
            // SHA-1 yields 20 bytes, so a successful result is 40 hex characters.
            return toHexString(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /**
     * The stacks of all live threads, each cut at {@code maxLen} characters, keyed by the thread's
     * name with its id; the calling thread is left out unless {@code includeCurrent} is set.
     */
    public static Map<String, String> getAllThreadStacks(int maxLen, boolean includeCurrent) {
        Map<String, String> stacks = new HashMap<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (!includeCurrent && thread == Thread.currentThread()) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : entry.getValue()) {
                // The check comes before each frame, so a stack can pass maxLen by one frame:
                // maxLen 100 with 60-character frames keeps two frames, 120 characters.
                if (sb.length() >= maxLen) {
                    break;
                }
                sb.append(element).append('\n');
            }
            // Name plus id keeps threads with equal names from overwriting each other.
            stacks.put(thread.getName() + "(" + thread.getId() + ")", sb.toString());
        }
        return stacks;
    }
}
