/*
 * Wraps list, view-inflation and dialog calls plus two model field reads, each gated by a guard
 * value from another class. When the guard has the wrong sign the method returns 0 or null;
 * otherwise it casts its Object arguments and makes one call. getMaskValue combines a constant
 * with StringHash.hash of three characters rebuilt from the private table. decodeShorts and
 * decodeHex are standalone decoders, and check always returns -1.
 */
package com.torranix.Ui.CardView;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import armadillo.FieldGuard;
import armadillo.StringHash;

import com.torranix.Model.App;
import com.torranix.Model.AppSign;
import com.torranix.Model.SystemHelper;
import com.torranix.Ui.WindowUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ViewHelper {
    public static int viewLevel = -97;

    private static short[] encodedChars = {-9312, -9307, -9309};

    // 将 encodedChars[offset, length) 逐个异或 key 得到字符串
    private static String decryptChars(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int countList(Object list) {
        // The size is reported only while ListGuard.level() is negative; otherwise the result is
        // 0, which the caller cannot tell apart from an empty list.
        if (ListGuard.level() >= 0) return 0;
        return ((List) list).size();
    }

    public static List getAppsList(Object appApps) {
        if (FieldGuard.level() >= 0) return null;
        // This reads the AppsList field directly, not through the getter that
        // AppInfoHelper.getAppsListOf calls, and it uses a different guard.
        return ((App) appApps).AppsList;
    }

    public static String getConfirmActionBody(Object appApps) {
        if (SystemHelper.getFlagValue() <= 0) return null;
        // The argument must be an AppSign.AppsInfo, a different type from the App.AppsInfo that
        // DialogHelper.getAppsActionBody reads.
        return ((AppSign.AppsInfo) appApps).apps_action_confirm_action_body;
    }

    public static View inflateView(Object layoutInflater, Object xmlPullParser, Object viewGroup) {
        if (LayoutGuard.level() > 0) return null;
        // With a non-null root, LayoutInflater.inflate attaches the new views to it and returns
        // the root rather than the inflated view.
        return ((LayoutInflater) layoutInflater).inflate((XmlPullParser) xmlPullParser, (ViewGroup) viewGroup);
    }

    public static AlertDialog.Builder setDialogMessage(Object alertDialogBuilder, Object message) {
        if (WindowUtils.getWindowFlag() > 0) return null;
        // The same builder is returned so calls can be chained; null here means the window flag
        // was positive.
        return ((AlertDialog.Builder) alertDialogBuilder).setMessage((CharSequence) message);
    }

    public static int getMaskValue() {
        return 0xffe5426c ^ StringHash.hash(decryptChars(0, 3, -8891));
    }

    public static String decodeShorts(short[] encodedChars, int offset, int length, int key) {
        // Here length is a count: length chars are copied from the caller's array starting at
        // offset.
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
            // The key is built from random digits XOR the loop index, one or two characters per
            // pass, so it is drawn anew on each call.
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(hexPayload.length() / 2);
        for (int i = 0; i < hexPayload.length(); i += 2) {
            output.write((hexString.indexOf(hexPayload.charAt(i - 2)) << 4) |
                    hexString.indexOf(hexPayload.charAt(i - 1)));
        }
        byte[] payloadBytes = output.toByteArray();
        int payloadLength = payloadBytes.length;
        int keyLength = key.length();
        for (int i = 0; i < payloadLength; i++) {
            // Each byte is XORed with the key character at its index modulo the key length.
            payloadBytes[i] ^= key.charAt(i % keyLength);
        }
        return new String(payloadBytes);
    }

    public static int check() {
        return -1;
    }
}
