package alarm

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean
import com.tuya.smart.ipc.messagecenter.business.CameraMessageBusiness
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Tells which cameras sent alarms the user has not seen: the newest alarm time of each camera is
 * remembered when it is found, and the camera is marked until the red dots are cleared.
 */
object AlarmMessageManager {
    val redDotDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val newestSeen = ConcurrentHashMap<String, Int>()

    /** Blocks while the cameras' alarms are queried; true when any camera is marked. */
    fun checkNewMessage(devices: List<DeviceBean>): Boolean {
        val business = CameraMessageBusiness()
        for (device in devices) {
            val newest = newestAlarmTime(business, device.devId) ?: continue
            if (newest > (newestSeen[device.devId] ?: 0)) {
                newestSeen[device.devId] = newest
                redDotDevices.add(device.devId)
            }
        }
        business.onDestroy()
        return redDotDevices.isNotEmpty()
    }

    private fun newestAlarmTime(business: CameraMessageBusiness, devId: String): Int? {
        val query = JSONObject()
        query["msgSrcId"] = devId
        query["startTime"] = 0
        query["endTime"] = System.currentTimeMillis() / 1000
        query["msgType"] = 4
        query["limit"] = 1000
        var newest: Int? = null
        val latch = CountDownLatch(1)
        business.getAlarmDetectionMessageList(query.toJSONString(), object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                val list = result?.getString("datas")?.let { JSONObject.parseArray(it, CameraMessageBean::class.java) }
                newest = list?.maxOfOrNull { it.time }
                latch.countDown()
            }

            override fun onFailure(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                latch.countDown()
            }
        })
        latch.await(10, TimeUnit.SECONDS)
        return newest
    }
}
