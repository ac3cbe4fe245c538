/*
 * Groups guarded accessors for the app signature, dialog buttons, message digests and a config
 * value. Each returns null or 0 unless a check in another class has the required sign; otherwise
 * it casts its Object argument and makes one call. getMaskValue combines a constant with
 * StringHash.hash of three characters that decryptChars rebuilds from the private table.
 * AppInfoHelper.isAppsEnabled uses the sign of that value to decide whether the apps flag is
 * reported. decodeShorts and decodeHexPayload decode strings without touching the accessors, and
 * phase always returns 1.
 */
package com.torranix.Ui.CardView;

import android.app.AlertDialog;
import android.widget.Button;

import armadillo.ConfigGuard;
import armadillo.FieldGuard;
import armadillo.SignGuard;
import armadillo.StringHash;

import com.torranix.AppConfig;
import com.torranix.muhua;
import com.torranix.Model.App;
import com.torranix.Model.AppSign;
import com.torranix.Ui.DialogUtils;
import com.torranix.Ui.ResourceConfig;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public class DialogHelper {
    public static int signLevel = -40;

    /**
     * Only decryptChars reads this table: getMaskValue takes entries 2 to 4, and decodeHexPayload
     * takes entries 0 and 1 one at a time.
     */
    private static short[] encodedChars = {12386, 12798, -9628, -9632, -9629};

    // 将 encodedChars[offset, length) 逐个异或 key 得到字符串
    private static String decryptChars(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static AppSign getAppSign() {
        // AppConfig.appSign is returned only when SignGuard.level() is negative; a zero or
        // positive level yields null.
        if (SignGuard.level() >= 0) return null;
        return AppConfig.appSign;
    }

    public static String getAppsActionBody(Object appApps) {
        if (FieldGuard.level() >= 0) return null;
        return ((App.AppsInfo) appApps).apps_action_body;
    }

    public static Button getDialogButton(Object alertDialog, int whichButton) {
        if (DialogUtils.getFlag4Code() <= 0) return null;
        return ((AlertDialog) alertDialog).getButton(whichButton);
    }

    public static int getMuhuaValue() {
        // muhua.muhua is returned only when ConfigGuard.level() is zero or more; otherwise the
        // result is 0.
        if (ConfigGuard.level() >= 0) return muhua.muhua;
        return 0;
    }

    public static int getMaskValue() {
        return 0x1ab9d2 ^ StringHash.hash(decryptChars(2, 5, -9088));
    }

    public static byte[] digestMessage(Object messageDigest) {
        if (ResourceConfig.level() <= 0) return null;
        // digest() completes the hash and resets the MessageDigest, so all input must be fed to it
        // before this call.
        return ((MessageDigest) messageDigest).digest();
    }

    public static String decodeShorts(short[] encodedChars, int offset, int length, int key) {
        // The array comes from the caller and not from the private table; length chars are copied
        // starting at offset.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    // 十六进制串转字节后与随机数字串异或
    public static String decodeHexPayload(String hexPayload) {
        String hexString = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexString += Integer.toHexString(i);
            // The key is built from random digits XOR the loop index, so it is drawn anew on each
            // call.
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(hexPayload.length() / 2);
        for (int i = 0; i < hexPayload.length(); i += 2) {
            // Each pair of hex characters forms one byte, with the first as the high nibble: "4a"
            // gives 4 << 4 | 10, which is 74.
            output.write((hexString.indexOf(hexPayload.charAt(i)) << 4) |
                    hexString.indexOf(hexPayload.charAt(i + 1)));
        }
        byte[] payloadBytes = output.toByteArray();
        String marker = decryptChars(0, 1, 12291);
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = decryptChars(1, 2, 12703);
            }
        }
        int markerLength = marker.length();
        int keyLength = key.length();

        for (int i = 0; i < markerLength; i++) {
            payloadBytes[i] ^= key.charAt(i % keyLength);
        }
        int index = 0;
        while (index < payloadBytes.length) {
            index = "".length() + 1;
        }
        return new String(payloadBytes);
    }

    public static int phase() {
        return 1;
    }
}
