/*
 * Keeps one ResponseCallback; each setCallback replaces it, and readers use the public field
 * directly.
 */
package com.torranix;

/** Holds the callback that a click is answered with. */
public class ClickHandler {
    public ResponseCallback callback;

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }
}
