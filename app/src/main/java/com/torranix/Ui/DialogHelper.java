/*
 * Dialog and model-field pass-throughs. Each wrapper casts its Object arguments and acts only when
 * another class's flag passes its own comparison; otherwise it returns null or 0, or skips the
 * call. getFlagCode decodes both table entries, runs them through armadillo.StringCodes.codeOf and
 * XORs the code with a constant. decodeShorts and decryptHex run without any gate.
 */
package com.torranix.Ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.torranix.Model.AppInfo;
import com.torranix.Ui.CardView.EncodingHelper;

import java.io.ByteArrayOutputStream;

public class DialogHelper {

    private static short[] encodedTable = {20949, 20947};

    // XORs encodedTable[sourceBegin, sourceEnd) with i
    private static String decodeTable(int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd - sourceBegin];
        for (int j=0; j<sourceEnd - sourceBegin; j++) {
            cA[j] = (char)(encodedTable[sourceBegin + j] ^ i);
        }
        return new String(cA);
    }
    /**
     * AlertDialog.Builder returns itself from setNegativeButton, so callers can keep chaining. A
     * failed gate returns null instead, so a chained call would then throw.
     */
    public static AlertDialog.Builder buildNegativeButton(Object builder, Object text, Object listener) {
        if (com.torranix.Model.DialogHelper.getFlagValue() >= 0) {
            return ((AlertDialog.Builder) builder).setNegativeButton((CharSequence) text, (DialogInterface.OnClickListener) listener);
        }
        return null;
    }

    /**
     * The gate uses <= 0, so an EncodingHelper mask of exactly zero passes here.
     * DecryptHelper.setImageScaleType needs the same mask below zero, so only a negative mask
     * opens both.
     */
    public static int getOpenAppsCheck(Object data) {
            if (EncodingHelper.getMaskValue() <= 0) {
                return ((AppInfo.data) data).getOpen_apps_check();
            }
            return 0;
        }

        public static int getOpenTopLampAction(Object data) {
            if (com.torranix.Ui.CardView.CardCheck.getCheckValue() < 0) {
                return ((AppInfo.data) data).open_top_lamp_action;
            }
            return 0;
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

    public static int getFlagCode() {
        // Both table entries are read, so codeOf gets a two-char string. Changing the table, the
        // key or the constant can flip the sign of the result.
        return armadillo.StringCodes.codeOf(decodeTable(0, 2, 22321)) ^ 0xffff23a6;
    }

        public static int dialogFlag = -57;

        public static void setSingleLineCompat(Object textView, boolean singleLine) {
            // Runs only when PackageUtils.getFlag2Code() is zero or below; otherwise the TextView
            // keeps its current single-line setting.
            if (PackageUtils.getFlag2Code() <= 0) {
                ((TextView) textView).setSingleLine(singleLine);
            }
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
     * Constant -1, so a caller comparing it with zero always takes the negative branch.
     */
    public static int state() {
        return -1;
    }
}
