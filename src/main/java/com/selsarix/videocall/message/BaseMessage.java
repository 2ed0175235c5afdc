/*
 * Base type for messages sent as JSON. getMessage stamps the subclass's simple name and a fresh
 * LocalInfo onto the object, then serializes it. On receipt, that name picks the matching handler,
 * which passes the parsed copy to its IMessageHandle.
 */
package com.selsarix.videocall.message;

import com.google.gson.Gson;

public class BaseMessage {
    public int optType;
    public LocalInfo localInfo;
    public String name;
    public long sendTime;

    public IMessageHandle iMessageHandle;

    /**
     * Sets name and localInfo just before serializing so the receiver can find the right subclass;
     * localInfo comes from MessageManager.generateLocalInfo.
     */
    public String getMessage() {
        name = getName();
        localInfo = MessageManager.instance().generateLocalInfo();
        return new Gson().toJson(BaseMessage.this);
    }

    public void onHandle(BaseMessage baseMessage) {
        if (iMessageHandle != null) {
            iMessageHandle.onHandle(baseMessage.optType, baseMessage);
        }
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public boolean needHandle(String messageName) {
        if (getClass().getSimpleName().equals(messageName)) {
            return true;
        }
        return false;
    }

    public void setMessageHandle(IMessageHandle iMessageHandle) {
        this.iMessageHandle = iMessageHandle;
    }
}
