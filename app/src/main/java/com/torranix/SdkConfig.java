/*
 * Holds one global debug switch, off by default, in a class that cannot be instantiated.
 */
package com.torranix;

/** The SDK's build switches. */
public final class SdkConfig {

    /** Prints failures that the SDK otherwise swallows. */
    public static boolean debug = false;

    private SdkConfig() {
    }
}
