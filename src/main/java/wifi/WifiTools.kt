package wifi

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.delegates.ApplicationHolder

/**
 * Joins the phone to a Wi-Fi network by SSID and password; an empty password means an open
 * network.
 */
object WifiTools {
    @JvmStatic
    fun connectWifi(ssid: String, password: String): Boolean {
        val wifiManager = ApplicationHolder.getContext().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) wifiManager.isWifiEnabled = true
        val cipher = if (password.isEmpty()) WifiCipher.WIFI_CIPHER_NO_PASS else WifiCipher.WIFI_CIPHER_WPA
        val config = WifiConfiguration().apply {
            SSID = "\"$ssid\""
            when (cipher) {
                WifiCipher.WIFI_CIPHER_NO_PASS -> allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                WifiCipher.WIFI_CIPHER_WEP -> {
                    wepKeys[0] = "\"$password\""
                    wepTxKeyIndex = 0
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                }
                WifiCipher.WIFI_CIPHER_WPA -> preSharedKey = "\"$password\""
            }
        }
        val netId = wifiManager.addNetwork(config)
        return netId != -1 && wifiManager.enableNetwork(netId, true)
    }
}
