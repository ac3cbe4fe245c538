/*
 * Wraps single Android, list and model calls behind guard checks: each public accessor reads a
 * value from another class and, depending on its sign, either returns a neutral result (null, 0 or
 * false) or casts its Object arguments and makes the call. getMaskValue is used as such a check by
 * EncodingHelper.encodeUrl and SecurityCheckHelper.readOpenVpnCheck, and it combines a constant
 * with StringHash.hash of a string that decryptChars rebuilds from the private encodedChars table.
 * decodeShorts and decodeHexPayload are standalone string decoders that share no state with the
 * accessors.
 */
package com.torranix.Ui.CardView;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;

import armadillo.PackageGuard;
import armadillo.StringHash;

import com.torranix.AppConfig;
import com.torranix.MiscTextHelper;
import com.torranix.MiscViewHelper;
import com.torranix.Model.ActivityHelper;
import com.torranix.Model.App;
import com.torranix.Model.AppInfo;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class AppInfoHelper {

  public static boolean appsChecked;

  /**
   * Only decryptChars reads this table; decodeShorts takes its own array parameter of the same
   * name, which hides this field.
   */
  private static short[] encodedChars = {21206, 21228, 21226};

  // 将 encodedChars[offset, length) 逐个异或 key 得到字符串
  private static String decryptChars(int offset, int length, int key) {
    char[] chars = new char[length - offset];
    for (int i = 0; i < length - offset; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ key);
    }
    return new String(chars);
  }

  public static boolean isAppsEnabled() {
    // The configured flag is reported only while DialogHelper.getMaskValue() is positive;
    // otherwise the answer is false whatever AppConfig holds.
    if (DialogHelper.getMaskValue() > 0) return AppConfig.appsEnabled;
    return false;
  }

  public static int getAppsSignCheck(Object appInfoData) {
    if (MiscTextHelper.computeKeyDigest() > 0) return 0;
    // The cast throws ClassCastException if the argument is not an AppInfo.data.
    AppInfo.data data = (AppInfo.data) (appInfoData);
    return data.getOpen_apps_sign_check();
  }

  public static String getPackageName(Object packageInfo) {
    if (PackageGuard.level() <= 0) return null;
    return ((PackageInfo) packageInfo).packageName;
  }

  public static int parseColor(Object colorString) {
    if (PackageGuard.level() >= 0) return Color.parseColor((String) colorString);
    else return 0;
  }

  public static boolean addToList(Object list, Object object) {
    if (StringDecoder.getMaskValue() > 0) return false;
    return ((List) list).add(object);
  }

  public static List getAppsListOf(Object appApps) {
    if (MiscViewHelper.computeSeedKey() <= 0) return null;
    return ((App) appApps).getAppsList();
  }

  public static int getDimensionSize(Object resources, int dimensionResId) {
    if (ActivityHelper.getSeedTwo() <= 0) return 0;
    return ((Resources) resources).getDimensionPixelSize(dimensionResId);
  }

  public static int getMaskValue() {
    // The result depends only on the constant, the table, the key and what StringHash.hash returns
    // for the decrypted string, so it stays the same between calls.
    return 0xffe5587c ^ StringHash.hash(decryptChars(0, 3, 21513));
  }

  public static String decodeShorts(short[] encodedChars, int offset, int length, int key) {
    // Here length is a count: it copies length chars starting at offset, so offset 1 and length 2
    // read indices 1 and 2.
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
      // hexString becomes the lowercase digits for 0 through 14, so indexOf maps each such
      // character to its numeric value.
      hexString += Integer.toHexString(i);
      // Each pass appends the decimal form of a random digit XOR i, which is one or two
      // characters; for example, digit 3 at i 12 gives "15". The key therefore has at least 15
      // characters and is drawn anew on each call.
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
      // Each decoded byte is XORed with the key character at the same position modulo the key
      // length, so the key repeats from its start.
      payloadBytes[i] ^= key.charAt(i % keyLength);
    }
    return new String(payloadBytes);
  }

  public static void refresh() {
  }
}
