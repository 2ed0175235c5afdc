package app.video

import java.io.Serializable

import uk.e_2

/**
 * Serializable, so every field must stay serializable. save() hands this object to a new e_2.
 */
data class AppData (
    var name: String,
    var icon: String,
    var duration: String
): Serializable {

    fun save() {
        val parser = e_2()
        parser.y(this)
    }
}
