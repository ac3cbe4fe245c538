package com.torranix;

/** A part that adds its own data to a crash report. */
public interface CrashPlugin {
}
