/*
 * Serializable holder for a password value that stays mutable after creation.
 */
package app.video

import java.io.Serializable

data class PasswordEvent(var password: String) : Serializable {

}
