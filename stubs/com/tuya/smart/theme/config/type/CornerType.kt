// Stand-in for the vendor theme kit's corner styles (not served): the config names them in lower case.
package com.tuya.smart.theme.config.type

enum class CornerType {
    ANGLE, STRAIGHT
}
