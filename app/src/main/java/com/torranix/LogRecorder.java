/*
 * A process-wide buffer of recent log text capped at 30720 characters: Logger appends each line
 * and reports take a snapshot. Both methods lock the class, so lines from many threads stay whole.
 */
package com.torranix;

import java.nio.charset.StandardCharsets;

/** Keeps the SDK's most recent log lines, up to a size, for the report of a crash. */
public final class LogRecorder {

    private static final int MAX_CHARS = 30 * 1024;
    private static final StringBuilder buffer = new StringBuilder();

    private LogRecorder() {
    }

    public static synchronized void append(String line) {
        buffer.append(line).append('\n');
        if (buffer.length() > MAX_CHARS) {
            // Trimming drops the oldest characters, so the first kept line may be partial.
            buffer.delete(0, buffer.length() - MAX_CHARS);
        }
    }

    /** The kept lines as UTF-8, or null when there are none. */
    public static synchronized byte[] snapshot() {
        return buffer.length() == 0 ? null : buffer.toString().getBytes(StandardCharsets.UTF_8);
    }
}
