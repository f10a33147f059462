package com.evmeto.news.home.presenter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES of the request signing and of the encrypted replies: AES/CBC/PKCS5Padding with a 128-bit
 * key made of the first 16 bytes of SHA-256 over the UTF-8 key text, an IV of 16 zero bytes, and
 * the cipher text in standard Base64 without line breaks.
 */
public class AESCrypt {

    private static final String AES_MODE = "AES/CBC/PKCS5Padding";
    private static final byte[] IV = new byte[16];

    private static SecretKeySpec generateKey(String password) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    public static String encrypt(String password, String message) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, generateKey(password), new IvParameterSpec(IV));
        byte[] cipherText = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(cipherText);
    }

    public static String decrypt(String password, String base64EncodedCipherText) throws GeneralSecurityException {
        byte[] decodedCipherText;
        try {
            decodedCipherText = Base64.getDecoder().decode(base64EncodedCipherText.trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64", e);
        }
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, generateKey(password), new IvParameterSpec(IV));
        return new String(cipher.doFinal(decodedCipherText), StandardCharsets.UTF_8);
    }
}
