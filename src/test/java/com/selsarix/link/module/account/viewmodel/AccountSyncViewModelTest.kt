package com.selsarix.link.module.account.viewmodel

import android.app.Activity
import android.os.Looper
import account.AccountSyncRepository
import account.DefaultConfig
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.module.account.PhoneNumberVerifyActivity
import device2.DeviceRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** ACC-7: syncing waits for the agreement; a TV signed in by mobile is taken over by verifying that number. */
@RunWith(RobolectricTestRunner::class)
class AccountSyncViewModelTest {

    /** The TV as the device part reports it: signed in with a mobile account. */
    private class TvSignedInByMobile : DeviceRepository2 {
        override fun observeTvUserInfo(): Flow<TVUserInfoEvent> =
            flowOf(TVUserInfoEvent(type = TVUserInfoEvent.Type.MOBILE, openId = "tv", mobile = "13812345678"))
        override fun observeDevices(): Flow<List<CLDevice>> = emptyFlow()
        override fun observeOnlineDevices(): Flow<List<CLDevice>> = emptyFlow()
        override fun observeConnected(): Flow<Boolean> = emptyFlow()
        override fun observeCurrentDevice(): Flow<CLDevice> = emptyFlow()
        override fun observeTvMsg(): Flow<String> = emptyFlow()
        override fun observeSelectedDevice(): Flow<CLDevice> = emptyFlow()
        override suspend fun connect(device: CLDevice, onProcessMsg: suspend (String) -> Unit): Result<*> = Result.success(Unit)
        override suspend fun disconnect() {}
        override suspend fun connectByLinkCode(linkCode: String, onProcessMsg: suspend (String) -> Unit): Result<*> = Result.success(Unit)
        override suspend fun unbindDevice(device: CLDevice) {}
        override suspend fun removeDevice(device: CLDevice) {}
        override suspend fun pushTvMsg(device: CLDevice, msg: String): Result<*> = Result.success(Unit)
        override suspend fun refresh() {}
        override suspend fun disconnect(device: CLDevice) {}
    }

    @Test
    fun mobileSyncWaitsForAgreementThenOpensPhoneVerify() {
        val sync = object : AccountSyncRepository {
            override val syncType = flowOf(AccountSyncRepository.SyncType.MOBILE)
        }
        val vm = AccountSyncViewModel(TvSignedInByMobile(), DefaultConfig(), sync)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        vm.sync(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请阅读同意相关协议", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        vm.agreeState.value = true
        vm.sync(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneNumberVerifyActivity::class.java.name, next.component!!.className)
        assertEquals("13812345678", next.getStringExtra(PhoneNumberVerifyActivity.KEY_PHONE_NUMBER))
    }
}
