/*
 * Passes the constant true to publishDpOf under key "116"; takes no input.
 */
package com.sf.ipcamera.module.monitor

suspend fun IpcMonitorActivity.stopRotateCoroutine() {
    publishDpOf("116",true)
}
