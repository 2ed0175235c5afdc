/*
 * A dialog-styled activity that offers to move the phone onto a Wi-Fi network given as
 * WifiCredentials in its launch intent. onCreate inflates the view binding, caches the WifiManager
 * and then asks for fine location permission. Only when that permission is granted does initView
 * fill in the SSID text and wire the clicks; a denial closes the activity. Tapping the title calls
 * WifiTools.connectWifi with the SSID and password and then closes, while tapping the root layout
 * just closes. Two further helpers join a network, one through a WifiNetworkSpecifier request and
 * the other by adding a WifiConfiguration and reconnecting.
 */
package com.selsarix.link.cyridex.connect.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.RequiresApi
import app.common.PermissionCallback
import app.common.PermissionRequester
import app.ui.binding.DeviceWifiDialogLayoutBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import wifi.WifiCredentials
import wifi.WifiTools

//Wifi检测分享弹窗
class DeviceWifiDialog : BaseActivity() {

    private val tag = "DeviceWifiDialog"


    private lateinit var binding: DeviceWifiDialogLayoutBinding

    private lateinit var wifiManager: WifiManager

    companion object {

        const val EXTRA_WIFI_INFO = "wifi_info"
        @JvmStatic
        fun start(context: Context, wifiInfo: WifiCredentials) {
            // The credentials travel as a Serializable extra under EXTRA_WIFI_INFO, and initView
            // reads them back with getSerializableExtra.
            context.startActivity(Intent(context, DeviceWifiDialog::class.java).putExtra(EXTRA_WIFI_INFO, wifiInfo).apply {
                if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(tag, "onCreate: ")
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = DeviceWifiDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The manager is taken from the application context, so the cached reference is not bound
        // to this activity.
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        PermissionRequester.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,object : PermissionCallback {
            override fun onGranted() {
                Log.d(tag, "permissionGranted: ")
                initView()
            }

            override fun onDenied(permission: String) {
                Log.d(tag, "permissionDenied: ")
                finishAfterTransition()
            }
        })
    }

    private fun initView() {
        var wifiInfo : WifiCredentials? = null
        try {
            // If the extra is missing, casting null to the non-null type throws and the catch
            // prints it. The detail text then stays unset and wifiInfo stays null, so a title tap
            // only closes the dialog.
            wifiInfo = intent.getSerializableExtra(EXTRA_WIFI_INFO) as WifiCredentials
            binding.detailText.text = "检测到该电视已经连接Wifi：${wifiInfo.ssid}，是否接入同一Wifi获得更好的连接体验？"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.titleText.setOnClickListener {
            wifiInfo?.let { it1 -> WifiTools.connectWifi(it1.ssid, it1.password) }
            finishAfterTransition()
        }
        binding.rootLayout.setOnClickListener {
            finishAfterTransition()
        }
    }


    @RequiresApi(Build.VERSION_CODES.Q)
    private fun connectWifiSpecifier(wifiInfo: WifiCredentials) {
        // The request asks for a Wi-Fi transport limited to this SSID with a WPA2 passphrase. The
        // callback below only logs when that network becomes available or is lost.
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(wifiInfo.ssid)
            .setWpa2Passphrase(wifiInfo.password)
            .build()
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.d(tag, "onAvailable: ")

            }

            override fun onLost(network: Network) {
                Log.d(tag, "onLost: ")

            }
        }
        val manager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.requestNetwork(networkRequest, networkCallback)
    }

    private fun connectToWifi(wifiInfo: WifiCredentials) {
        // startScan only starts a scan, so scanResults may still hold the previous results when
        // the loop reads them.
        wifiManager.startScan()
        for (result in wifiManager.scanResults) {
            if (result.SSID == wifiInfo.ssid) {
                val wifiConfig = WifiConfiguration().apply {
                    // WifiConfiguration expects plain-text SSID and preSharedKey values wrapped in
                    // double quotes, so an SSID of MyNet is stored as "MyNet".
                    SSID = "\"${wifiInfo.ssid}\""
                    preSharedKey = "\"${wifiInfo.password}\""
                }
                val netId = wifiManager.addNetwork(wifiConfig)
                // Disconnecting, enabling the new network id with attemptConnect true and then
                // reconnecting switches the phone over. The break stops at the first matching scan
                // result, because several access points can share one SSID.
                wifiManager.disconnect()
                wifiManager.enableNetwork(netId, true)
                wifiManager.reconnect()
                break
            }
        }
    }
}
