package monitor

import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder

/** Reports checks made while casting, through the analytics hub. */
object AnalyticsMonitor {
    /** Whether the file being cast was still in the media store. */
    fun reportFileExists(exist: Boolean) {
        AnalyticsHub.track("CastFileExists", ParamsBuilder.create().put("exist", exist.toString()).params)
    }
}
