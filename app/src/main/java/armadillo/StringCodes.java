/*
 * codeOf returns String.hashCode of the text; null text throws NullPointerException.
 */
package armadillo;

/**
 * The hash that the notice-dialog SDK's state keys and guard values are built on.
 */
public class StringCodes {
    public static int codeOf(String text) {
        return text.hashCode();
    }
}
