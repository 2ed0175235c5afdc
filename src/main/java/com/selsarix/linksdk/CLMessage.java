/*
 * Models a message between link clients and converts it between plain fields, a JSON string and a
 * Parcel. The type is stored as an enum name string, and build and getType turn it back with
 * TYPE.valueOf, which throws for a null or unknown name. Builder either starts a new message,
 * which gets a random UUID id, or derives one from an existing message; reply mode swaps the
 * endpoints and keeps the id.
 */
package com.selsarix.linksdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CLMessage implements Parcelable {

    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<CLMessage> CREATOR = new Creator<CLMessage>() {

        @Override
        public CLMessage createFromParcel(Parcel source) {
            return new CLMessage(source);
        }

        @Override
        public CLMessage[] newArray(int size) {
            return new CLMessage[size];
        }

    };

    public String id = null;
    /**
     * Filled only by the Parcel and JSON constructors; the field constructors and Builder leave it
     * null.
     */
    public String linkClientID = null;
    public String clientTarget = null; // 目标设备
    public String clientSource = null; // source
    public String type = null;
    public String content = null;
    public Map<String, String> extra = null;
    /**
     * Marks a reply; it travels under the JSON key reply.
     */
    public boolean replay = false;
    public boolean broadcast = false;

    /**
     * Reads in exactly the order writeToParcel writes: six strings, the replay byte, the extra
     * map, then the broadcast byte. Any change must be made in both methods.
     */
    public CLMessage(Parcel in) {
        this.id = in.readString();
        this.linkClientID = in.readString();
        this.clientTarget = in.readString();
        this.clientSource = in.readString();
        this.type = in.readString();
        this.content = in.readString();
        this.replay = in.readByte() != 0;
        this.extra = new HashMap<>();
        in.readMap(this.extra, String.class.getClassLoader());
        this.broadcast = in.readByte() != 0;
    }

    /**
     * The extra map is copied, so later changes to the caller's map do not reach the message; a
     * null map or type throws NullPointerException.
     */
    public CLMessage(String id, String clientTarget, String clientSource, TYPE type, String content, Map<String, String> extra) {
        this.id = id;
        this.clientTarget = clientTarget;
        this.clientSource = clientSource;
        this.type = type.name();
        this.content = content;
        this.extra = new HashMap<>(extra);
    }

    public CLMessage(String clientTarget, String clientSource, TYPE type, String content, Map<String, String> extra) {
        // A new random UUID becomes the id, so each message built this way gets its own id.
        this(UUID.randomUUID().toString(), clientTarget, clientSource, type, content, extra);
    }

    /**
     * 从转换后的消息转换
     *
     * @param json 消息体json
     * @throws Exception
     */
    public CLMessage(String json) throws Exception {
        // Every key except reply and broadcast is read with a getter that throws JSONException
        // when the key is missing; those two default to false through optBoolean.
        JSONObject jsonObject = new JSONObject(json);
        this.id = jsonObject.getString("id");
        this.linkClientID = jsonObject.getString("linkClientID");
        this.clientSource = jsonObject.getString("client-source");
        this.clientTarget = jsonObject.getString("client-target");
        this.type = jsonObject.getString("type");
        this.content = jsonObject.getString("content");
        this.extra = new HashMap<>();
        JSONObject extraJson = jsonObject.getJSONObject("extra");
        for (Iterator<String> it = extraJson.keys(); it.hasNext(); ) {
            String key = it.next();
            extra.put(key, extraJson.getString(key));
        }
        this.replay = jsonObject.optBoolean("reply");
        this.broadcast = jsonObject.optBoolean("broadcast");
    }

    public enum TYPE {
        TEXT,
        IMAGE,
        AUDIO,
        VIDEO,
        DOC,
        CTR,
        DIALOG,
        CONFIRM,
        CANCEL,
        PROGRESS,
        RESULT,
        PROTO,
        AI_STANDBY
    }

    /**
     * Writes the keys the JSON constructor reads. A JSONException is only printed, and whatever
     * was put before it is still returned as a string.
     */
    public final String encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", this.id)
                    .put("linkClientID", this.linkClientID)
                    .put("client-source", this.clientSource)
                    .put("client-target", this.clientTarget)
                    .put("type", this.type)
                    .put("content", this.content)
                    .put("extra", new JSONObject(this.extra))
                    .put("reply", this.replay)
                    .put("broadcast", this.broadcast);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.linkClientID);
        dest.writeString(this.clientTarget);
        dest.writeString(this.clientSource);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeByte((byte) (this.replay ? 1 : 0));
        dest.writeMap(this.extra);
        dest.writeByte((byte) (this.broadcast ? 1 : 0));
    }

    /**
     * Mutable collector of message fields; replay decides in build whether the id is kept or
     * replaced.
     */
    public static class Builder {
        public String id;
        public String clientTarget;
        public String clientSource;
        public String type;
        public String content;
        public Map<String, String> extra = new HashMap<>();
        public boolean replay = false;
        public boolean broadcast;

        public Builder() {
        }

        /**
         * Copies the endpoints unchanged, and replay stays false, so build assigns a new id.
         */
        public Builder(CLMessage messageA) {
            this(messageA, false);
        }

        /**
         * 消息生成Builder
         *
         * @param messageA        原始消息
         * @param reverseEndpoint 是否交换消息发送端和接收端
         */
        public Builder(CLMessage messageA, boolean reverseEndpoint) {
            this.replay = reverseEndpoint;
            // Example: a request from A to B with id X gives a builder targeting A from B with id
            // X. Without reversal the id is not copied and the endpoints stay A to B.
            if (this.replay) {
                this.clientTarget = messageA.clientSource;
                this.clientSource = messageA.clientTarget;
                this.id = messageA.id;
            } else {
                this.clientTarget = messageA.clientTarget;
                this.clientSource = messageA.clientSource;
            }
            this.type = messageA.type;
            this.content = messageA.content;
            // Copies into the builder's own map, so putExtra does not alter the original message.
            this.extra.putAll(messageA.extra);
        }

        public static CLMessage decode(String encodeMessage) throws Exception {
            return new CLMessage(encodeMessage);
        }

        public Map<String, String> getExtra() {
            return extra;
        }

        public Builder putExtra(String key, String value) {
            this.extra.put(key, value);
            return this;
        }

        public Builder setBroadcast(boolean broadcast) {
            this.broadcast = broadcast;
            return this;
        }

        public Builder setClientSource(String clientSource) {
            this.clientSource = clientSource;
            return this;
        }

        public Builder setClientTarget(String clientTarget) {
            this.clientTarget = clientTarget;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setExtra(Map<String, String> extra) {
            // Replaces the map with the caller's own object, so later putExtra calls write into
            // it; build still copies it into the message.
            this.extra = extra;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setReqProtoVersion(int version) {
            // Stored as a decimal string; for example, version 3 becomes protoVersion=3.
            this.extra.put("protoVersion", String.valueOf(version));
            return this;
        }

        public Builder setType(TYPE type) {
            this.type = type.name();
            return this;
        }

        public CLMessage build() {
            // Only in reply mode is the stored id used. Otherwise a fresh UUID replaces it,
            // including any id given through setId. A null type throws NullPointerException, and
            // an unknown name throws IllegalArgumentException.
            if (replay) {
                // 复制配置
                CLMessage message = new CLMessage(id, clientTarget, clientSource, TYPE.valueOf(type), content, extra);
                message.broadcast = broadcast;
                return message;
            }

            // 新建会话，生成新的id
            CLMessage message = new CLMessage(clientTarget, clientSource, TYPE.valueOf(type), content, extra);
            message.broadcast = broadcast;
            return message;
        }

    }

    public final TYPE getType() {
        // Throws IllegalArgumentException when a decoded type string is not one of the TYPE names.
        return TYPE.valueOf(type);
    }
}
