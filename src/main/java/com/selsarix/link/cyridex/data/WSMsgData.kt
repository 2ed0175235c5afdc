/*
 * Serializable message holder pairing a command string with a device's cid, id, name and numeric
 * type.
 */
package com.selsarix.link.cyridex.data

import java.io.Serializable

data class WSMsgData(
    var cmd: String = "",
    var cid: String = "",
    var device_id: String = "",
    var device_name: String = "",
    var type: Int = 0
) : Serializable
