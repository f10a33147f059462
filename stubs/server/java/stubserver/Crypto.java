// Stand-in for the news backend: the request-signing and reply-encryption scheme that the server
// side of the app's protocol uses (AES/CBC/PKCS5Padding, key = first 16 bytes of SHA-256 of the
// key text, zero IV, standard Base64; MD5 as lower-case hex). It depends on no app class.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    private Crypto() {
    }

    static String encrypt(String key, String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not Base64 or does not decrypt with this key. */
    static String decrypt(String key, String base64) {
        if (key == null || base64 == null) {
            return null;
        }
        try {
            // A sign sent in a query string unencoded turns its '+' into ' '.
            byte[] data = Base64.getDecoder().decode(base64.replace(' ', '+'));
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    static String md5Hex(String text) {
        return hex(digest("MD5", text));
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = new byte[16];
        System.arraycopy(digest("SHA-256", key), 0, keyBytes, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
