package com.torranix.Ui;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class ViewHelper {
    public static int getStatusCode() {
        return -1;
    }

    public static void update() {
    }
}
