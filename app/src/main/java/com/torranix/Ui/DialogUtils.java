/*
 * Reflection, shared-preference and model-field wrappers. Each one casts its Object arguments and
 * makes one call only when a flag from another class passes a sign test; otherwise it returns null
 * or does nothing. getFlag4Code derives its value from the whole three-entry table through
 * armadillo.StringCodes.codeOf, XORed with a constant. Checked reflection errors are rethrown
 * through sneakyThrow.
 */
package com.torranix.Ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.torranix.Model.App;
import com.torranix.Model.AppInfo;
import com.torranix.Model.PrefsHelper;
import com.torranix.Ui.CardView.CardMarker;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public class DialogUtils {

    private static short[] encodedTable = {9926, 9983, 9920};

    // XORs encodedTable[sourceBegin, sourceEnd) with i
    private static String decodeTable(int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd - sourceBegin];
        for (int j=0; j<sourceEnd - sourceBegin; j++) {
            cA[j] = (char)(encodedTable[sourceBegin + j] ^ i);
        }
        return new String(cA);
    }
    /**
     * A private Field from getDeclaredFieldOf needs setAccessible(true) before
     * DecryptHelper.getFieldValue can read it, or Field.get throws IllegalAccessException. This
     * call runs only when CardMarker's value is below zero; otherwise it is skipped without
     * notice.
     */
    public static void setFieldAccessible(Object field, boolean accessible) {
            if (CardMarker.getMarkerValue() < 0) {
                ((Field) field).setAccessible(accessible);
            }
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
    // ORed with the second's. Input of odd length throws at charAt(i+1).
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
        public static String getDialogConfirmColor(Object data) {
            if (com.torranix.Model.AppInfoHelper.getMagicValue() >= 0) {
                return ((AppInfo.data) data).dialog_confirm_color;
            }
            return null;
        }


    public static int getFlag4Code() {
        // All three table entries feed codeOf. The final XOR constant decides which sign callers
        // see.
        return armadillo.StringCodes.codeOf(decodeTable(0, 3, 8224)) ^ 0x1ac176;
    }

    public static int cfgFlag = -19;

    public static SharedPreferences getSharedPrefs(Object context, Object name, int mode) {
        if (PrefsHelper.getSomeFlag() < 0) {
            // The mode goes straight to Context.getSharedPreferences. The same name always
            // returns the same preferences file.
            return ((Context) context).getSharedPreferences((String) name, mode);
        }
        return null;
    }
        public static String getConfirmText(Object appsInfo) {
            if (armadillo.ConfirmGuard.getGuardValue() >= 0) {
                return ((App.AppsInfo) appsInfo).apps_action_confirm_text;
            }
            return null;
        }

        /**
         * getDeclaredField finds fields of any visibility declared by this class, but not
         * inherited ones. A missing name throws NoSuchFieldException, which is rethrown unchecked.
         */
        public static Field getDeclaredFieldOf(Object type, Object name) {
            if (DialogHelper2.getColorCode() >= 0) {
                try {
                    return ((Class) type).getDeclaredField((String) name);
                }catch(Throwable e){
                    throw sneakyThrow(e);
                }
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

    /**
     * Rethrows the given Throwable unchanged. The declared return type only lets callers write
     * throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
