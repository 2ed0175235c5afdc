/*
 * Serializable SSID and password pair; toString prints both fields under the WifiInfo label.
 */
package wifi

import java.io.Serializable

data class WifiCredentials(val ssid: String, val password: String) : Serializable {
    override fun toString(): String {
        return "WifiInfo(ssid=$ssid, password=$password)"
    }
}
