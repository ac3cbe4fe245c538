/*
 * Reads a trace file line by line and turns it into collector events: process start, command line,
 * each complete thread and process end. readTraceInfo uses a collector that accepts the first
 * process of any name, and returns null when no process was found. Thread lines gather in a local
 * buffer until an empty line closes the thread.
 */
package com.torranix;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the system's ANR trace files: blocks from "----- pid N at yyyy-MM-dd HH:mm:ss -----" to
 * "----- end N -----", each with a "Cmd line:" and its threads, a thread being a quoted name
 * with its attributes, then its lines up to an empty line.
 */
public final class TraceParser {

    private static final Pattern PROCESS_START = Pattern.compile("^----- pid (\\d+) at (\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}).* -----$");
    private static final Pattern THREAD_START = Pattern.compile("^\"(.*)\" (.*)$");
    private static final String COMMAND_LINE = "Cmd line:";
    private static final String PROCESS_END = "----- end ";

    private TraceParser() {
    }

    /** The first process of the trace, or null when the file holds none. */
    public static TraceInfo readTraceInfo(String path, boolean withStacks) {
        TraceInfo info = new TraceInfo();
        parse(path, new TraceInfoCollector(info, null, withStacks));
        return info.processName == null ? null : info;
    }

    public static void parse(String path, TraceInfoCollector collector) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String thread = null;
            String attributes = null;
            StringBuilder stack = new StringBuilder();
            String line;
            // Each line is tested in order: process header, Cmd line, end marker, thread header,
            // then thread body. A quoted-name line counts as a thread start only when no thread is
            // open.
            while ((line = reader.readLine()) != null) {
                Matcher process = PROCESS_START.matcher(line);
                Matcher threadStart = THREAD_START.matcher(line);
                if (process.matches()) {
                    // SimpleDateFormat uses the device's default time zone here, so the stored
                    // timestamp depends on that zone.
                    collector.onProcessStart(Long.parseLong(process.group(1)), parseTime(process.group(2)));
                } else if (line.startsWith(COMMAND_LINE)) {
                    collector.onCommandLine(line.substring(COMMAND_LINE.length()).trim());
                } else if (line.startsWith(PROCESS_END)) {
                    collector.onProcessEnd();
                } else if (thread == null && threadStart.matches()) {
                    thread = threadStart.group(1);
                    attributes = threadStart.group(2);
                    stack.setLength(0);
                } else if (thread != null && line.trim().isEmpty()) {
                    collector.onThread(thread, attributes, stack.toString());
                    // A thread is passed on only when its closing empty line arrives, so a thread
                    // still open at end of file is dropped.
                    thread = null;
                } else if (thread != null) {
                    stack.append(line.trim()).append('\n');
                }
            }
        } catch (Throwable e) {
            // Any read or parse error stops the scan, but the collector keeps whatever it has
            // already received.
            Logger.logThrowable(e);
        }
    }

    private static long parseTime(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
    }
}
