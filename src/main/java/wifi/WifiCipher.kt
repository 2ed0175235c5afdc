/*
 * Three cipher kinds, one of which covers networks without a password.
 */
package wifi

public enum class WifiCipher {
    WIFI_CIPHER_WEP,
    WIFI_CIPHER_WPA,
    WIFI_CIPHER_NO_PASS
}
