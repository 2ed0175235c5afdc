package version

import android.content.Context
import android.util.Log
import app.devices.VersionTipDialog
import org.json.JSONObject

/**
 * Whether a contact's device runs a video-call app new enough to be called (V3.7 on the TV, as the
 * pages' tips say). The device reports its app version in extData as JSON ({"versionName": "3.7.0"});
 * a device that reports none is called as before. Too old: the version tip is shown.
 */
object FriendVersionChecker {
    private const val TAG = "FriendVersionChecker"
    const val MIN_VERSION = "3.7"

    @JvmStatic
    fun canCall(context: Context, extData: String?, registerCode: String?): Boolean {
        val versionName = try {
            if (extData.isNullOrEmpty()) null else JSONObject(extData).optString("versionName", "")
        } catch (e: Exception) {
            null
        }
        if (versionName.isNullOrEmpty() || compare(versionName, MIN_VERSION) >= 0) return true
        Log.d(TAG, "canCall: $registerCode runs $versionName")
        VersionTipDialog(context).show()
        return false
    }

    /** Compares dot-separated numbers ("3.10" > "3.7"); a leading "V" and non-digits are ignored. */
    fun compare(a: String, b: String): Int {
        val x = a.trimStart('V', 'v').split('.')
        val y = b.trimStart('V', 'v').split('.')
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.filter { it.isDigit() }?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.filter { it.isDigit() }?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }
}
