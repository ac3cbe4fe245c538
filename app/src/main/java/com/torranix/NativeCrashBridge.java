package com.torranix;

/** The native crash catcher that Session switches on and off. */
public interface NativeCrashBridge {

    /** Hands the catcher one setting, by its number. */
    void a(int key, String value);
}
