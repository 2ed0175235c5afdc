/*
 * Wraps a lifecycle state name as an event; LifeState lists the expected names as string
 * constants, kept only in source.
 */
package com.selsarix.link.miniprogram.service.event

class MPLifeEvent(var state: String) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class LifeState {
        companion object {
            val onStart = "onStart"
            val onResume = "onResume"
            val onPause = "onPause"
            val onStop = "onStop"
            val onNewIntent = "onNewIntent"
            val onRestart = "onRestart"
        }
    }
}
