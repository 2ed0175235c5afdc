package app.video

import java.io.Serializable

import com.google.gson.Gson

/**
 * Serializable, so every field must stay serializable. save() hands this object to a new Gson.
 */
data class AppData (
    var name: String,
    var icon: String,
    var duration: String
): Serializable {

    fun save() {
        val parser = Gson()
        parser.toJson(this)
    }
}
