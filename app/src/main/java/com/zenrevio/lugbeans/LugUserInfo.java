/*
 * The user part of a backend answer, holding an account and a token with getters only, read from
 * JSON fields of the same names.
 */
package com.zenrevio.lugbeans;

public class LugUserInfo {

    private String account;
    private String token;

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
