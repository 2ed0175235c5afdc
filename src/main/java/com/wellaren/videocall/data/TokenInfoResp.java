/*
 * Holds a pair of RTC and RTM token strings in public fields. Its toString prints both token
 * values.
 */
package com.wellaren.videocall.data;

import java.io.Serializable;

public class TokenInfoResp implements Serializable {
    public String rtcToken;
    public String rtmToken;

    @Override
    public String toString() {
        return "TokenInfoResp{" +
                "rtmToken='" + rtmToken + '\'' +
                ", rtcToken='" + rtcToken + '\'' +
                '}';
    }
}
