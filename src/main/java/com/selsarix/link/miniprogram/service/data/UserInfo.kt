/*
 * Carries seven optional user-profile strings across process boundaries as a Parcelable, writing
 * and reading them in one fixed order.
 */
package com.selsarix.link.miniprogram.service.data

import android.os.Parcel
import android.os.Parcelable

class UserInfo(
    val openId: String?,
    val accessToken: String?,
    val avatar: String?,
    val gender: String?,
    val mobile: String?,
    val nickName: String?,
    val externalInfo: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * values into the wrong fields. Null strings round-trip as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeString(accessToken)
        parcel.writeString(avatar)
        parcel.writeString(gender)
        parcel.writeString(mobile)
        parcel.writeString(nickName)
        parcel.writeString(externalInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling; newArray returns an array
     * of nulls.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
