/*
 * Holds what the trace parser records for one process. timestamp stays -1 and threadStacks stays
 * null until a matching block fills them.
 */
package com.torranix;

import java.util.Map;

/** What a trace file says of one process: its pid, the time of the dump, its name and its threads. */
public final class TraceInfo {

    public long pid;
    public long timestamp = -1L;
    public String processName;
    /** By thread name: the thread's attributes, its stack and its quoted name. */
    public Map<String, String[]> threadStacks;
}
