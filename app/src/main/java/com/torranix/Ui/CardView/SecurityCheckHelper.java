/*
 * Reads two check switches from an AppInfo.data object and wraps a few view, activity, property
 * and reflection calls, each behind a guard value from another class. A guard with the wrong sign
 * makes the method return 0 or null, or do nothing. Otherwise the method casts its Object
 * arguments and makes one call. getSecureMask combines a constant with StringHash.hash of three
 * characters rebuilt from the private table, and decodeShorts and decodeHex share no state with
 * the rest.
 */
package com.torranix.Ui.CardView;

import android.app.Activity;
import android.widget.Button;

import armadillo.ActivityGuard;
import armadillo.StringHash;

import com.torranix.Model.ActivityHelper;
import com.torranix.Model.AppInfo;
import com.torranix.Model.PrefsHelper;
import com.torranix.Ui.DialogState;
import com.torranix.torranix;

import java.io.ByteArrayOutputStream;
import java.util.Properties;

/**
 * 安全检查
 */
public class SecurityCheckHelper {
    public static int checkLevel = 75;

    private static short[] encodedChars = {462, 458, 463};

    // 将 encodedChars[offset, length) 逐个异或 key 得到字符串
    private static String decryptChars(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    // 检测 vpn，安全验证
    public static int readOpenVpnCheck(Object appInfoData) {
        // The VPN switch is read only while AppInfoHelper.getMaskValue() is zero or negative; a
        // positive mask reports 0.
        if (AppInfoHelper.getMaskValue() > 0) {
            return 0;
        }
        AppInfo.data data = (AppInfo.data) appInfoData;
        return data.getOpen_vpn_check();
    }

    public static void setButtonVisibility(Object button, int visibility) {
        // Only a negative DialogState.getFlagCode() applies the visibility; otherwise the button
        // is left as it is.
        if (DialogState.getFlagCode() < 0) ((Button) button).setVisibility(visibility);
    }

    public static void checkActivity(Object activity) {
        // setupActivity receives the activity only when ActivityGuard.level() is zero or more, and
        // the cast throws ClassCastException for any argument that is not an Activity.
        if (ActivityGuard.level() >= 0) torranix.setupActivity((Activity) activity);
    }

    public static String readProperty(Object properties, Object key) {
        // Properties.getProperty returns null for a missing key, so the caller gets null both for
        // an absent key and when the flag is not negative.
        if (PrefsHelper.getSomeFlag() < 0)
            return ((Properties) properties).getProperty((String) key);
        else return null;
    }

    public static Class getObjectClass(Object object) {
        // When the guard passes, calling getClass on a null argument throws NullPointerException.
        if (ActivityGuard.level() >= 0)
            return object.getClass();
        else return null;
    }

    public static int readOpenSecureCheck(Object appInfoData) {
        // Unlike readOpenVpnCheck, this switch is read only when ActivityHelper.getSeedTwo() is
        // positive.
        if (ActivityHelper.getSeedTwo() <= 0) return 0;
        AppInfo.data data = (AppInfo.data) appInfoData;
        return data.getOpen_secure_check();
    }

    public static int getSecureMask() {
        // All three table entries are decrypted with key 1833 before hashing.
        return 0xffe53a6b ^ StringHash.hash(decryptChars(0, 3, 1833));
    }

    public static String decodeShorts(short[] encodedChars, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    // 十六进制串转字节后与随机数字串异或
    public static String decodeHex(String hexPayload) {
        String hexString = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexString += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(hexPayload.length() / 2);
        for (int i = 0; i < hexPayload.length(); i += 2) {
            // Each hex pair becomes one byte, high nibble first: "4a" gives 74.
            output.write((hexString.indexOf(hexPayload.charAt(i)) << 4) |
                    hexString.indexOf(hexPayload.charAt(i + 1)));
        }
        byte[] payloadBytes = output.toByteArray();
        int payloadLength = payloadBytes.length;
        int keyLength = key.length();
        for (int i = 0; i < payloadLength; i++) {
            payloadBytes[i] ^= key.charAt(i % keyLength);
        }
        int index = 0;
        while (index < payloadBytes.length) {
            index = "".length() + 1;
        }
        return new String(payloadBytes);
    }
}
