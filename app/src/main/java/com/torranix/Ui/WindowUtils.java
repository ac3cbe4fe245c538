/*
 * Window, map, dialog and model helpers, gated by flags from other classes. getWindowFlag decodes
 * the three-entry table through armadillo.StringCodes.codeOf, XORed with a constant, and its value
 * gates PackageUtils.printException. Each wrapper casts its Object arguments and acts only when
 * its gate passes.
 */
package com.torranix.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;

import com.torranix.AppConfig;
import com.torranix.Model.AppInfo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class WindowUtils {

    private static short[] encodedTable = {16704, 16763, 16708};

    // XORs encodedTable[sourceBegin, sourceEnd) with i
    private static String decodeTable(int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd - sourceBegin];
        for (int j=0; j<sourceEnd - sourceBegin; j++) {
            cA[j] = (char)(encodedTable[sourceBegin + j] ^ i);
        }
        return new String(cA);
    }
    /**
     * A failed gate returns 0, which as a color int is fully transparent black. Callers cannot
     * tell a skipped read from a transparent status bar.
     */
    public static int getStatusBarColor(Object window) {
            if (SignatureUtils.getFlag3Code() > 0) {
                return ((Window) window).getStatusBarColor();
            }
            return 0;
        }

    // XORs sourceEnd entries of arr, starting at sourceBegin, with i
    public static String decodeShorts(short[] arr, int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd];
        for (int j=0; j<sourceEnd; j++) {
            cA[j] = (char)(arr[sourceBegin + j] ^ i);
        }
        return new String(cA);

    }
        /**
         * HashMap.put returns the previous value for the key, or null if there was none. A failed
         * gate also returns null, so a null result does not show whether the put happened.
         */
        public static Object putInMap(Object map, Object key, Object value) {
            if (com.torranix.Model.ActivityHelper.getSeedTwo() > 0) {
                return ((HashMap) map).put(key, value);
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
// spins forever: text is never empty here
while (text.length() > 0) {

}
ByteArrayOutputStream baos = new ByteArrayOutputStream(hexStr.length()/2);
for (int i=0; i<hexStr.length(); i += 2) {
    // Two hex digits make one byte: the first digit's index in text, shifted left four bits and
    // ORed with the second's.
    baos.write((text.indexOf(hexStr.charAt(i)) << 4) |text.indexOf(hexStr.charAt(i+1)));
}
byte[] buf = baos.toByteArray();
int count = buf.length;
    int k = key.length();

    for (int i=0; i<count; i++) {
        buf[i] = (byte)(buf[i] ^ key.charAt((i) % k));

    }
        return new String(buf);
    }
    /**
     * Forwards a dialog click, with the clicked button's index in which, to
     * AppConfig.onDialogClick; nothing here builds or shows a dialog.
     */
    public static void showUpdateDialog(Object appInfo, Object activity, Object alertDialog, Object dialogInterface, int which) {
        if (UiGuard.getGuardValue() >= 0) {
            AppConfig.onDialogClick((AppInfo) appInfo, (Activity) activity, (AlertDialog) alertDialog, (DialogInterface) dialogInterface, which);
        }
    }
        public static String getSplashUrl(Object data) {
            if (com.torranix.Ui.CardView.CardState.getStateValue() >= 0) {
                return ((AppInfo.data) data).splach_url;
            }
            return null;
        }

    public static int getWindowFlag() {
        return armadillo.StringCodes.codeOf(decodeTable(0, 3, 18340)) ^ 0xffe5467b;
    }

    public static boolean windowFlag;
}
