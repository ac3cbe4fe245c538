/*
 * Sends crash reports to the collector as JSON over HTTP and tracks how closely fatal crashes
 * repeat. handleTask posts one report synchronously. enqueue schedules a send on a single daemon
 * thread and, for a fatal crash, blocks the caller until the send ends or times out. checkPolicy
 * remembers the time of the last fatal crash and raises or resets the shared slow-down counter in
 * the UploadState passed in.
 */
package com.torranix;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Delivers reports to the crash collector. */
public final class TaskUploader {

    /** Crashes closer together than this count as repeated, and slow the reports down. */
    private static final long REPEAT_WINDOW_MS = 60_000;

    private final CrashMonitor.UploadState uploadState;
    /**
     * One daemon thread runs every delayed send in order, and it does not keep the process alive
     * at exit.
     */
    private final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "crash-upload");
        thread.setDaemon(true);
        return thread;
    });
    private long lastFatalTime;

    public TaskUploader(CrashMonitor.UploadState uploadState) {
        this.uploadState = uploadState;
    }

    /** Logs what a report says. */
    public static void logReport(String kind, String remark, String process, String thread, String stack, DownloadItem report) {
        Logger.error("%s (%s) in %s, thread %s%s\n%s", kind, remark, process, thread,
                report == null ? " (no report built)" : "", stack);
    }

    /** Sends the report now; true when the collector took it. */
    public boolean handleTask(DownloadItem report) {
        try {
            // The collector base URL is fetched from CrashMonitor on every call, and "/reports" is
            // appended to it.
            HttpURLConnection connection = (HttpURLConnection) new URL(CrashMonitor.collectorUrl() + "/reports").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(report).getBytes(StandardCharsets.UTF_8));
            }
            // Any 2xx status counts as accepted: 200 / 100 is 2, but 404 / 100 is 4. Reading the
            // response code also completes the request.
            return connection.getResponseCode() / 100 == 2;
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return false;
        }
    }

    /** Sends the report again after the delay; a fatal crash waits for it, as the process ends after. */
    public void enqueue(DownloadItem report, long delayMs, boolean fatal) {
        java.util.concurrent.Future<Boolean> sent = retries.schedule(() -> handleTask(report), delayMs, TimeUnit.MILLISECONDS);
        if (fatal) {
            try {
                // Waits up to the delay plus ten seconds, so a 2000 ms delay waits at most 12000
                // ms. A timeout or failure is only logged, and the scheduled send may still run
                // later.
                sent.get(delayMs + 10_000, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                Logger.logThrowable(e);
            }
        }
    }

    /** Counts a fatal crash that follows another closely, so the next reports say so. */
    public synchronized void checkPolicy(DownloadItem report) {
        // Example: fatal crashes at 10,000 and 50,000 ms are 40,000 ms apart, which is under
        // 60,000, so the counter rises. The first crash, or a gap of 60,000 ms or more, resets the
        // counter to zero.
        if (lastFatalTime != 0 && report.crashTime - lastFatalTime < REPEAT_WINDOW_MS) {
            uploadState.slowDownCount.incrementAndGet();
        } else {
            uploadState.slowDownCount.set(0);
        }
        lastFatalTime = report.crashTime;
    }

    /** A fatal report is complete. */
    public void onFinished(DownloadItem report) {
        Logger.info("crash report built: %s", report.exceptionType);
    }
}
