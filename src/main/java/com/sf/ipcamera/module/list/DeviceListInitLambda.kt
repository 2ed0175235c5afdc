/*
 * A suspending identity function: invoke returns the Boolean it receives unchanged.
 */
package com.sf.ipcamera.module.list

class DeviceListInitLambda {
    suspend operator fun invoke(it: Boolean): Boolean {
        return it
    }
}
