/*
 * Wraps single Android and app calls in static helpers that take Object arguments, cast them, and
 * run the call only when a guard value from another class passes a sign test; otherwise they
 * return null or 0, or do nothing. Short arrays hold text that decodeRange and decodeChars rebuild
 * by XOR with an int key, and getSeedTwo mixes a constant into a seed looked up by such rebuilt
 * text.
 */
package com.torranix.Model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import armadillo.FlowGuard;
import armadillo.StreamGuard;

import com.torranix.Ui.CardView.CardGuard;
import com.torranix.Ui.CardView.SecurityCheckHelper;
import com.torranix.Ui.SignatureUtils;
import com.torranix.Ui.DialogHelper2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ActivityHelper {

    private static short[] encodedChars = {-2547, -2550, -2548};
    /**
     * Builds end - start chars, each being encodedChars[start + i] XOR key cut to 16 bits; start
     * and end must lie within the three stored values, and an end below start throws
     * NegativeArraySizeException.
     */
    private static String decodeRange(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * Same XOR rebuild over a caller's array; offset + count must not pass data.length.
     */
    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int i = 0; i < count; i++) {
            decoded[i] = (char) (data[offset + i] ^ key);
        }
        return new String(decoded);
    }

    // Turns the hex string into bytes and XORs them with a random key
    public static String decodeHexString(String s) {
        // tmpStr ends up as the 15 digits 0 to 9 and a to e, so indexOf gives a digit's value;
        // tmpKey gets the decimal text of i XOR a digit from 0 to 9, so it changes on every call.
        String tmpStr = "";
        String tmpKey = "";
        for (int i = 0; i < 15; i++) {
            tmpStr = tmpStr + Integer.toHexString(i);
            tmpKey = tmpKey + (i ^ (int)(Math.random() * 10));
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        // Reads two chars per byte, so s needs an even length or charAt(i + 1) throws; for "3a"
        // the byte is 3 << 4 | 10 = 58.
        for (int i = 0; i < s.length(); i+=2) {
            int index = tmpStr.indexOf(s.charAt(i)) << 4 | tmpStr.indexOf(s.charAt(i + 1));
            byteArrayOutputStream.write(index);
        }
        byte[] ba2 = byteArrayOutputStream.toByteArray();
        int len2 = ba2.length;
        int lenT2 = tmpKey.length();
        for (int i = 0; i < len2; i++) {
            ba2[i] ^= tmpKey.charAt(i % lenT2);
        }
        String s2 = new String(ba2);
        // For a result longer than one byte this loop never ends
        for (int i = 0; i < ba2.length; i = "".length() + 1) {
        }
        return s2;
    }

    public static int getSeedTwo() {
        // The constant has its top bit clear, so the sign of the result is the sign of the
        // looked-up seed.
        return 0x1aaf10 ^ armadillo.SeedSource.seedOf(ActivityHelper.decodeRange(0, 3, -3860));
    }

    public static void startActivityIfReady(Object activity, Object intent) {
        // The guard tests differ from method to method (>= 0, > 0, < 0); when the test fails here
        // the start is dropped and the caller gets no signal.
        if (DialogHelper2.getColorCode() >= 0) {
            ((Activity) activity).startActivity((Intent) intent);
        }
    }

    public static String getIcoName(Object data) {
        if (SignatureUtils.getFlag3Code() > 0) {
            return ((AppInfo.data) data).getIco_name();
        }
        return null;
    }

    public static Intent setIntentType(Object intent, Object type) {
        if (FlowGuard.getGuardValue() > 0) {
            return ((Intent) intent).setType((String) type);
        }
        return null;
    }

    public static int getActionConfirmAction(Object appsInfo) {
        if (CardGuard.getGuardValue() >= 0) {
            return ((AppSign.AppsInfo) appsInfo).apps_action_confirm_action;
        }
        return 0;
    }

    public static int readStream(Object stream, Object buffer) throws IOException {
        // A failed guard returns 0, which a caller sees as a read of no bytes rather than the -1
        // of end of stream.
        if (StreamGuard.getGuardValue() > 0) {
            return ((InputStream) stream).read((byte[]) buffer);
        }
        return 0;
    }

    public static int errorCode = -7;

    public static AlertDialog createAlertDialog(Object builder) {
        // Unlike most guards in this class, this one needs a negative mask before the dialog is
        // built.
        if (SecurityCheckHelper.getSecureMask() < 0) {
            return ((AlertDialog.Builder) builder).create();
        }
        return null;
    }
}
