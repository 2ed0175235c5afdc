/*
 * Friend command message whose enum constructor copies the FriendOptType code into optType;
 * getName returns the fixed label FriendOptMsg.
 */
package com.selsarix.videocall.message.friend;

import com.selsarix.videocall.message.BaseMessage;

public class FriendOptMsg extends BaseMessage {
    private final static String TAG = "FriendOptMsg";

    public FriendOptMsg() {

    }

    public FriendOptMsg(FriendOptType type) {
        this.optType = type.getState();
    }

    @Override
    public String getName() {
        return "FriendOptMsg";
    }
}
