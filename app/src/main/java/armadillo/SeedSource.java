/*
 * seedOf returns String.hashCode of the text; a null text throws NullPointerException.
 */
package armadillo;

/**
 * The hash that the notice-dialog SDK's state keys and guard values are built on.
 */
public class SeedSource {
    public static int seedOf(String text) {
        return text.hashCode();
    }
}
