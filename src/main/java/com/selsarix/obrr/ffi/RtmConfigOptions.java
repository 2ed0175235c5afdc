/*
 * Plain mutable holder of client, user, device and turn_* settings with no behavior. Unset strings
 * stay null and turn_ttl stays 0.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

/**
 * SDK 运行参数设置
 */
public class RtmConfigOptions implements Serializable {
    public String client_id;
    public String user_id;      // 用户 id
    public String device_id;
    public String device_package;
    public String turn_uri;
    public String turn_usr;
    public String turn_pwd;
    public int turn_ttl;
}
