/*
 * Builds random alphanumeric strings from one shared SecureRandom.
 */
package com.ms.commonlibrary.util;

import java.security.SecureRandom;

public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Random letters and digits, length characters long (request nonce).
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 62 characters is picked uniformly. A length of 0 gives an empty string;
            // a negative length makes the StringBuilder constructor throw.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
