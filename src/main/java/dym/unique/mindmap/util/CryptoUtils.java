/*
 * Hashes strings to uppercase hex MD5 and applies a reversible byte transform keyed by a string.
 * scramble and unscramble both take a flip period from keyChecksum and a repeating pad from md5Hex
 * of the key, then XOR each byte in place. Because the pad XOR and the low-bit flip are both XORs
 * and commute, unscramble with the same key undoes scramble.
 */
package dym.unique.mindmap.util;

import java.security.MessageDigest;

import dym.unique.mindmap.push.PushHelper;

public final class CryptoUtils {
    
    public static int byteLength(byte[] bytes) {
        return bytes.length;
    }
    
    /**
     * Returns 32 uppercase hex chars; if hashing fails it reports the exception and returns the
     * input unchanged.
     */
    public static String md5Hex(final String str) {
        final char[] encodeChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            final byte[] strTemp = str.getBytes();
            final MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            final byte[] md = mdTemp.digest();    // md.length = 16 (byte)
            final char[] bytes = new char[md.length * 2];// 128位，共 16 个字节，转换成16进制后用长度为 32 的字符串表示
            int arrayIndex = 0;
            for (final byte b : md) {
                // The unsigned shift and mask pick the high nibble even for negative bytes, e.g.
                // byte 0xA3 gives 'A' then '3'.
                bytes[arrayIndex++] = encodeChars[(b >>> 4) & 0xf];// 转成16进制后前四位
                bytes[arrayIndex++] = encodeChars[b & 0xf];// 转成16进制后后四位
            }
            return new String(bytes);
        } catch (Exception e) {
            PushHelper.reportCrash(e);
            return str;
        }
    }
    
    public static byte[] scramble(final String keyString, final byte[] dataBytes) {
        // Used as a period: every byte whose 1-based position is a multiple of it also gets its
        // lowest bit flipped.
        int keyLength = keyChecksum(keyString);
        // data aliases the caller's array, so the input is changed in place and also returned.
        final byte[] data = dataBytes;
        int keyIndex = 0;
        int dataIndex = 0;
        final byte[] keyBytes = md5Hex(keyString).getBytes();
        int len = keyBytes.length;
        while (dataIndex < data.length) {
            if (++dataIndex % keyLength == 0) {
                data[dataIndex - 1] ^= 1;
            }
            if (keyIndex == len) {
                keyIndex = 0;
            }
            data[dataIndex - 1] ^= keyBytes[keyIndex++];
        }
        return data;
    }
    
    /**
     * Starts at 3 and adds each hex digit's value shifted right by two (0 to 3), skipping other
     * chars; e.g. key "a1" gives 3 + 2 + 0 = 5. The result is never below 3, so the modulo never
     * divides by zero.
     */
    private static int keyChecksum(final String keyString) {
        final char[] keyChars = keyString.toCharArray();
        int sum = 3;
        for (char c : keyChars) {
            int b;
            c = Character.toLowerCase(c);
            if (c >= '0' && c <= '9') {
                b = c - '0';
            } else if (c >= 'a' && c <= 'f') {
                b = 10 + (c - 'a');
            } else {
                continue;
            }
            sum += b >> 2;
        }
        return sum;
    }
    
    public static byte[] unscramble(final String keyString, final byte[] dataBytes) {
        int keyLength = keyChecksum(keyString);
        final byte[] data = dataBytes;
        int keyIndex = 0;
        int dataIndex = 0;
        final byte[] keyBytes = md5Hex(keyString).getBytes();
        int len = keyBytes.length;
        while (dataIndex < data.length) {
            if (keyIndex == len) {
                keyIndex = 0;
            }
            // Same pad position as scramble uses for this byte; applying the XOR before the bit
            // flip gives the same result.
            data[dataIndex++] ^= keyBytes[keyIndex];
            if (dataIndex % keyLength == 0) {
                data[dataIndex - 1] ^= 1;
            }
            ++keyIndex;
        }
        return data;
    }
}
