package com.selsarix.network.coroutines.data

import vk.c_2
import java.io.Serializable

/**
 * needConnect defaults to false when it is not supplied. Equality and hashCode still use every
 * field.
 */
data class HomeAppsData(
    val id: Long,
    @c_2("app_type")
    val appType: String,
    @c_2("app_name")
    val appName: String,
    val subtitle: String,
    @c_2("icon_url")
    val iconUrl: String?,
    @c_2("min_mem")
    val minMem: String?,
    @c_2("android_native")
    val androidNative: String,
    @c_2("mp_code")
    val mpCode: String,
    @c_2("bg_color")
    val bgColor: String,
    val bgResId: Int,
    val transtion: String,
    val needConnect: Boolean = false,
): Serializable{
    /**
     * Only id, type, name, subtitle and minMem are printed. Icon, colours and codes are left out.
     */
    override fun toString(): String {
        return "HomeAppsData(id=$id, appType='$appType', appName='$appName', subtitle='$subtitle',minMem='${minMem}')"
    }
}
