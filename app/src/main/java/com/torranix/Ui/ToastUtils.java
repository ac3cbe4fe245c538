/*
 * Toast, button and action helpers, gated by flags from other classes. getToastFlag decodes the
 * three-entry table with a key, runs it through armadillo.StringCodes.codeOf and XORs a constant.
 * DecryptHelper.getBuglyAppKey needs that value above zero and SignatureUtils.waitWithTimeout
 * needs it at zero or more, so a value of exactly zero opens only the second.
 */
package com.torranix.Ui;

import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import com.torranix.ActionDispatcher;
import com.torranix.MiscViewHelper;
import com.torranix.Model.App;

import java.io.ByteArrayOutputStream;

public class ToastUtils {

    private static short[] encodedTable = {-29029, -29032, -29029};

    // XORs encodedTable[sourceBegin, sourceEnd) with i
    private static String decodeTable(int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd - sourceBegin];
        for (int j=0; j<sourceEnd - sourceBegin; j++) {
            cA[j] = (char)(encodedTable[sourceBegin + j] ^ i);
        }
        return new String(cA);
    }
    /**
     * Toast.makeText only builds the toast; the caller must still call show(). A magic value of
     * zero or below returns null.
     */
    public static Toast makeToast(Object context, Object text, int duration) {
            if (com.torranix.Model.AppInfoHelper.getMagicValue() > 0) {
                return Toast.makeText((Context) context, (CharSequence) text, duration);
            }
            return null;
        }

    // XORs sourceEnd entries of arr, starting at sourceBegin, with i
    public static String decodeShorts(short[] arr, int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd];
        for (int j=0; j<sourceEnd; j++) {
            cA[j] = (char)(arr[sourceBegin + j] ^ i);
        }
        return new String(cA);

    }
    public static String getActionMsg(Object appsInfo) {
            if (ViewHelper.getStatusCode() <= 0) {
                return ((App.AppsInfo) appsInfo).apps_action_msg;
            }
            return null;
        }

        public static int getToastFlag() {
            return armadillo.StringCodes.codeOf(decodeTable(0, 3, -30596)) ^ 0x1ac5f6;
        }
        /**
         * Calls ActionDispatcher.dispatch with the cast context, the action string and the flag;
         * nothing here builds a toast.
         */
        public static void showToast(Object context, Object action, boolean flag) {
            if (UiUtils.getMagicCode() < 0) {
                ActionDispatcher.dispatch((Context) context, (String) action, flag);
            }
        }

    public static String decryptHex(String hexStr) {
        String text = "";
        String key = "";
        for (int i=0; i<0xF; i++) {
            text = text + Integer.toHexString(i);
            key = key +( (int)(10* Math.random()) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexStr.length()/2);
        for (int i=0; i<hexStr.length(); i += 2) {
            // Two hex digits make one byte: the first digit's index in text, shifted left four
            // bits and ORed with the second's.
            baos.write((text.indexOf(hexStr.charAt(i)) << 4) |text.indexOf(hexStr.charAt(i+1)));
        }
        byte[] buf = baos.toByteArray();
        int count = buf.length;
        int k = key.length();

        for (int i=0; i<count; i++) {
            buf[i] = (byte)(buf[i] ^ key.charAt(i % k));
        }

        // loops forever when buf holds more than one byte
        for (int n = 0; n < buf.length; n = "".length() + 1) {

        }
        return new String(buf);
    }
        /**
         * setTextColor takes a packed ARGB int such as 0xFF000000, not a color resource id.
         */
        public static void setButtonTextColor(Object button, int color) {
            if (MiscViewHelper.computeSeedKey() > 0) {
                ((Button) button).setTextColor(color);
            }
        }
    public static boolean toastShown;

}
