package app.video

import java.io.Serializable

import uk.e_2

/**
 * content takes the place of name. save() passes this object to a new e_2.
 */
data class GuardQRInfo (
    var content: String,
    var icon: String,
    var duration: String
): Serializable {
    fun save() {
        e_2().y(this)
    }
}
