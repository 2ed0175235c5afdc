/*
 * Passes the given dps string to publishDpOf under key "119".
 */
package com.sf.ipcamera.module.monitor

suspend fun IpcMonitorActivity.startRotateCoroutine(dps: String) {
    publishDpOf("119",dps)
}
