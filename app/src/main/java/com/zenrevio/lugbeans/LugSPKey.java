/*
 * String key names for the values the app stores; they are meant to be passed as the key to
 * PrefStore.put.
 */
package com.zenrevio.lugbeans;

/** Keys of the values the app keeps in PrefStore. */
public final class LugSPKey {

    public static final String appToken = "app_token";
    public static final String account = "account";
    public static final String psd = "psd";

    private LugSPKey() {
    }
}
