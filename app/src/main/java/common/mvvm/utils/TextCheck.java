/*
 * Treats null and zero-length text alike as empty; text made only of spaces, such as " ", counts
 * as not empty.
 */
package common.mvvm.utils;

public final class TextCheck {

    private TextCheck() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
