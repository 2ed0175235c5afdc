/*
 * Works out the addresses of the privacy policy, user agreement and summary pages, checks whether
 * either agreement has changed since the app last saw it, and builds the consent sentence that
 * links to both pages. checkAgreementUpdate runs on a background thread and fetches the privacy
 * policy, then the user agreement. Each fetch compares the page's Last-Modified date with the time
 * saved under its own preference key and saves the newer time. The result goes back on the main
 * thread. The two clickable spans and the three open methods all open the page addresses set in
 * init.
 */
package agreement

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import app.delegates.ApplicationHolder
import app.delegates.SpUtils
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import app.executor.BackgroundExecutor
import app.executor.MainThreadExecutor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import user.UserManager
import java.util.concurrent.TimeUnit

object AgreementUtil {

    const val TAG: String = "AgreementUtil"
    private const val CONNECT_TIMEOUT: Long = 10
    private const val READ_TIMEOUT: Long = 10
    private const val LAST_MODIFIED_HEADER: String = "Last-Modified"
    private const val PRIVACY_POLICY_KEY = "KEY_PRIVACY_POLICY"
    private const val USER_AGREEMENT_KEY = "KEY_USER_AGREEMENT"

    const val HAS_AGREED_KEY = "has_agreed"

    /**
     * Read once, when the object is first used; it serves only as the Context for the SpUtils
     * reads and writes of the saved page times.
     */
    @SuppressLint("StaticFieldLeak")
    private val application: Application = ApplicationHolder.application

    /**
     * These stay empty until init runs, and init runs before any method of the object can be
     * called.
     */
    private var privacyPolicyUrl = ""
    private var summaryUrl = ""
    private var userAgreementUrl = ""

