package w8

import android.util.Base64
import app.support.AesUtils
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Hybrid encryption for the server: the text is AES-encrypted under a fresh random key, and that
 * key is RSA-encrypted under the server's public key (X.509, Base64).
 */
object RsaCipher {
    class Encrypted(val cipherText: String, val cipherAesKey: String)

    private const val KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    @JvmStatic
    fun encrypt(text: String, publicKey: String): Encrypted {
        val random = SecureRandom()
        val aesKey = String(CharArray(16) { KEY_CHARS[random.nextInt(KEY_CHARS.length)] })
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, key)
        val cipherAesKey = Base64.encodeToString(rsa.doFinal(aesKey.toByteArray()), Base64.NO_WRAP)
        return Encrypted(AesUtils.encrypt(text, aesKey), cipherAesKey)
    }
}
