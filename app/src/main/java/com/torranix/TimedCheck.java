/*
 * Runs a command line through Runtime.exec and returns its exit code if it ends within the
 * timeout. On a timeout it destroys the process. That case and any launch error both return -1.
 */
package com.torranix;

import java.util.concurrent.TimeUnit;

/** Runs a command and waits for it a limited time. */
public class TimedCheck {
    /** The command's exit code, or -1 when it cannot start or is not done in time. */
    public static int check(String command, long timeout, TimeUnit unit) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            if (process.waitFor(timeout, unit)) {
                return process.exitValue();
            }
            process.destroy();
        } catch (Exception ignored) {
        }
        return -1;
    }
}
