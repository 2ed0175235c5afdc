package com.sf.ipcamera.module.setting

import com.alibaba.fastjson.JSON
import logging.Logger
import devicelisteners.DeviceListenerAdapter
import zz.g0

// Sends the watched dp's value, or null when the update does not contain it.
class DpUpdateListener(private val key: String, private val callback: g0<Any?>) :
    DeviceListenerAdapter() {

    override fun onDpUpdate(devId: String?, dps: String?) {
        Logger.log("IpcSettingActivity", "Listener dps update $devId $dps")
        val mapTemp = JSON.parseObject(dps, Map::class.java) as Map<*, *>
        // A key present with a JSON null value also reports null, the same as an absent key.
        if (mapTemp.containsKey(key)) callback.t(mapTemp[key]) else callback.t(null)
    }
}
