/*
 * Integer status codes in two groups, connectivity and service state; the groups reuse 1 and 2.
 */
package com.selsarix.link.cyridex.data.device;

public interface DeviceStatusDef {
    int ONLINE = 1;
    int OFFLINE = 2;

    int NORMAL = 1;
    int STANDBY = 2;
    int SERVER_FORBIDDEN = 3;
}
