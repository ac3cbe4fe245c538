/*
 * Joins strings and skips nulls, so concat("a", null, "b") gives "ab" and a call with no arguments
 * gives "".
 */
package com.torranix;

public final class StringUtil {

    private StringUtil() {
    }

    /** Joins the texts, a null one counting as empty. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
