/*
 * Supplies a mask value and two string decoders. getMaskValue XORs a constant with StringHash.hash
 * of three characters that decryptChars rebuilds from the private table. AppInfoHelper.addToList
 * refuses to add whenever this value is positive. decodeShorts and decodeHex are independent of
 * that table, and step always returns 1.
 */
package com.torranix.Ui.CardView;

import java.io.ByteArrayOutputStream;

import armadillo.StringHash;

/**
 * 字符解码
 */
public class StringDecoder {
    public static int codecLevel = 6;

    private static short[] encodedChars = {12470, 12431, 12430};

    // 将 encodedChars[offset, length) 逐个异或 key 得到字符串
    private static String decryptChars(int offset, int length, int key) {
        // The second argument is an end index: offset 0 and length 3 produce three chars.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getMaskValue() {
        return 0xffe55811 ^ StringHash.hash(decryptChars(0, 3, 13929));
    }

    public static String decodeShorts(short[] encodedChars, int offset, int length, int key) {
        // Here length is a count of chars copied from the caller's array starting at offset.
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
            // Each hex pair becomes one byte, high nibble first: "4a" gives 4 << 4 | 10, which is
            // 74.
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

    public static int step() {
        return 1;
    }
}
