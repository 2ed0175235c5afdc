/*
 * Keeps an in-memory flag for privacy agreement. init reads the agreement from UserManager, starts
 * AnalyticsHub only when it was given, and stores the result, which isAgreed returns. The flag
 * starts false until init or setAgreed runs.
 */
package app.common

import android.content.Context
import android.util.Log
import app.analytics.AnalyticsHub
import user.UserManager

/**
 *Description:隐私
 */

class PrivacyManager {
    companion object {
        private var privacyAgreed = false
        fun init(context: Context) {
            val agreePrivacy = UserManager.getInstance().isAgreePrivacy()
            Log.d(TAG, "init: isAgreePrivacy $agreePrivacy")
            if (agreePrivacy) {
                AnalyticsHub.init(context)
                setAgreed(true)
            } else {
                Log.e(TAG, "用户未同意隐私协议")
                setAgreed(false)
            }
        }


        fun isAgreed(): Boolean {
            return privacyAgreed
        }

        fun setAgreed(agreed: Boolean) {
            privacyAgreed = agreed

        }
    }


}
