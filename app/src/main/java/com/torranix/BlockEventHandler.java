package com.torranix;

/** Receives the block events that the watchdog (AnrRolling) raises. */
public interface BlockEventHandler {

    /** False when no ANR of this process was found. */
    boolean handleBlockEvent(BlockEvent event);
}
