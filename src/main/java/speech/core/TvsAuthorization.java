package speech.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TVS 鉴权头构造（Java 语言）
 */
public class TvsAuthorization {
    /**
     * @param  prodInstId 鉴权头中的 CredentialKey
     * @param  keySecret 用于签名的密钥
     * @param  data 需要签名的内容
     * @return 鉴权头字符串
     * @exception Exception 算签过程中可能发生异常，需要捕获异常处理
     */
    public static String buildAuthorization(String prodInstId, String keySecret, String data) throws Exception{
        Date date = new Date();
        // UTC with a literal 'Z', e.g. "20240101T120000Z" style: eight date digits, 'T', six time
        // digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
        String dateStr = format.format(date);
        // 构造header中验签签名
        String signature = HmacSigner.sign(data+dateStr,keySecret);

        // Datetime must be the same string that was signed, so the receiver can rebuild the
        // signature.
        String authToken = "TVS-HMAC-SHA256-BASIC " + "CredentialKey=" + prodInstId + ", " + "Datetime=" +  dateStr + ", " + "Signature=" + signature;
        return authToken;
    }


}
