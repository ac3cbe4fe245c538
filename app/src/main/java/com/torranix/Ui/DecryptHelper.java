/*
 * Most public methods here cast their Object arguments to a platform or model type and make one
 * call, but only when a flag from another class passes a sign test; otherwise they return null or
 * do nothing. getBuildFlag makes such a flag by XOR-decoding the private table and passing the
 * result to armadillo.StringCodes.codeOf. Reflection errors are rethrown through sneakyThrow.
 */
package com.torranix.Ui;

import android.widget.ImageView;

import com.torranix.Model.AppInfo;
import com.torranix.ParamSet;
import com.torranix.Ui.CardView.DialogHelper;
import com.torranix.Ui.CardView.EncodingHelper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;

public class DecryptHelper {

    private static short[] encodedTable = {8739, 8744, 8738};

    // XORs encodedTable[sourceBegin, sourceEnd) with i
    private static String decodeTable(int sourceBegin, int sourceEnd, int i) {
        // The result has end minus begin chars, so decodeTable(0, 3, k) reads entries 0 to 2. An
        // end below begin throws NegativeArraySizeException.
        char[] cA = new char[sourceEnd - sourceBegin];
        for (int j=0; j<sourceEnd - sourceBegin; j++) {
            cA[j] = (char)(encodedTable[sourceBegin + j] ^ i);
        }
        return new String(cA);
    }
        /**
         * When the gate fails, the arguments are never touched. A null or non-String text only
         * throws once UiGuard.getGuardValue() is zero or more.
         */
        public static String substringOf(Object text, int start, int end) {
            if (UiGuard.getGuardValue() >= 0) {
                return ((String) text).substring(start, end);
            }
            return null;
        }

        public static int getBuildFlag() {
            // Three decoded table chars go through StringCodes.codeOf and are XORed with a
            // constant. PackageUtils.getPackageInfo tests the sign of the result, so changing the
            // table, key or constant flips that branch.
            return armadillo.StringCodes.codeOf(decodeTable(0, 3, 9408)) ^ 0x1ab733;
        }

        public static void setImageScaleType(Object imageView, Object scaleType) {
            if (EncodingHelper.getMaskValue() < 0) {
                ((ImageView) imageView).setScaleType((ImageView.ScaleType) scaleType);
            }
        }

        public static boolean sAdsEnabled;

        /**
         * Checked reflection exceptions from Field.get are rethrown unchecked, so this method
         * needs no throws clause. For a static field, target is ignored.
         */
        public static Object getFieldValue(Object field, Object target) {
            if (com.torranix.Ui.CardView.CardCheck.getCheckValue() < 0) {
                try {
                    return ((Field) field).get(target);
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


    public static String getBuglyAppKey(Object data) {
        if (ToastUtils.getToastFlag() > 0) {
            return ((AppInfo.data) data).getBugly_appkey();
        }
        return null;
    }

        public static List getItemList(Object builder) {
            if (DialogHelper.getMaskValue() >= 0) {
                return ((ParamSet.ParamSetBuilder) builder).items;
            }
            return null;
        }

    public static String decryptHex(String hexStr) {
        String text = "";
        String key = "";
        for (int i=0; i<15; i++) {
            text = text + Integer.toHexString(i);
            key = key +( (int)(10*Math.random()) ^ i);
        }
        // spins forever: text is never empty here
        while (text.length() > 0) {

}
ByteArrayOutputStream baos = new ByteArrayOutputStream(hexStr.length()/2);
for (int i=0; i<hexStr.length(); i += 2) {
    // Each pair of hex digits makes one byte: the first digit's index in text is shifted left four
    // bits and ORed with the second's. Input of odd length throws StringIndexOutOfBoundsException
    // at charAt(i+1).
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
     * T is inferred as RuntimeException at each call site, so a checked Throwable is thrown
     * without being declared. The RuntimeException return type only lets callers write throw
     * sneakyThrow(e), so the compiler sees that the branch ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
