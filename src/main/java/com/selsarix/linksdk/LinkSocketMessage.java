/*
 * Makes WebSocketRecMessage parcelable by copying its id, data, event and target_id fields, either
 * from an existing instance or from a Parcel.
 */
package com.selsarix.linksdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsarix.obrr_sdk.models.WebSocketRecMessage;

public class LinkSocketMessage extends WebSocketRecMessage implements Parcelable {

    /**
     * Required by Parcelable to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<LinkSocketMessage> CREATOR = new Creator<LinkSocketMessage>() {

        @Override
        public LinkSocketMessage createFromParcel(Parcel source) {
            return new LinkSocketMessage(source);
        }

        @Override
        public LinkSocketMessage[] newArray(int size) {
            return new LinkSocketMessage[size];
        }

    };

    /**
     * Reads the four strings in the order writeToParcel writes them; the two methods must change
     * together.
     */
    public LinkSocketMessage(Parcel in) {
        this.id = in.readString();
        this.data = in.readString();
        this.event = in.readString();
        this.target_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.data);
        dest.writeString(this.event);
        dest.writeString(this.target_id);
    }

    /**
     * Copies the four fields of a received message into a parcelable instance.
     */
    public LinkSocketMessage(WebSocketRecMessage webSocketRecMessage) {
        this.id = webSocketRecMessage.id;
        this.data = webSocketRecMessage.data;
        this.event = webSocketRecMessage.event;
        this.target_id = webSocketRecMessage.target_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
