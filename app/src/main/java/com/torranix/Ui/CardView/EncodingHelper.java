/*
 * URL-encodes a string behind a guard and supplies a mask value and two string decoders. encodeUrl
 * returns null whenever AppInfoHelper.getMaskValue() is positive; otherwise it passes the string
 * to URLEncoder.encode with the given charset name. getMaskValue XORs a constant with
 * StringHash.hash of two characters that decryptChars rebuilds from the private table, and level
 * always returns 1.
 */
package com.torranix.Ui.CardView;

import armadillo.StringHash;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符编码
 */
public class EncodingHelper {
    public static boolean enabled;

    private static short[] encodedChars = {17639, 17635};

    // 将 encodedChars[offset, length) 逐个异或 key 得到字符串
    private static String decryptChars(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    // 字符编码
    public static String encodeUrl(Object url, Object charsetName) throws UnsupportedEncodingException {
        if (AppInfoHelper.getMaskValue() > 0) return null;
        // URLEncoder turns spaces into '+' and percent-escapes reserved characters. An unknown
        // charset name raises UnsupportedEncodingException, which reaches the caller.
        return URLEncoder.encode((String) url, (String) charsetName);
    }

    public static int getMaskValue() {
        // Offset 0 and end 2 decrypt both table entries, indices 0 and 1, before hashing.
        return 0xffff231b ^ StringHash.hash(decryptChars(0, 2, 16896));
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
            // Each hex pair becomes one byte, with the first character as the high nibble: "1f"
            // would use indices 1 and the value of f in hexString.
            output.write((hexString.indexOf(hexPayload.charAt(i)) << 4) |
                    hexString.indexOf(hexPayload.charAt(i + 1)));
        }
        byte[] payloadBytes = output.toByteArray();
        int payloadLength = payloadBytes.length;
        int keyLength = key.length();
        for (int i = 0; i < payloadLength; i++) {
            // Each byte is XORed with the key character at its index modulo the key length.
            payloadBytes[i] ^= key.charAt(i % keyLength);
        }
        int index = 0;
        while (index < payloadBytes.length) {
            index = "".length() + 1;
        }
        return new String(payloadBytes);
    }

    public static int level() {
        return 1;
    }
}
