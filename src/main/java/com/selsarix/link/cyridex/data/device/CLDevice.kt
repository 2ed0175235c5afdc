/*
 * Device record that Android Parcelable writes field by field and rebuilds in the same order,
 * carrying its map and authorization record as Gson JSON strings. Computed properties check the
 * device's owner against the signed-in account, whether its authorization still grants access, and
 * whether cid is present.
 */
package com.selsarix.link.cyridex.data.device

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import user.UserManager

data class CLDevice(
    @JvmField
    val device_id: String = "", // 设备标识码
    @JvmField
    val cid: String = "", // 设备标识码
    @JvmField
    val uid: String = "", // 账号OpenId
    @JvmField
    val device_name: String = "", // 设备名称
    @JvmField
    val mac_addr: String = "", // mac地址
    @JvmField
    val tv_status: Int = 0, // 电视状态
    @JvmField
    val online_status: Int = 0, // 在线状态
    @JvmField
    val is_share: Int = 0, // 是否共用电视
    @JvmField
    val extra: Map<String, String> = emptyMap(),
    @JvmField
    val auth_info: AuthInfo? = AuthInfo()
) : Serializable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CLDevice> = object : Parcelable.Creator<CLDevice> {
            override fun createFromParcel(parcel: Parcel): CLDevice {
                // Reads must follow writeToParcel's order exactly: five strings, three ints, then
                // two JSON strings; null strings fall back to defaults.
                return CLDevice(
                    parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString()
                        ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                    parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readString()?.let {
                        // A null string skips parsing and the map becomes empty.
                        Gson().fromJson<Map<String, String>>(
                            it,
                            object : TypeToken<Map<String, String>>() {}.type
                        )
                    } ?: emptyMap(),
                    parcel.readString()?.let { Gson().fromJson(it, AuthInfo::class.java) } ?: AuthInfo()
                )
            }

            // 以默认设备填充数组
            override fun newArray(size: Int): Array<CLDevice> {
                return Array(size) { CLDevice() }
            }

        }
    }

    /**
     * Own-account devices always pass; otherwise type 3 passes, and type 2 passes only while
     * expire_time is later than now. Type 1, a null auth_info or any other type fails. Example:
     * type 2 expiring one second ago gives false.
     */
    val authAvailable: Boolean
        get() {
            if (sameAccount) return true

            when (auth_info?.auth_type) {
                1 -> {}//不授权
                2 -> if (auth_info.expire_time > System.currentTimeMillis()) return true//有权限
                3 -> return true//有权限
            }

            return false
        }

    val sameAccount: Boolean
        get() {
            // A missing user or open_id becomes an empty string, which the blank check rejects, so
            // an empty uid never matches.
            val openId = UserManager.getInstance().getUserInfo()?.open_id ?: ""
            return !openId.isBlank() && openId == uid
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device_id)
        parcel.writeString(cid)
        parcel.writeString(uid)
        parcel.writeString(device_name)
        parcel.writeString(mac_addr)
        parcel.writeInt(tv_status)
        parcel.writeInt(online_status)
        parcel.writeInt(is_share)
        parcel.writeString(Gson().toJson(extra))
        // A null auth_info is written as the JSON text null, which reads back as null, so
        // createFromParcel substitutes a default AuthInfo.
        parcel.writeString(Gson().toJson(auth_info))
    }

    override fun describeContents(): Int {
        return 0
    }

    val valid: Boolean
        get() {
            return !cid.isBlank()
        }

    /**
     * Only cid feeds the hash, while the generated equals still compares every field.
     */
    override fun hashCode(): Int {
        return cid.hashCode()
    }

}
