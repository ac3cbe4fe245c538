/*
 * Listens for files closed after writing in one directory and turns each event's relative name
 * into a full path by adding a fixed prefix. Names without a fixed marker substring are logged and
 * ignored. The rest go to AnrMonitor.handleTraceFile on the FileObserver event thread, which can
 * block there for seconds.
 */
package com.torranix;

import android.os.FileObserver;

public final class TraceObserver extends FileObserver {

    public AnrMonitor owner;

    public TraceObserver(final AnrMonitor monitor, final String path) {
        super(path, FileObserver.CLOSE_WRITE);
        this.owner = monitor;
    }

    @Override
    public final void onEvent(int event, String path) {
        // A null name is possible for events on the watched directory itself, and those are
        // ignored.
        if (path == null) {
            return;
        }
        path = decodeString(0, 10, 23295) + path;
        if (!path.contains(decodeString(10, 15, 19286))) {
            Logger.warn(decodeString(15, 30, 20820), path);
            return;
        }

        // Runs synchronously, so later events wait on this thread until handling returns.
        owner.handleTraceFile(path);
    }

    private static short[] encodedData = {23248, 23195, 23198, 23179, 23198, 23248, 23198, 23185, 23181, 23248, 19234, 19236,
            19255, 19253, 19251, 20794, 20795, 20768, 20852, 20789, 20794, 20774, 20852, 20786, 20797, 20792, 20785,
            20852, 20849, 20775};

    private static String decodeString(int fromIndex, int toIndex, int key) {
        char[] result = new char[toIndex - fromIndex];
        for (int m = 0; m < toIndex - fromIndex; m++) {
            result[m] = (char) (encodedData[fromIndex + m] ^ key);
        }
        return new String(result);
    }
}
