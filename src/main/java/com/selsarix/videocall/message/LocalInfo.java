/*
 * Sender details serialized into each outgoing message; the receiver reports registerCode to the
 * status listener.
 */
package com.selsarix.videocall.message;

import java.io.Serializable;

public class LocalInfo implements Serializable {
    public String registerCode;
    public String registerType;
    public String openId;
    public long accountId;
    public String selsarixOpenId;
}
