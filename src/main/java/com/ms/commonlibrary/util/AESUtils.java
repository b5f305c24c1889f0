/*
 * Encrypts a UTF-8 string with AES under the fixed KEY and returns the ciphertext as Base64; each
 * call builds its own Cipher, so calls share no state.
 */
package com.ms.commonlibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signature cipher: AES/ECB/PKCS5Padding with the app key, output Base64 without line
 * breaks.
 */
public class AESUtils {
    private static final String KEY = "ms-common-sn-key";

    public static String Encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // PKCS5 padding rounds the input up to whole 16-byte blocks: 20 bytes of text give 32
        // bytes of ciphertext, which is 44 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
