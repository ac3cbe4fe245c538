/*
 * Treats exactly the code 200 as success; any other value, including 0, is failure. Companion is
 * the single instance through which isSuccess is called.
 */
package common.core.helper;

/** The result codes of the app's backend. */
public final class ResponseCode {

    public static final int SUCCESS = 200;

    public static final ResponseCode Companion = new ResponseCode();

    private ResponseCode() {
    }

    public boolean isSuccess(int code) {
        return code == SUCCESS;
    }
}
