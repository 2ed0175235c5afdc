package com.selsarix.link.module.scan

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.qrcode.QrResultHandler
import app.qrcode.ScanResult2
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase
import com.selsarix.link.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With the camera allowed, a scanned QR code is handed on as a scan result and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    private val posted = mutableListOf<ScanResult2>()

    @Subscribe
    fun onScan(result: ScanResult2) {
        posted += result
    }

    @Test
    fun scannedCodeIsHandedOnAndTheScreenCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        EventBus.getDefault().register(this)
        try {
            val intent = Intent(app, ScanActivity::class.java).putExtra(ScanActivity.KEY_SCAN_TYPE, ScanActivity.SCAN_TYPE_GUIDE)
            val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
            assertEquals("扫码添加", activity.findViewById<TextView>(R.id.title).text.toString())

            val preview = activity.findViewById<FrameLayout>(R.id.preview_frame)
            val camera = (0 until preview.childCount).map { preview.getChildAt(it) }.filterIsInstance<RemoteView>().single()
            val code = QrResultHandler.QR_LOGIN_URL + "?qrId=q42"
            camera.onDecoded(HmsScan(HmsScanBase.QRCODE_SCAN_TYPE, code))

            assertEquals(listOf("q42"), posted.map { it.data["qrId"] })
            assertTrue(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
