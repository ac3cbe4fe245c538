/*
 * Guarded getters for dialog text and color fields of AppInfo.data, plus a guarded CardView radius
 * setter, run only when a guard value from another class passes its sign test; otherwise they
 * return null or do nothing. Of the five short values, decodeHexString uses the first two with
 * their own keys, and getSeedThree uses the last three with key 4244 for its seed name.
 */
package com.torranix.Model;

import com.torranix.Ui.CardView.CardView;
import com.torranix.Ui.CardView.EncodingHelper;
import com.torranix.MiscTextHelper;

import java.io.ByteArrayOutputStream;

public class DialogStyleHelper {

    private static short[] encodedChars = {-14965, -825, 5747, 5747, 5750};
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
        String marker = DialogStyleHelper.decodeRange(0, 1, -14870);
        // This loop never ends
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = DialogStyleHelper.decodeRange(1, 2, -858);
            }
        }
        // Only the first marker.length() bytes are XORed, not the whole buffer, so ba2 must hold
        // at least that many bytes.
        int len2 = marker.length();
        int lenT2 = tmpKey.length();
        for (int i = 0; i < len2; i++) {
            ba2[i] ^= tmpKey.charAt(i % lenT2);
        }
        String s2 = new String(ba2);
        for (int i = 0; i < ba2.length; i = "".length() + 1) {
        }
        return s2;
    }

    public static String getOpenNoticeConfirmText(Object data) {
        // The field is read directly rather than through a getter, and only when the digest is
        // negative.
        if (MiscTextHelper.computeKeyDigest() < 0) {
            return ((AppInfo.data) data).open_notice_confirm_text;
        }
        return null;
    }

    public static String getDialogTitleColor(Object data) {
        if (com.torranix.Ui.TitleGuard.getGuardValue() >= 0) {
            return ((AppInfo.data) data).dialog_title_color;
        }
        return null;
    }

    public static String getUpdateTitle(Object data) {
        // This guard must be negative, while the title color above needs a non-negative guard.
        if (com.torranix.Ui.UpdateGuard.getGuardValue() < 0) {
            return ((AppInfo.data) data).update_title;
        }
        return null;
    }

    public static int getSeedThree() {
        // Uses indices 2 to 4 of encodedChars; 0x1ac623 has its top bit clear, so the sign of the
        // result follows the seed.
        return 0x1ac623 ^ armadillo.SeedSource.seedOf(DialogStyleHelper.decodeRange(2, 5, 4244));
    }

    public static void setCardRadius(Object cardView, float radius) {
        // Uses the same EncodingHelper mask test as AppInfoHelper.getSplashTime, so both act under
        // the same mask value.
        if (EncodingHelper.getMaskValue() < 0) {
            ((CardView) cardView).setRadius(radius);
        }
    }

    public static int retryLimit = -9;
}
