/*
 * Builds the app's addresses from one base URL. The base is read from the system property
 * api.base.url on every call, so each protocol page path is appended to whatever that property
 * holds at that moment.
 */
package com.zenrevio.lugbeans;

/**
 * The app's addresses. The backend's base URL is the setting {@code api.base.url}, by default
 * this machine.
 */
public final class Constant {

    public static final Constant INSTANCE = new Constant();

    private Constant() {
    }

    public String getBaseUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:8710");
    }

    public String getProtocol_user() {
        return getBaseUrl() + "/protocol/user.html";
    }

    public String getProtocol_private() {
        return getBaseUrl() + "/protocol/private.html";
    }
}
