/*
 * decodeHexString returns its argument unchanged, null included, without parsing any hex.
 */
package com.torranix.Model;

/**
 * The SDK's hidden-value reader. Its decoding is not restored (the values stay hidden): text
 * passes through as it is. The state loop that calls it does not reach that call.
 */
public class ValueDecoder {
    public static String decodeHexString(String text) {
        return text;
    }
}
