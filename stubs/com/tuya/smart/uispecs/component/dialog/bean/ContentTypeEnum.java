// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): the kinds of light a seek-bar content controls.
package com.tuya.smart.uispecs.component.dialog.bean;

public enum ContentTypeEnum {
    /** White light, brightness only. */
    TYPE_LIGHT_WHITE_B,
    /** White light, brightness and temperature. */
    TYPE_LIGHT_WHITE_BAT,
    TYPE_LIGHT_COLOR_OLD,
    TYPE_LIGHT_COLOR_NEW
}
