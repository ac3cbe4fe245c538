/*
 * Pairs the Handler of a stalled looper with the name of whatever detected it, as one immutable
 * value passed to BlockEventHandler.
 */
package com.torranix;

import android.os.Handler;

/** A looper that did not run a posted tick in time: its handler, and what saw it. */
public final class BlockEvent {

    public final Handler handler;
    public final String source;

    public BlockEvent(Handler handler, String source) {
        this.handler = handler;
        this.source = source;
    }
}
