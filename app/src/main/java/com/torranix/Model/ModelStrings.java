/*
 * decode returns its argument unchanged, null included, and check always returns 1.
 */
package com.torranix.Model;

/**
 * The SDK's hidden-string reader. Its decoding is not restored (the strings stay hidden): text
 * passes through as it is. The state loops that call it do not reach that call.
 */
public class ModelStrings {
    public static String decode(String text) {
        return text;
    }

    public static int check() {
        return 1;
    }
}
