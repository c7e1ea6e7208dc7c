/*
 * Builds random strings of the given length from 62 characters: digits, then lowercase, then
 * uppercase letters.
 */
package dym.unique.mindmap.util;

import java.util.Random;

public final class RandomStrings {
    private static final char[] ALPHABET = new char[10 + 26 * 2];
    
    static {
        int offset = 0;
        for (int i = 0; i < 10; i++) {
            ALPHABET[offset++] = (char) ('0' + i);
        }
        for (int i = 0; i < 26; i++) {
            ALPHABET[offset + i] = (char) ('a' + i);
        }
        // The lowercase loop indexes from offset without advancing it, so offset is moved past
        // those 26 slots here.
        offset += 26;
        for (int i = 0; i < 26; i++) {
            ALPHABET[offset + i] = (char) ('A' + i);
        }
    }
    
    public static String randomString(final int length) {
        StringBuilder sb = new StringBuilder();
        // A fresh Random is made on each call; a length of zero or less gives an empty string.
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET[random.nextInt(ALPHABET.length)]);
        }
        return sb.toString();
    }
}
