package app.video

import java.io.Serializable

import com.google.gson.Gson

/**
 * content takes the place of name. save() passes this object to a new Gson.
 */
data class GuardQRInfo (
    var content: String,
    var icon: String,
    var duration: String
): Serializable {
    fun save() {
        Gson().toJson(this)
    }
}
