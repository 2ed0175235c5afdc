/*
 * Extension helpers reading capabilities from the device's extra map: a parsed version, a source
 * with a fallback, a version threshold and a boolean flag.
 */
package com.selsarix.link.cyridex.data.device

private const val TAG = "CLDeviceExt"

//获取酷开系统版本
fun CLDevice.getSelsarixVersion(): Int {
    if (extra.containsKey("systemVersion")) {
        val version = extra["systemVersion"]
        // Values of six characters or fewer give 0. Example: "902123456" loses six characters,
        // leaving 902.
        if (version?.length!! > 6) {
            // 去掉末尾 6 位后解析为版本号
            return version.replaceRange(version.length - 6 until version.length, "").toInt()
        }
    }
    return 0
}

fun CLDevice.source(): String {
    val result = extra["source"]
    return if (result.isNullOrEmpty()) {
        "tencent"
    } else {
        result
    }
}

/**
 * A missing or short systemVersion gives 0, so the result is false.
 */
fun CLDevice.isSelsarix902() = run { getSelsarixVersion()>=902 }

fun CLDevice.supportCooControl(): Boolean {
    // Null or any text other than true, ignoring case, yields false.
    return extra["supportCooControl"].toBoolean()
}
