/*
 * Package, text and asset helpers, gated by flags from other classes. Each wrapper casts its
 * arguments and acts only when its flag passes a sign test; otherwise it returns null or 0. The
 * fifty-entry table is split into three ranges, each decoded with its own key: [0, 42) by
 * getFirstTableString, [42, 47) by getSecondTableString and [47, 50) by getFlag2Code, whose value
 * DialogHelper.setSingleLineCompat tests.
 */
package com.torranix.Ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import armadillo.ContextGuard;

import com.torranix.AppConfig;
import com.torranix.torranix;
import com.torranix.Model.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class PackageUtils {

    /**
     * The three ranges are contiguous by index. Inserting an entry before index 47 shifts the
     * slices that the later methods read.
     */
    private static short[] encodedTable = {-19196, -19192, -19190, -19127, -19181, -19198, -19191, -19196, -19198, -19191,
            -19181, -19127, -19190, -19192, -19195, -19186, -19189, -19198, -19178, -19178, -19127, -19194, -19196, -19181,
            -19186, -19183, -19186, -19181, -19170, -19127, -19155, -19182, -19190, -19177, -19162, -19196, -19181, -19186,
            -19183, -19186, -19181, -19170, 24151, 24150, 24132, 24111, 24122, 16467, 16469, 16470};

    // XORs encodedTable[sourceBegin, sourceEnd) with i
    private static String decodeTable(int sourceBegin, int sourceEnd, int i) {
        char[] cA = new char[sourceEnd - sourceBegin];
        for (int j=0; j<sourceEnd - sourceBegin; j++) {
            cA[j] = (char)(encodedTable[sourceBegin + j] ^ i);
        }
        return new String(cA);
    }
    public static int getStatusFlag() {
            if (com.torranix.Model.UiHelper.getFlagValue() < 0) {
                return AppConfig.statusFlag;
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
     * Decodes the 42 entries of the first range in one pass. The gate needs
     * SignatureUtils.getFlag3Code() to be zero or more.
     */
    public static String getFirstTableString() {
        if (SignatureUtils.getFlag3Code() >= 0) {
            return decodeTable(0, 42, -19097);
        }
        return null;
    }
    public static int getOpenNotice(Object data) {
            if (armadillo.NoticeGuard.getGuardValue() < 0) {
                return ((AppInfo.data) data).getOpen_notice();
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
            // Byte i uses key character i mod k, so a key of k chars repeats every k bytes.
            buf[i] = (byte)(buf[i] ^ key.charAt(i % k));
        }

        // loops forever when buf holds more than one byte
        for (int n = 0; n < buf.length; n = "".length() + 1) {

        }
        return new String(buf);
    }
        public static int pkgFlag = -56;

        /**
         * NameNotFoundException from PackageManager passes straight to the caller. A negative
         * build flag returns null without any query, so callers must handle null as well as the
         * exception.
         */
        public static PackageInfo getPackageInfo(Object packageManager, Object packageName, int flags) throws PackageManager.NameNotFoundException {
            if (DecryptHelper.getBuildFlag() >= 0) {
                return ((PackageManager) packageManager).getPackageInfo((String) packageName, flags);
            }
            return null;
        }

        public static String getSecondTableString() {
            if (com.torranix.Model.ButtonBinder.getKeyValue() >= 0) {
                return decodeTable(42, 47, 24066);
            }
            return null;
        }
        /**
         * The cast accepts only UnsupportedEncodingException. Any other Throwable throws
         * ClassCastException when the gate passes.
         */
        public static void printException(Object exception) {
            if (WindowUtils.getWindowFlag() < 0) {
                ((UnsupportedEncodingException) exception).printStackTrace();
            }
        }

        /**
         * Returns MARQUEE when the gate passes and null otherwise. Passing null to
         * TextView.setEllipsize turns ellipsizing off.
         */
        public static TextUtils.TruncateAt getEllipsizeMode() {
            if (com.torranix.Ui.CardView.CardCheck.getCheckValue() < 0) {
                return TextUtils.TruncateAt.MARQUEE;
            }
            return null;
        }

    public static int getFlag2Code() {
        return armadillo.StringCodes.codeOf(decodeTable(47, 50, 18097)) ^ 0xffe54d7a;
    }

        /**
         * The gate needs ContextGuard strictly above zero. The result is whatever
         * torranix.readAssetText reads through the context.
         */
        public static String getAppVersion(Object context) {
            if (ContextGuard.getGuardValue() > 0) {
                return torranix.readAssetText((Context) context);
            }
            return null;
        }

    public static void refresh() {
    }
}
