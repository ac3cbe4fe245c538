package com.torranix;

/** A callback that a ClickHandler holds. */
public interface ResponseCallback {
}
