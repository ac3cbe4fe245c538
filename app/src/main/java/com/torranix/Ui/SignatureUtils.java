/*
 * Helpers for signatures, iterators and timed checks, gated by flags from other classes. The
 * nine-entry table holds two ranges: [0, 3) feeds getFlag3Code and [3, 9) is decoded by
 * getTableString, each with its own key.
 */
package com.torranix.Ui;

import android.content.pm.Signature;

import com.torranix.TimedCheck;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignatureUtils {

    private static short[] encodedTable = {11566, 11553, 11553, 4858, 4813, 4827, 4829, 4804, 4828};

    // XORs encodedTable[sourceBegin, sourceEnd) with i
    private static String decodeTable(int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd - sourceBegin];
        for (int j=0; j<sourceEnd - sourceBegin; j++) {
            cA[j] = (char)(encodedTable[sourceBegin + j] ^ i);
        }
        return new String(cA);
    }
    /**
     * Signature.toByteArray returns the raw signature bytes. The gate needs UiGuard strictly above
     * zero, which is stricter than the zero-or-more test in DecryptHelper.substringOf.
     */
    public static byte[] getSignatureBytes(Object signature) {
            if (UiGuard.getGuardValue() > 0) {
                return ((Signature) signature).toByteArray();
            }
            return null;
        }

        public static int getFlag3Code() {
            // PackageUtils.getFirstTableString needs this to be zero or more.
            // WindowUtils.getStatusBarColor needs it above zero.
            return armadillo.StringCodes.codeOf(decodeTable(0, 3, 11209)) ^ 0x1ac635;
        }

        public static int versionCode = 55;

        /**
         * Returns TimedCheck.check's result, or 0 when ToastUtils.getToastFlag() is negative. A
         * result of 0 therefore cannot tell the two cases apart.
         */
        public static int waitWithTimeout(Object key, long timeout, Object unit) {

            if (ToastUtils.getToastFlag() >= 0) {
                return TimedCheck.check((String) key, timeout, (TimeUnit) unit);
            }
            return 0;
        }



        /**
         * A raw List iterator: elements come back as Object, and callers must cast them.
         */
        public static Iterator iteratorOf(Object list) {
            if (armadillo.ListGuard.getGuardValue() < 0) {
                return ((List) list).iterator();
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
    public static String getTableString() {
        if (com.torranix.Model.UiHelper.getFlagValue() < 0) {
            // Decodes six chars, table entries 3 to 8.
            return decodeTable(3, 9, 4776);
        }
        return null;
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
}
