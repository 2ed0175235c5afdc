package app.video

import java.io.Serializable

import uk.e_2

/**
 * Serializable. Each save() call builds a fresh e_2 and passes it this config.
 */
data class GuardConfig (
    var name: String,
    var icon: String,
    var duration: String
): Serializable {
    fun save() {
        val parser = e_2()
        parser.y(this)
    }
}
