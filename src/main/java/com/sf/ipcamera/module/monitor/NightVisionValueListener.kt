/*
 * Listener that, for each received string, launches publishDpOf("108", value) in the activity's
 * lifecycleScope, which is cancelled on destroy.
 */
package com.sf.ipcamera.module.monitor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class NightVisionValueListener(private val activity: IpcMonitorActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.apply {
            lifecycleScope.launch { publishDpOf("108", value) }
        }
    }
}
