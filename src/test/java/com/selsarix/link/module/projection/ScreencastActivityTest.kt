package com.selsarix.link.module.projection

import android.content.ComponentName
import android.os.Looper
import android.view.View
import app.projection.ProjectionHelper
import com.selsarix.link.R
import com.selsarix.obrr_sdk.projection.MediaProjectionService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start binds the projection service, which asks the user for screen capture; stop unbinds it. */
@RunWith(RobolectricTestRunner::class)
class ScreencastActivityTest {
    @Test
    fun startBindsTheServiceAndAsksForScreenCaptureAndStopUnbinds() {
        val activity = Robolectric.buildActivity(ScreencastActivity::class.java).setup().get()
        val app = shadowOf(activity.application)
        val binder = Robolectric.setupService(MediaProjectionService::class.java).onBind(null)
        app.setComponentNameAndServiceForBindService(ComponentName(activity, MediaProjectionService::class.java), binder)

        activity.findViewById<View>(R.id.start_record).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, app.boundServiceConnections.count { it is ProjectionHelper.ProjectionServiceConnection })
        val prompt = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.android.systemui.mediaprojection.permission.MediaProjectionPermissionActivity",
            prompt.intent.component?.className)

        activity.findViewById<View>(R.id.stop_record).performClick()
        assertEquals(1, app.unboundServiceConnections.count { it is ProjectionHelper.ProjectionServiceConnection })
    }
}
