/*
 * Receives parser events in file order and copies the first matching process block into its
 * TraceInfo. onProcessStart only buffers the pid and time, because the name arrives later on the
 * Cmd line. onCommandLine then decides whether the block is captured, and onProcessEnd stops
 * capturing threads.
 */
package com.torranix;

import java.util.HashMap;

/**
 * Fills a TraceInfo from the first process block of a trace whose name is the one asked for (any
 * name when null); with {@code withStacks} it also keeps that block's threads.
 */
public final class TraceInfoCollector {

    private final TraceInfo info;
    private final String processName;
    private final boolean withStacks;
    private long pid;
    private long timestamp;
    private boolean inProcess;

    public TraceInfoCollector(TraceInfo info, String processName, boolean withStacks) {
        this.info = info;
        this.processName = processName;
        this.withStacks = withStacks;
    }

    void onProcessStart(long pid, long timestamp) {
        this.pid = pid;
        this.timestamp = timestamp;
    }

    void onCommandLine(String name) {
        // A null info.processName means nothing has been captured yet. Once a block is captured,
        // every later block is ignored, even one with the same name, so only the first match wins.
        inProcess = info.processName == null && (processName == null || processName.equals(name));
        if (inProcess) {
            info.pid = pid;
            info.timestamp = timestamp;
            info.processName = name;
            if (withStacks) {
                info.threadStacks = new HashMap<>();
            }
        }
    }

    void onThread(String name, String attributes, String stack) {
        if (inProcess && withStacks) {
            info.threadStacks.put(name, new String[] {attributes, stack, "\"" + name + "\""});
        }
    }

    void onProcessEnd() {
        inProcess = false;
    }
}
