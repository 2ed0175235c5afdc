/*
 * Reads a Boolean preference, yielding false when the key is absent.
 */
package device2

import android.content.SharedPreferences

class ReadBooleanPref {
    suspend operator fun invoke(sp: SharedPreferences, key: String): Boolean {
        return sp.getBoolean(key, false)
    }
}
