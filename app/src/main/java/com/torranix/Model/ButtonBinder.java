/*
 * Guarded accessors for AppInfo.data fields, button text and click callbacks cast their Object
 * arguments and act only when a guard value passes its sign test. getKeyValue supplies the guard
 * that AppInfoHelper.getOpenUpdate checks for > 0, and text is rebuilt from short arrays by XOR
 * with an int key.
 */
package com.torranix.Model;

import android.widget.Button;

import armadillo.FlowGuard;

import com.torranix.ClickHandler;
import com.torranix.ResponseCallback;
import com.torranix.Ui.DialogHelper2;
import com.torranix.Ui.CardView.ViewHelper;

import java.io.ByteArrayOutputStream;

public class ButtonBinder {
    public static boolean enabled = true;

    private static short[] encodedChars = {-20273, -20288, -20281};
    /**
     * Rebuilds text from the three stored values; getKeyValue uses all three with key -18905.
     */
    private static String decodeRange(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int i = 0; i < count; i++) {
            decoded[i] = (char) (data[offset + i] ^ key);
        }
        return new String(decoded);
    }

    // Turns the hex string into bytes and XORs them with a random key
    public static String decodeHexString(String s) {
        String tmpStr = "";
        String tmpKey = "";
        for (int i = 0; i < 15; i++) {
            tmpStr = tmpStr + Integer.toHexString(i);
            tmpKey = tmpKey + (i ^ (int)(Math.random() * 10));
        }

        // The capacity is half the hex length, one byte for each pair of digits.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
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


    public static int getKeyValue() {
        // The constant's top bit is clear, so the result is positive exactly when the seed is
        // non-negative and differs from 0x1ac981.
        return 0x1ac981 ^ armadillo.SeedSource.seedOf(ButtonBinder.decodeRange(0, 3, -18905));
    }

    public static int getOpenNoticeAuto(Object data) {
        if (DialogHelper2.getColorCode() >= 0) {
            return ((AppInfo.data) data).getOpen_notice_auto();
        }
        return 0;
    }

    public static void setButtonText(Object button, Object text) {
        // Text is set only for a negative flag; otherwise the button keeps its current text.
        if (PrefsHelper.getSomeFlag() < 0) {
            ((Button) button).setText((CharSequence) text);
        }
    }

    public static void bindClick(Object handler, Object callback) {
        // A handler or callback of the wrong type throws ClassCastException at the cast, before
        // setCallback runs.
        if (FlowGuard.getGuardValue() >= 0) {
            ((ClickHandler) handler).setCallback((ResponseCallback) callback);
        }
    }

    public static String getDialogAdditionalColor(Object data) {
        if (ViewHelper.getMaskValue() < 0) {
            return ((AppInfo.data) data).getDialog_additional_color();
        }
        return null;
    }
}
