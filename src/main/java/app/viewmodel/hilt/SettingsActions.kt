package app.viewmodel.hilt

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.selsarix.link.home.DeviceAccountActivity
import com.selsarix.link.module.remote.RemoteSettingActivity

/**
 * The settings screen's actions: its two rows open the air-mouse remote settings and the TV
 * login management.
 */
class SettingsActions : ViewModel() {
    fun openRemoteSettings(context: Context) {
        context.startActivity(Intent(context, RemoteSettingActivity::class.java))
    }

    fun openLoginSettings(context: Context) {
        DeviceAccountActivity.start(context)
    }
}
