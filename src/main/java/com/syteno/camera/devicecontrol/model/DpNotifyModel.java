package com.syteno.camera.devicecontrol.model;

/**
 * What a data-point notification is about.
 */
public class DpNotifyModel {
    public enum ACTION {
        BASIC_INDICATOR, BASIC_FLIP, BASIC_OSD, BASIC_PRIVATE, IR_NIGHT_VISION_MODE, MOTION_MONITOR,
        SOUND_SENSITIVITY, SDCARD, SDCARD_RECORD_SWITCH, RECORD_MODEL, PTZ, PIR, RESTORE, ELECTRIC, ELECTRIC_MODE,
        ELECTRIC_LOW_POWER_TIP, ELECTRIC_LOCK
    }

    public enum SUB_ACTION {
        SET_STATUS, SWITCH, SENSITIVITY, SDCARD_STATUS, REQUEST_STORAGE, FORMAT, PROGRESS
    }
}
