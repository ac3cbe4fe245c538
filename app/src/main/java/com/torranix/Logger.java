/*
 * Every level funnels into log, which formats the text, writes it to logcat under TAG and copies
 * it into LogRecorder. The boolean results let a log call sit inside an expression; they are true
 * whenever something was logged.
 */
package com.torranix;

import java.util.IllegalFormatException;

/**
 * The SDK's logger: each line goes to logcat under one tag and into LogRecorder, whose snapshot a
 * report carries. Arguments fill the format's placeholders.
 */
public final class Logger {

    public static final String TAG = "CrashReport";

    private Logger() {
    }

    private static boolean log(int priority, String format, Object... args) {
        String text = format;
        // Without arguments the format is used literally, so a stray % cannot throw; a bad format
        // logs the raw format plus the argument list, so ("%d", "x") logs "%d [x]".
        if (args != null && args.length > 0) {
            try {
                text = String.format(format, args);
            } catch (IllegalFormatException e) {
                text = format + " " + java.util.Arrays.toString(args);
            }
        }
        android.util.Log.println(priority, TAG, text);
        LogRecorder.append(text);
        return true;
    }

    public static boolean debug(String format, Object... args) {
        return log(android.util.Log.DEBUG, format, args);
    }

    public static boolean info(String format, Object... args) {
        return log(android.util.Log.INFO, format, args);
    }

    public static boolean warn(String format, Object... args) {
        return log(android.util.Log.WARN, format, args);
    }

    public static boolean error(String format, Object... args) {
        return log(android.util.Log.ERROR, format, args);
    }

    public static boolean e(String format, Object... args) {
        return error(format, args);
    }

    /** Logs the throwable with its stack; true when it was logged. */
    public static boolean logThrowable(Throwable throwable) {
        // Logged at warn level, while logStackTrace uses error; a null throwable logs nothing and
        // returns false.
        return throwable != null && warn(android.util.Log.getStackTraceString(throwable));
    }

    public static boolean logStackTrace(Throwable throwable) {
        return throwable != null && error(android.util.Log.getStackTraceString(throwable));
    }
}
