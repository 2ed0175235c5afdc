/*
 * A lambda that maps a CLDevice to its cid field.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice

val CidSelector = { device: CLDevice ->
    device.cid
}
