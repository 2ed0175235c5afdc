package app.video

import java.io.Serializable

import com.google.gson.Gson

/**
 * content takes the place of name. save() returns this object as JSON text.
 */
data class GuardQRInfo (
    var content: String,
    var icon: String,
    var duration: String
): Serializable {
    fun save(): String {
        return Gson().toJson(this)
    }
}
