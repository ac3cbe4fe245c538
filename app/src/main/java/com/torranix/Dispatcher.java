/*
 * Queues background tasks onto a single daemon thread, so posted tasks run in order, never in
 * parallel, and never hold the process open.
 */
package com.torranix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's background work, one task at a time. */
public final class Dispatcher {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crash-dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public void post(Runnable task) {
        executor.execute(task);
    }
}
