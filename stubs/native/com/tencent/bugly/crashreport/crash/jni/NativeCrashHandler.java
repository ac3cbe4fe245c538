/*
 * Stand-in for the crash SDK's native crash catcher, a JNI library that this machine cannot load.
 * It keeps the settings that Session hands it; it catches no native crash.
 */
package com.tencent.bugly.crashreport.crash.jni;

import com.torranix.NativeCrashBridge;

import java.util.HashMap;
import java.util.Map;

public class NativeCrashHandler implements NativeCrashBridge {

    public final Map<Integer, String> settings = new HashMap<>();

    @Override
    public void a(int key, String value) {
        settings.put(key, value);
    }
}
