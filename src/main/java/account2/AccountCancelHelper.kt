/*
 * Builds the authorization URL that starts the delayed account-cancellation flow, combining the
 * current user's access token and open id from UserManager with the base URL and client id from
 * AppConfig. buildCancelAccountUrl puts fixed OAuth parameters and a redirect back to the cancel
 * endpoint into a map, then buildQueryString joins them onto authUrl.
 */
package account2

import android.util.Log
import config2.AppConfig
import user.UserManager

object AccountCancelHelper {
    /**
     * All four fields are set once when the object is first used, so changing baseUrl later does
     * not update authUrl or cancelUrl.
     */
    var baseUrl = AppConfig.getBaseUrl()
    var clientId = AppConfig.getClientId()
    var authUrl = "$baseUrl/oauth2/auth"
    var cancelUrl = "$baseUrl/accountCenter/askCancel"

    //获取注销帐号的url
    fun buildCancelAccountUrl(): String{
        try {
            // If no user info is present, the !! throws, and the catch below turns that into an
            // empty result.
            val token = UserManager.getInstance().userInfo!!.access_token
            val openId = UserManager.getInstance().userInfo!!.open_id
            val redirect_uri = "$cancelUrl?accessToken=$token"
            // The state is the current time in milliseconds, so each call produces a different
            // URL.
            val params = mapOf(
                "response_type" to "code",
                "client_id" to clientId,
                "state" to System.currentTimeMillis().toString(),
                "scope" to "profile",
                "authType" to "delayCancel",
                "openId" to openId,//注销帐号的用户id
                "theme" to "cancel",
                "loginMethod" to "phoneDynameic",
                "redirect_uri" to redirect_uri,
                "accessToken" to token
            )
            // The access token is kept out of the log output
            Log.d("dev_test", "redirect_uri: $cancelUrl")
            Log.d("dev_test", "getCancelAccountUrl: $authUrl")
            return "$authUrl?${buildQueryString(params)}"
        }catch (e: Exception) {
            e.printStackTrace()
            // Callers get "" on any failure and must check for it before loading the URL.
            return ""
        }
    }

    // Joins the entries as key=value pairs separated by '&', without encoding
    private fun buildQueryString(map: Map<String, String>): String {
        // mapOf keeps insertion order, so {response_type=code, client_id=x} becomes
        // "response_type=code&client_id=x".
        return map.entries.joinToString("&") { "${it.key}=${it.value}" }
    }
}
