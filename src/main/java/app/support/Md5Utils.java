/*
 * Computes MD5 digests of strings and byte arrays as hex text and checks signatures made by
 * hashing contents with a secret key appended. The variants differ in letter case, charset and
 * failure result: md5WithCharset returns an empty string, while md5Bytes and md5Upper return null.
 * verifySign recomputes the digest through md5Concat and compares it with the given sign.
 */
package app.support;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Utils {

    public static byte[] toBytes(String str,String charset) {
        // A null or empty charset falls back to the platform default, and an unsupported name
        // becomes an unchecked RuntimeException.
        if ((charset == null) || ("".equals(charset))) {
            return str.getBytes();
        }
        try {
            return str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + charset);
        }
    }
    public static String md5(String s) {
        return md5WithCharset(s, "UTF-8");
    }

    public static String md5WithCharset(String str, String charset) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Null or empty input skips hashing and ends with the empty string, the same result as
            // an exception.
            if (!TextUtils.isEmpty(str)) {
                byte[] b = md5.digest(str.getBytes(charset));
                StringBuffer buf = new StringBuffer();
                for (int offset = 0; offset < b.length; offset++) {
                    int i = b[offset];
                    // Adding 256 maps a signed byte to 0..255, and values under 16 get a leading
                    // zero. For example, -16 becomes "f0" and 5 becomes "05", always giving 32
                    // lowercase hex characters.
                    if (i < 0)
                        i += 256;
                    if (i < 16) {
                        buf.append("0");
                    }
                    buf.append(Integer.toHexString(i));
                }

                return buf.toString();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public final static String md5Bytes(byte[] btInput) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens to a sign-extended int before the shift, and the mask keeps only
                // the high nibble. For example, 0xAB (-85) yields 'a' here and 'b' on the next
                // line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 以大写的方式序成md5
     *
     * @param string
     * @return
     */
    public static final String md5Upper(String string) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // Uses the platform default charset, so non-ASCII input can hash differently from md5,
            // which uses UTF-8.
            byte[] strTemp = string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void demo(String args[]){
        System.err.println(md5("wedsdfsdf"));
        System.err.println(md5WithCharset("wedsdfsdf",""));
    }

    /**
     * 根据原文+key，校验签名
     *
     * @param contents
     * @param sign
     * @param key
     * @param charset
     *            字符编码
     * @return
     */
    public static boolean verifySign(String contents, String sign, String key,
                                     String charset) {
        // md5的摘要算法是不可逆的，无法根据摘要反算出原文然后重新签名
        // 所以，这里就是重新把原文和密钥用同样的算法再次签名，然后对比两次签名是否一致
        if (sign == null) {
            return false;
        }
        // Compares the bytes of the hex text, so the match is case-sensitive and sign must be
        // lowercase hex as md5WithCharset produces it.
        byte[] expected = toBytes(md5Concat(contents, key, charset), "UTF-8");
        byte[] actual = toBytes(sign, "UTF-8");
        return MessageDigest.isEqual(expected, actual);
    }

    /**
     *
     * @param contents
     *            原文
     * @param secretKey
     *            密钥
     * @param charset
     *            字符编码
     * @return
     */
    public static String md5Concat(String contents, String secretKey,
                                   String charset) {
        // The key is appended directly after the contents with no separator, so contents "ab" with
        // key "c" and contents "a" with key "bc" give the same digest.
        return md5WithCharset(contents + secretKey, charset);
    }

}
