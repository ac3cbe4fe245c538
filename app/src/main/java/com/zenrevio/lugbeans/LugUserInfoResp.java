/*
 * Holds the backend's result code, message and user info. A code of 200 counts as success through
 * ResponseCode.isSuccess; if the field is missing, the int stays 0 and counts as failure.
 */
package com.zenrevio.lugbeans;

/** The backend's answer to login and register. */
public class LugUserInfoResp {

    private int code;
    private String message;
    private LugUserInfo result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LugUserInfo getResult() {
        return result;
    }
}
