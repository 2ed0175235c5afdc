package app.video

import java.io.Serializable

import com.google.gson.Gson

/**
 * Serializable. Each save() call builds a fresh Gson and passes it this config.
 */
data class GuardConfig (
    var name: String,
    var icon: String,
    var duration: String
): Serializable {
    fun save() {
        val parser = Gson()
        parser.toJson(this)
    }
}
