/*
 * Keeps one device identifier stable across launches. The getter returns the in-memory value
 * first, then the value stored in preferences, and only when both are empty derives a new one.
 * Derivation hashes two strings: a digit string built from the lengths of Build fields, and the
 * Android ID joined with the serial. It packs the two hashes into a UUID, removes the dashes, and
 * stores the result so later reads find it.
 */
package device2

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.delegates.ApplicationHolder
import app.delegates.SpUtils
import java.util.UUID

object DeviceIdUtil {
    const val UNIQUE_DID_KEY = "ss_unique_did"
    const val UNIQUE_DID_NANOTIME_KEY = "ss_unique_did_nanotime"
    const val TAG = "DeviceIdUtil"
    val appContext: Context = ApplicationHolder.getContext()
    var uniqueDid: String = ""
        get() {
            if (field.isNotEmpty()) {
                Log.d(TAG, "getUniqueID: has saved uniqueId = $field")
                return field
            }
            // The stored-value lookup and the creation of a new identifier run inside a block
            // synchronized on the field's current value.
            synchronized(field) {
                val uniqueId = SpUtils.get(appContext, UNIQUE_DID_KEY)
                if (uniqueId.isNotEmpty()) {
                    Log.d(TAG, "getUniqueID: ")
                    field = uniqueId
                    return uniqueId
                } else {
                    field = createUniqueDid()
                }
            }
            return field
        }

    private fun createUniqueDid(): String {
        // Each Build string adds the last digit of its length. For example, a BRAND of "google" (6
        // characters) adds 6, so the result is "35" followed by 13 digits.
        val m_szDevIDShort = StringBuilder()
            .append("35")
            .append(Build.BOARD.length % 10)
            .append(Build.BRAND.length % 10)
            .append(Build.CPU_ABI.length % 10)
            .append(Build.DEVICE.length % 10)
            .append(Build.DISPLAY.length % 10)
            .append(Build.HOST.length % 10)
            .append(Build.ID.length % 10)
            .append(Build.MANUFACTURER.length % 10)
            .append(Build.MODEL.length % 10)
            .append(Build.PRODUCT.length % 10)
            .append(Build.TAGS.length % 10)
            .append(Build.TYPE.length % 10)
            .append(Build.USER.length % 10) //13位
            .toString()

        val serial = buildSerialId()
        Log.d(TAG, "createUniqueDid didString = $m_szDevIDShort, serial = $serial")

        // Each Int hash widens to Long with sign extension, so a negative hash such as -1 fills
        // its half with 16 f's. Removing the dashes leaves 32 hex characters.
        val id =
            UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
        val uniqueDid = id.replace("-", "")
        Log.d(TAG, "createUniqueDid uniqueDid = $uniqueDid")
        // Persisting here lets the getter's preference lookup return this same value on later
        // launches.
        SpUtils.put(appContext, UNIQUE_DID_KEY, uniqueDid)
        return uniqueDid
    }

    private fun buildSerialId(): String {
        Log.d(TAG, "initSerialId: start")
        // Stays as the literal "androidId" if the settings lookup throws.
        var androidId = "androidId"
        val ANDROID_ID_BUG = "9774d56d682e549c"
        try {
            val temp = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

            androidId = temp
            Log.d(TAG, "initSerialId: validAndroidId = ${!TextUtils.equals(ANDROID_ID_BUG, androidId)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var serialId = "unknown"
        try {
            // get(null) reads the static field. If the reflection fails, serialId stays "unknown".
            serialId = Build::class.java.getField("SERIAL").get(null).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(TAG, "androidId = $androidId, serialId = $serialId, savedNanoTime = nanoTime")

        return androidId + serialId + "nanoTime"
    }
}
