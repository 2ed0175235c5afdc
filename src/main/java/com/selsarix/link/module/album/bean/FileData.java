/*
 * Mutable record for one album file, an image or a video, that can travel between components as a
 * Parcelable or be written with Java serialization. writeToParcel and the Parcel constructor must
 * keep the same field order, because a Parcel is read back in sequence with no names. toString
 * renders the object as JSON through Gson.
 */
package com.selsarix.link.module.album.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.Gson;

public class FileData implements Parcelable, Serializable {

    public String cover; //封面路径
    public int type; //类型 1:图片，2：视频
    /**
     * Defaults to 0 when the object is built with the no-argument constructor.
     */
    public long id = 0;
    public String title; //标题
    public long size = 0; //文件大小
    public String path; //文件路径
    public String fileName;//文件名
    public long lastModified;
    public long addTime;
    public String md5;
    public int syncState;
    /**
     * Read as milliseconds by the preview views, which format it as mm:ss.
     */
    public long duration = 0; //时长
    public String suffix; //后缀名
    public String format;
    public String content;
    public String webUrl;
    public long lastPushTime; //最后推送时间
    /**
     * Transient, so it is dropped by Java serialization and by Gson's default JSON output, but it
     * is still written to a Parcel.
     */
    public transient String localPath;

    /**
     * Selection state is neither parceled nor kept in sync by this class; after a Parcel round
     * trip it is false.
     */
    public boolean isCheck;

    public int order;

    public FileData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.size);
        dest.writeString(this.path);
        dest.writeLong(this.lastModified);
        dest.writeLong(this.addTime);
        dest.writeString(this.md5);
        dest.writeString(this.fileName);
        dest.writeInt(this.syncState);
        dest.writeLong(this.duration);
        dest.writeString(this.suffix);
        dest.writeString(this.format);
        dest.writeString(this.content);
        dest.writeString(this.webUrl);
        dest.writeString(this.localPath);
        dest.writeInt(this.order);
        dest.writeLong(this.lastPushTime);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    public FileData(Parcel in) {
        this.cover = in.readString();
        this.type = in.readInt();
        this.id = in.readLong();
        this.title = in.readString();
        this.size = in.readLong();
        this.path = in.readString();
        this.lastModified = in.readLong();
        this.addTime = in.readLong();
        this.md5 = in.readString();
        this.fileName = in.readString();
        this.syncState = in.readInt();
        this.duration = in.readLong();
        this.suffix = in.readString();
        this.format = in.readString();
        this.content = in.readString();
        this.webUrl = in.readString();
        this.localPath = in.readString();
        this.order = in.readInt();
        this.lastPushTime = in.readLong();
    }

    public static final Creator<FileData> CREATOR = new Creator<FileData>() {
        @Override
        public FileData createFromParcel(Parcel source) {
            return new FileData(source);
        }

        @Override
        public FileData[] newArray(int size) {
            return new FileData[size];
        }
    };

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
