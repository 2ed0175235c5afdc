/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64, and hashes strings to lowercase hex MD5. Encrypt and decrypt return null on any
 * exception; md5 returns null when the algorithm or charset is unavailable.
 */
package app.support;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String charset = "UTF-8";

    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * aes加密
     *
     * @param text 原文
     * @param key  秘钥
     * @return base64后的密文
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key string's bytes are used as the raw AES key, so they must encode to 16, 24 or
            // 32 bytes. Any other length fails init, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(charset));
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline;
            // decrypt decodes with the same flag.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * aes解密
     *
     * @param encrypted 加密后的密文的经过base64的字符串
     * @param key       秘钥
     */
    public static String decrypt(String encrypted, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"));
            byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            // The plaintext bytes are decoded with the platform default charset, not the charset
            // field.
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * md5加密
     */
    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking turns a signed byte into 0..255, and single-digit values get a leading zero:
            // -1 gives "ff" and 10 gives "0a". The result is always 32 characters.
            int i = b & 0xff;

            if (i < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }
}
