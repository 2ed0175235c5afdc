/*
 * Both TvsAuthorization and RequestHeaders build their signatures with this helper.
 */
package speech.core;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 签算（Java 语言），结果为小写十六进制字符串
 */
public class HmacSigner {
    /**
     * @param data 需要签名的内容
     * @param key  签名密钥
     * @return signature
     * @throws Exception 算签过程中可能发生异常，需要捕获异常处理
     */
    public static String sign(String data, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] bytes = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
        final StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // OR-ing in 256 always gives three hex digits, so the last two keep a leading zero:
            // byte 0x0A gives "10a" and then "0a", and byte -1 gives "1ff" and then "ff". The 32
            // bytes of the MAC make 64 characters.
            sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
        }
        return sb.toString().toLowerCase();
    }
}
