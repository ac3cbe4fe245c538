/*
 * Holds one shared backend server and the steps screen tests repeat: pointing the api.base.url
 * property at it, setting a TextView's text by view id, and running the Robolectric main looper
 * until a condition holds.
 */
package com.zenrevio.hotel.luglogin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.BackendServer;

/** Shared steps of the screen tests: the backend on this machine, typing, and waiting for a reply. */
final class ScreenTestSupport {

    static BackendServer backend;

    private ScreenTestSupport() {
    }

    /**
     * The null check under the lock keeps one server, on a free port, for all callers; the
     * property is set again on every call.
     */
    static synchronized void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer(0);
        }
        System.setProperty("api.base.url", backend.baseUrl());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until {@code done} holds, as the app's replies arrive from the network. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each round moves the looper's clock ahead 20 ms, then sleeps 10 ms of real time so
        // replies can arrive, for at most 10 seconds.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // This last idle runs tasks posted as the loop ended, before the final check fails the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no reply in time", done.getAsBoolean());
    }
}
