/*
 * Reads a boolean preference and treats a missing key as false.
 */
package device2

import android.content.SharedPreferences

internal class PreferenceBooleanReader {
    suspend fun read(preferences: SharedPreferences, key: String): Boolean {
        return preferences.getBoolean(key, false)
    }
}
