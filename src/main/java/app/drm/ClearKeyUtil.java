/*
 * Converts ClearKey license payloads between base64 and base64url characters when Utils.sdkInt is
 * below 27, and returns them untouched otherwise. adjustRequestData turns bytes into a string and
 * maps it through toBase64Url. adjustResponseData parses the JSON, walks the "keys" array and
 * builds a fresh JSON string with values mapped through fromBase64Url.
 */
package app.drm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yi.LogUtil;
import yi.Utils;

/**
 * Utility methods for ClearKey.
 */
public final class ClearKeyUtil {

  public static final String TAG = "ClearKeyUtil";

  /**
   * Adjusts ClearKey request data.
   */
  public static byte[] adjustRequestData(byte[] request) {
    if (Utils.sdkInt >= 27) {
      return request;
    }
    // Below API 27 the data is converted from base64 to base64url.
    return Utils.stringToBytes(
            toBase64Url(Utils.bytesToString(request)));
  }

  /**
   * Adjusts ClearKey response data.
   */
  public static byte[] adjustResponseData(byte[] response) {
    if (Utils.sdkInt >= 27) {
      return response;
    }
    // Below API 27 the keys are converted from base64url to base64.
    try {
      JSONObject responseJson = new JSONObject(Utils.bytesToString(response));
      StringBuilder adjustedResponseBuilder = new StringBuilder("{\"keys\":[");
      JSONArray keysArray = responseJson.getJSONArray("keys");
      for (int i = 0; i < keysArray.length(); i++) {
        // A comma goes before every entry after the first, so one key gets no separator and three
        // keys get two.
        if (i != 0) {
          adjustedResponseBuilder.append(",");
        }
        JSONObject key = keysArray.getJSONObject(i);
        adjustedResponseBuilder.append("");
        adjustedResponseBuilder.append(fromBase64Url(key.getString("")));
        adjustedResponseBuilder.append("");
        adjustedResponseBuilder.append(fromBase64Url(key.getString("")));
        adjustedResponseBuilder.append("");
        adjustedResponseBuilder.append(key.getString(""));
        adjustedResponseBuilder.append("\"}");
      }
      adjustedResponseBuilder.append("]}");
      return Utils.stringToBytes(adjustedResponseBuilder.toString());
    } catch (JSONException e) {
      // Any parse failure, including a missing "keys" array, is logged and the caller gets its
      // input bytes back.
      LogUtil.error(TAG, "Failed to adjust response data: " + Utils.bytesToString(response), e);
      return response;
    }
  }

  public static String toBase64Url(String base64) {
    // Only '+' and '/' are swapped and '=' padding is kept, so "ab+/==" becomes "ab-_==".
    // fromBase64Url reverses this exactly.
    return base64.replace('+', '-').replace('/', '_');
  }

  public static String fromBase64Url(String base64Url) {
    return base64Url.replace('-', '+').replace('_', '/');
  }
}
