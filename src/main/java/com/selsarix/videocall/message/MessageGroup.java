/*
 * Bundles message prototypes so an incoming message can be dispatched by name. handle finds the
 * prototype whose getName equals the key, parses the JSON into that prototype's class and passes
 * the copy to its onHandle. MessageManager keeps groups only through weak references.
 */
package com.selsarix.videocall.message;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class MessageGroup extends BaseMessage {
    private Gson mGson = new Gson();
    private List<BaseMessage> mBaseMessageList = new ArrayList<>();

    /**
     * A message already in the list by equals is skipped, so adding the same instance twice leaves
     * one entry.
     */
    public void addMessage(BaseMessage... messages) {
        for (BaseMessage baseMessage : messages) {
            if (!mBaseMessageList.contains(baseMessage)) {
                mBaseMessageList.add(baseMessage);
            }
        }
    }

    public BaseMessage getBaseMessage(String key) {
        for (BaseMessage baseMessage : mBaseMessageList) {
            if (baseMessage.getName().equals(key)) {
                return baseMessage;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return "";
    }

    /**
     * An unknown key does nothing; the first prototype with a matching name is the only one that
     * handles the message.
     */
    public void handle(String msg, String key) {
        BaseMessage baseMessage = getBaseMessage(key);
        if (baseMessage != null) {
            BaseMessage baseMessage1 = mGson.fromJson(msg, baseMessage.getClass());
            baseMessage.onHandle(baseMessage1);
        }
    }

}
