/*
 * Source-only annotation whose string constants list the values a device status can take, covering
 * presence, binding, a server block and authentication.
 */
package app.device2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceStatus {
    // 在线
    String ONLINE = "online";
    // 离线
    String OFFLINE = "offline";
    // 待机
    String STANDBY = "standby";
    // 绑定
    String BIND = "bind";
    // 解绑
    String UNBIND = "unbind";
    // 服务端禁止
    String SERVER_FORBIDDEN = "server_forbidden";
    // 需要鉴权
    String DEVICE_AUTH = "device_auth";
}
