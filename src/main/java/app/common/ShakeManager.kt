/*
 * Detects shakes from the accelerometer and calls every registered callback, keyed by app code,
 * when one is seen. The sensor listener is registered when the first callback is added and
 * unregistered when the last is removed, so callers should pair addListener with removeListener.
 * Each sensor event at least 100 ms after the last accepted one is compared with the stored
 * previous reading. The last* fields are state shared between the object and ShakeListener.
 */
package app.common

import android.app.Service
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.delegates.ApplicationHolder
import kotlin.math.sqrt

/**
 *Description: 摇一摇
 */

object ShakeManager {
    const val TAG = "ShakeManager"

    const val SHAKE_THRESHOLD = 3000 // 摇是灵敏度  3000，越大越不灵敏
    const val MIN_SHAKE_INTERVAL_MS = 100  // 时间最小间隔
    var lastX = 0.0f
    var lastY = 0.0f
    var lastZ = 0.0f
    var lastUpdateTime: Long = 0

    private val sensorManager =
        ApplicationHolder.getContext().getSystemService(Service.SENSOR_SERVICE) as SensorManager
    /**
     * On a device without an accelerometer this throws during object initialization, on the first
     * access to ShakeManager.
     */
    private val accelerometer: Sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
    private val listener = ShakeListener()
    private val callbacks: MutableMap<String, () -> Unit> = mutableMapOf()
    fun addListener(appCode: String, listener: () -> Unit) {
        callbacks[appCode] = listener
        // A repeated key replaces its callback; registerSensor runs whenever the map holds exactly
        // one entry after the put, which includes re-adding the single existing key.
        if (callbacks.size == 1) {
            registerSensor()
        }
    }

    private fun notifyListeners() {
        for (entry in callbacks) {
            entry.value.invoke()
        }
    }

    fun removeListener(appCode: String) {
        callbacks.remove(appCode)
        if (callbacks.isEmpty()) {
            unregisterSensor()
        }
    }

    private fun registerSensor() {
        sensorManager.registerListener(
            listener,
            accelerometer,
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    private fun unregisterSensor() {
        sensorManager.unregisterListener(listener, accelerometer)
    }

    class ShakeListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            try {
                val currentTime = System.currentTimeMillis()
                val diffTime = currentTime - lastUpdateTime
                // Events closer than 100 ms to the last accepted one are dropped without updating
                // the stored reading.
                if (diffTime < MIN_SHAKE_INTERVAL_MS) {
                    return
                }
                lastUpdateTime = System.currentTimeMillis()
                val x = event!!.values[0]
                val y = event.values[1]
                val z = event.values[2]

                val deltaX = x - lastX
                val deltaY = y - lastY
                val deltaZ = z - lastZ

                lastX = x
                lastY = y
                lastZ = z

                // Change magnitude per millisecond, scaled by 10000: deltas of (24, 32, 0) give
                // 40, and over 100 ms that is 40 / 100 * 10000 = 4000, above 3000. The first event
                // after start has diffTime near the current epoch millis, so its speed is near
                // zero.
                val speed = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) /
                        diffTime * 10000

                if (speed > SHAKE_THRESHOLD) {
                    notifyListeners()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }
}
