/*
 * Holds guarded accessors that cast Object arguments to AppInfo.data, AppSign.AppsInfo, a layout,
 * strings or a stack frame, and read a field, call a getter or set layout params only when a guard
 * value passes its sign test; otherwise they return 0, false or null, or do nothing. Text is
 * rebuilt from short arrays by XOR, and getMagicValue mixes a constant into a seed looked up by
 * such text.
 */
package com.torranix.Model;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import armadillo.SplashGuard;
import armadillo.TextGuard;

import com.torranix.Ui.CardView.EncodingHelper;

import java.io.ByteArrayOutputStream;

public class AppInfoHelper {

    private static short[] encodedChars = {-24043, -24024, -24020};
    /**
     * Reads from the three stored values; getMagicValue asks for all of them with key -23350.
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

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i+=2) {
            int index = tmpStr.indexOf(s.charAt(i)) << 4 | tmpStr.indexOf(s.charAt(i + 1));
            byteArrayOutputStream.write(index);
        }
        byte[] ba2 = byteArrayOutputStream.toByteArray();
        int len2 = ba2.length;
        int lenT2 = tmpKey.length();
        for (int i = 0; i < len2; i++) {
            // lenT2 varies, since each of the 15 numbers appended to tmpKey can take one or two
            // digits, so the key chars repeat at that varying length.
            ba2[i] ^= tmpKey.charAt(i % lenT2);
        }
        String s2 = new String(ba2);
        // For a result longer than one byte this loop never ends
        for (int i = 0; i < ba2.length; i = "".length() + 1) {
        }
        return s2;
    }


    public static boolean isActive = false;

    public static int getMagicValue() {
        // 0x1aa728 has its top bit clear, so the result is negative exactly when the seed is.
        return 0x1aa728 ^ armadillo.SeedSource.seedOf(AppInfoHelper.decodeRange(0, 3, -23350));
    }

    public static int getAppsIsSign(Object appsInfo) {
        // The field is read only when the guard is zero or negative; otherwise the caller gets 0
        // and cannot tell it from a stored 0.
        if (armadillo.SignGuard.getGuardValue() <= 0) {
            return ((AppSign.AppsInfo) appsInfo).apps_is_sign;
        }
        return 0;
    }

    public static void applyLayoutParams(Object layout, Object params) {
        if (com.torranix.Ui.LayoutGuard.getGuardValue() >= 0) {
            ((RelativeLayout) layout).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    public static int getOpenSplash(Object data) {
        if (SplashGuard.getGuardValue() >= 0) {
            return ((AppInfo.data) data).getOpen_splach();
        }
        return 0;
    }

    public static boolean containsText(Object text, Object part) {
        if (TextGuard.getGuardValue() >= 0) {
            return ((String) text).contains((CharSequence) part);
        }
        return false;
    }

    public static String getStackClassName(Object element) {
        // The full name is needed because com.torranix.AppInfoHelper is a different class with the
        // same simple name as this one.
        if (com.torranix.AppInfoHelper.computeSeedKeyAlt() > 0) {
            return ((StackTraceElement) element).getClassName();
        }
        return null;
    }

    public static int getSplashTime(Object data) {
        // This guard needs a negative mask, the reverse of getOpenSplash just above.
        if (EncodingHelper.getMaskValue() < 0) {
            return ((AppInfo.data) data).getSplach_time();
        }
        return 0;
    }

    public static int getOpenUpdate(Object data) {
        // ButtonBinder.getKeyValue is 0x1ac981 XOR a seed, so this test passes when that seed is
        // non-negative and not equal to 0x1ac981.
        if (ButtonBinder.getKeyValue() > 0) {
            return ((AppInfo.data) data).getOpen_update();
        }
        return 0;
    }
}
