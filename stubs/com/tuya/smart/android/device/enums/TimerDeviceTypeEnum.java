// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.android.device.enums;

public enum TimerDeviceTypeEnum {
    DEVICE
}
