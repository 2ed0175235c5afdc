/*
 * Holds one home-screen app entry parsed by Gson. @SerializedName maps the snake_case JSON keys,
 * and unannotated fields use their property names. Serializable lets it travel through Java
 * serialization.
 */
package com.selsarix.network.coroutines.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeAppsData(
    val id: Long,
    @SerializedName("app_type")
    val appType: String,
    @SerializedName("app_name")
    val appName: String,
    val subtitle: String,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("min_mem")
    val minMem: String?,
    @SerializedName("android_native")
    val androidNative: String,
    @SerializedName("mp_code")
    val mpCode: String,
    @SerializedName("bg_color")
    val bgColor: String,
    val bgResId: Int,
    val transtion: String,
    val needConnect: Boolean = false,
): Serializable{
    /**
     * Prints only id, type, name, subtitle and minMem, leaving out URLs, colors and codes.
     */
    override fun toString(): String {
        return "HomeAppsData(id=$id, appType='$appType', appName='$appName', subtitle='$subtitle',minMem='${minMem}')"
    }
}
