/*
 * A daemon thread that repeatedly posts a flag-setting task to the watched looper, sleeps
 * timeoutMs, and then checks whether the task ran. The raised flag makes one long block produce a
 * single report, which is armed again only once the looper responds. quit stops the loop and
 * interrupts the sleep, which ends run at once.
 */
package com.torranix;

import android.os.Handler;
import android.os.Looper;

/**
 * The watchdog: posts a tick to a looper, waits the timeout, and raises one BlockEvent when the
 * tick has not run; it raises again only after the looper has run a tick.
 */
public final class AnrRolling extends Thread {

    private final Handler handler;
    private final BlockEventHandler target;
    private final long timeoutMs;
    private volatile boolean ticked;
    private volatile boolean running = true;

    public AnrRolling(Looper looper, BlockEventHandler target, long timeoutMs) {
        super("anr-watchdog");
        // A daemon thread, so the watchdog never keeps the process alive on its own.
        setDaemon(true);
        this.handler = new Handler(looper);
        this.target = target;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        boolean raised = false;
        while (running) {
            ticked = false;
            // A blocked looper keeps the task queued. For example, with 5000 ms and a 12-second
            // block: the check at 5 s reports, and the check at 10 s stays silent because raised
            // is set. Once the queued ticks run, the next check clears raised.
            handler.post(() -> ticked = true);
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                // An interrupt, as sent by quit, ends the thread at once instead of waiting for
                // the next check of running.
                return;
            }
            if (ticked) {
                raised = false;
            } else if (!raised) {
                raised = true;
                target.handleBlockEvent(new BlockEvent(handler, getName() + ": looper of thread "
                        + handler.getLooper().getThread().getName() + " blocked for " + timeoutMs + " ms"));
            }
        }
    }

    public void quit() {
        running = false;
        // Interrupting wakes the sleep, so the thread stops without waiting out the timeout.
        interrupt();
    }
}