    private val LOGGING_INTERCEPTOR = HttpLoggingInterceptor().apply {
        this.setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Each of the two checks can wait up to 10 s to connect and 10 s between reads, and the checks
     * run one after the other.
     */
    private val httpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        .build()

    /**
     * The test addresses are used only when the two literals compare equal; otherwise the
     * production addresses below are used.
     */
    init {
        if (TextUtils.equals("GuanWang", "ATest")) {
            // 测试环境
            privacyPolicyUrl = "https://beta-web.vendor.example/cyridex/agreement/privacy_policy.html"
            summaryUrl = "https://beta-web.vendor.example/cyridex/agreement/summary.html"
            userAgreementUrl = "https://beta-web.vendor.example/cyridex/agreement/user_agreement.html"
        } else {
            // 生产环境: the pages' host is the "app.server.base" server while it is set, as for the app's other hosts
            val files = System.getProperty("app.server.base", "https://files.vendor.example")
            privacyPolicyUrl = "$files/statics/server/xiaokuhulian_privacy.html"
            summaryUrl = "https://app.vendor.example/agreement/summary.html"
            userAgreementUrl = "$files/statics/server/xiaokuhulian_service.html"
        }
    }

    /**
     * Both checks make blocking network calls, so they run off the UI thread. The callback gets
     * true when either page is newer than its saved time, or when the user has not agreed to the
     * privacy policy.
     */
    fun checkAgreementUpdate(callback: (Boolean) -> Unit) {
        BackgroundExecutor.execute {
            // Each check saves the new remote time as a side effect, so it reports an update only
            // once; after that, only the agreement flag can make the result true.
            val privacyPolicyUpdate = isPrivacyPolicyUpdated()
            Log.d(TAG, "privacyPolicyUpdate = $privacyPolicyUpdate")
            val userAgreementUpdate = isUserAgreementUpdated()
            Log.d(TAG, "userAgreementUpdate = $userAgreementUpdate")
            if (privacyPolicyUpdate || userAgreementUpdate) {
                Log.d(TAG, "有更新，重置标识位")
            }
            // Read on the background thread after both fetches, so the callback sees the flag as
            // it was at that point.
            val isAgreePrivacy = UserManager.getInstance().isAgreePrivacy
            Log.d(TAG, "isAgreePrivacy: $isAgreePrivacy")
            // to ui
            MainThreadExecutor.execute {
                // 有更新或者没有同意过隐私政策
                callback(privacyPolicyUpdate || userAgreementUpdate || !isAgreePrivacy)
            }
        }
    }

    /**
     * Returns true only for a 200 response whose Last-Modified is later than the saved time. With
     * nothing saved the time is 0, so the first successful check is always an update. For example,
     * saved 1000 and remote 2000 gives true and saves 2000; the next check compares 2000 < 2000
     * and gives false. Any other status code, a timeout or another exception gives false.
     */
    private fun isPrivacyPolicyUpdated(): Boolean {
        var isPrivacyPolicyUpdated = false
        val request = Request.Builder().url(privacyPolicyUrl).build()
        var response: Response? = null
        try {
            response = httpClient.newCall(request).execute()
            if (response.code == 200) {
                // If the header is missing or can't be parsed, the !! throws; the catch below
                // handles it and the method returns false.
                val remoteTime = response.headers.getDate(LAST_MODIFIED_HEADER)!!
                Log.d(TAG, "getPrivacyPolicyUpdateTime: $remoteTime")
                Log.d(TAG, "getPrivacyPolicyUpdateTime: ${remoteTime.time}")
                val localTime = SpUtils.getLong(application, PRIVACY_POLICY_KEY, 0)
                Log.d(TAG, "getPrivacyPolicyUpdateTime: localTime = $localTime")
                isPrivacyPolicyUpdated = localTime < remoteTime.time
                if (isPrivacyPolicyUpdated) {
                    Log.d(TAG, "getPrivacyPolicyUpdateTime: 隐私政策有更新")
                    // The time is saved before the user has seen or accepted the new text.
                    SpUtils.putLong(application, PRIVACY_POLICY_KEY, remoteTime.time)
                }
            } else {
                Log.d(TAG, "getPrivacyPolicyUpdateTime error response: $response")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing the body frees the connection on every path, including non-200 responses;
            // response stays null if execute threw.
            response?.body?.close()
        }
        return isPrivacyPolicyUpdated
    }

    /**
     * Works the same way as isPrivacyPolicyUpdated, but fetches the user agreement and keeps its
     * time under a separate key, so each page is tracked on its own.
     */
    private fun isUserAgreementUpdated(): Boolean {
        var isUserAgreementUpdated = false
        val request = Request.Builder().url(userAgreementUrl).build()
        var response: Response? = null
        try {
            response = httpClient.newCall(request).execute()
            if (response.code == 200) {
                val remoteTime = response.headers.getDate(LAST_MODIFIED_HEADER)!!
                Log.d(TAG, "getUserAgreementUpdateTime: $remoteTime")
                Log.d(TAG, "getUserAgreementUpdateTime: ${remoteTime.time}")
                val localTime = SpUtils.getLong(application, USER_AGREEMENT_KEY, 0)
                Log.d(TAG, "getUserAgreementUpdateTime: localTime = $localTime")
                isUserAgreementUpdated = localTime < remoteTime.time
                if (isUserAgreementUpdated) {
                    Log.d(TAG, "getUserAgreementUpdateTime: 服务协议有更新")
                    SpUtils.putLong(application, USER_AGREEMENT_KEY, remoteTime.time)
                }
            } else {
                Log.d(TAG, "getUserAgreementUpdateTime error response: $response")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            response?.body?.close()
        }
        return isUserAgreementUpdated
    }

    /**
     * The span offsets are hard-coded from the lengths of the pieces appended below, so changing
     * any of that text means recomputing them.
     */
    fun buildAgreementText(context: Context): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder()
        spannableString.append("我已阅读并同意").append("《用户协议》").append("及").append("《隐私政策》").append("，新用户自动创建账号")

        val userAgreementStart = 7 // "我已阅读并同意" 的长度
        val userAgreementEnd = userAgreementStart + "《用户协议》".length
        spannableString.setSpan(UserAgreementSpan(context), userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Worked through: the user agreement covers 7 to 13 (a 6-character title), "及" is at 13,
        // and the privacy policy covers 14 to 20.
        val privacyPolicyStart = userAgreementEnd + 1 // "及" 的长度
        val privacyPolicyEnd = privacyPolicyStart + "《隐私政策》".length
        spannableString.setSpan(PrivacyPolicySpan(context), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The color comes from these spans because the ClickableSpans override updateDrawState
        // without calling super, so the default link color is never applied.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#1C6AFF")), userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#1C6AFF")), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    fun openPrivacyPolicy(context: Context) {
        SimpleWebViewActivity.start(context, privacyPolicyUrl)
    }

    fun openSummary(context: Context) {
        SimpleWebViewActivity.start(context, summaryUrl)
    }

    fun openUserAgreement(context: Context) {
        SimpleWebViewActivity.start(context, userAgreementUrl)
    }

    /**
     * Keeps the Context for as long as the text holds the span. Clicks reach it only if the
     * TextView showing the text has a movement method that handles link clicks.
     */
    private class UserAgreementSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            openUserAgreement(context)
        }

        /**
         * Only turns off the underline. Because super is not called, the default link color and
         * underline are skipped too.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
