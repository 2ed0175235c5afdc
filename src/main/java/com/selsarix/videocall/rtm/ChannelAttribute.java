/*
 * Parcelable holder of a channel attribute's name, type, value and expiry time, so it can be
 * passed through Android Parcels. writeToParcel writes the three strings and then the long;
 * CREATOR and readFromParcel both read them back in that sequence.
 */
package com.selsarix.videocall.rtm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通道属性
 */
public class ChannelAttribute implements Parcelable {
    public String name;
    public String type;
    public String value;
    public long expireTime;

    /**
     * Required by Parcelable for unmarshalling; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ChannelAttribute> CREATOR
            = new Parcelable.Creator<ChannelAttribute>() {

        @Override
        public ChannelAttribute createFromParcel(Parcel in) {
            return new ChannelAttribute(in);
        }

        @Override
        public ChannelAttribute[] newArray(int size) {
            return new ChannelAttribute[size];
        }
    };

    public ChannelAttribute() {
    }

    /**
     * Refills an existing instance rather than creating one; swapping any two reads here would put
     * one field's string into another.
     */
    public void readFromParcel(Parcel in) {// 声明一个reaFromParcel方法
        name = in.readString();
        type = in.readString();
        value = in.readString();
        expireTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入数据
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeLong(expireTime);
    }

    public ChannelAttribute(Parcel in) {
        //注意读出来的顺序必须和上面写进去的顺序一致
        this.name = in.readString();
        this.type = in.readString();
        this.value = in.readString();
        this.expireTime = in.readLong();
    }

    public String getName() {
        return name;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // Nothing such as a file descriptor is written, so no special content flags are reported.
        return 0;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }
}
