/*
 * Static accessors for device facts: build constants, screen size and physical diagonal, and a
 * Wi-Fi MAC value. The unique id comes from UniqueIdUtils. Every screen method reads the full
 * display size through the default display of the WindowManager. Methods that take a Context need
 * it only to look up system services and resources.
 */
package device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.wifi.WifiManager
import android.os.Build
import android.view.WindowManager
import androidx.core.content.ContextCompat
import common.UniqueIdUtils
import kotlin.math.pow
import kotlin.math.sqrt

class DeviceInfo {

    companion object {
        fun getUniqueId(): String {
            return UniqueIdUtils.getUniquePsuedoID()
        }

        fun getBrand(): String {
            return Build.BRAND // 手机品牌
        }

        fun getModel(): String {
            return Build.MODEL // 手机型号
        }

        fun getProduct(): String {
            return Build.PRODUCT // 手机产品名
        }

        fun getSdkInt(): Int {
            return Build.VERSION.SDK_INT // sdk level
        }

        fun getOsName(): String {
            return "android"
        }

        /**
         * 获取屏幕宽度
         */
        fun getScreenWidth(context: Context): Int {
            val point = Point()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            // getRealSize fills the point with the full display size, without subtracting the
            // areas taken by system bars.
            display.getRealSize(point)
            return point.x
        }

        /**
         * 获取屏幕高度
         */
        fun getScreenHeight(context: Context): Int {
            val point = Point()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getRealSize(point)
            return point.y
        }

        @SuppressLint("HardwareIds")
        fun getWifiMacAddress(context: Context): String {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val wifiMacAddress: String
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                wifiMacAddress = wifiInfo.macAddress
            } else {
                wifiMacAddress = "02:00:00:00:00:00"
            }
            return wifiMacAddress
        }

        /**
         * 获取屏幕对角线物理尺寸（英寸）
         */
        fun getScreenDiagonalInches(context: Context): Double {
            val point = Point()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getRealSize(point)

            // xdpi and ydpi are the physical dots per inch along each axis, so each dimension is
            // converted separately.
            val dm = context.resources.displayMetrics
            // Int divided by Float is float division, so fractional inches are kept. Example:
            // 1080x2400 px at 400 dpi on both axes gives 2.7 and 6.0 inches.
            val widthInInches = (point.x / dm.xdpi).toDouble()
            val heightInInches = (point.y / dm.ydpi).toDouble()

            // Pythagoras on the two sides. With the example above, sqrt(2.7² + 6.0²) = sqrt(43.29)
            // ≈ 6.58 inches.
            val displayInches = sqrt(widthInInches.pow(2.0) + heightInInches.pow(2.0))

            return displayInches
        }
    }
}
