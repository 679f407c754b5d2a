package com.thl.commonframe.http.aes;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES that a PHP server can read with openssl_decrypt(data, 'AES-128-CBC', key, 0, iv):
 * AES/CBC with PKCS#5 (= PKCS#7) padding, 16-byte key and IV, Base64 text without line breaks.
 */
public class FH_CipherUtilWithPHP {

    private static final String DEFAULT_KEY = "thlFrameAesKey16";
    private static final String DEFAULT_IV = "thlFrameAesIv016";

    private final byte[] key;
    private final byte[] iv;

    public FH_CipherUtilWithPHP() {
        this(DEFAULT_KEY, DEFAULT_IV);
    }

    public FH_CipherUtilWithPHP(String key, String iv) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
        this.iv = iv.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Encrypts data and returns the Base64 text of the cipher bytes.
     */
    public String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.getEncoder().encodeToString(cipher.doFinal(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
