/*
 * Builds HTTP header maps for two signing schemes over the same body content. The first wraps the
 * Authorization value from TvsAuthorization and adds a JSON content type. The second signs content
 * plus a timestamp itself. Both return null rather than throw when signing fails, so callers must
 * check for it.
 */
package speech.core;

import java.util.HashMap;

public class RequestHeaders {
    // 构造 TVS 鉴权的请求头
    public static HashMap<String,String> buildAuthorizationHeaders(String content,String appKey, String appSecret) {
        String tvsAuthorization;
        // 构造 TVS 鉴权头
        try {
            tvsAuthorization = TvsAuthorization.buildAuthorization(appKey,appSecret,content);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        HashMap<String,String> tmpHeaders = new <String, String>HashMap();
        tmpHeaders.put("Authorization",tvsAuthorization);
        tmpHeaders.put("Content-Type","application/json;charset=utf-8");
        return tmpHeaders;
    }

    // 构造 HMAC 签名鉴权的请求头
   public static HashMap<String,String> buildSignatureHeaders(String content, String appKey, String appSecret) {

        try {
            // Seconds since the epoch. The same value is appended to content before signing and
            // also sent as Timestamp, so the receiver can rebuild the signed string: content "{}"
            // at 1700000000 signs "{}1700000000".
            int timestamp = (int)(System.currentTimeMillis()/1000);
            String signture = HmacSigner.sign(content+timestamp,appSecret);
            HashMap<String,String> tmpHeaders = new <String, String>HashMap();
            tmpHeaders.put("Appkey",appKey);
            tmpHeaders.put("Timestamp",String.valueOf(timestamp));
            tmpHeaders.put("Signature",signture);
            return tmpHeaders;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }


    }
}
