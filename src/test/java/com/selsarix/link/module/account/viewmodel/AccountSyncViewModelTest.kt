package com.selsarix.link.module.account.viewmodel

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import account.AccountSyncRepository
import account.AccountSyncRepository.SyncType
import account.AccountSyncRepositoryImpl
import account.DefaultConfig
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.module.account.PhoneNumberVerifyActivity
import com.selsarix.network.data.account.SelsarixUserInfo
import device2.DeviceRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import remote.RemoteTestLink
import java.util.concurrent.TimeUnit
import user.UserManager

/**
 * Syncing waits for the agreement; a TV signed in by mobile is taken over by verifying that number; this
 * phone's account pushed to the TV syncs once the TV confirms it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSyncViewModelTest {

    /** The TV as the device part reports it: by default signed in with a mobile account. */
    private class Tv(
        private val user: TVUserInfoEvent = TVUserInfoEvent(type = TVUserInfoEvent.Type.MOBILE, openId = "tv", mobile = "13812345678"),
        private val selected: CLDevice? = null,
    ) : DeviceRepository2 {
        override fun observeTvUserInfo(): Flow<TVUserInfoEvent> = flowOf(user)
        override fun observeDevices(): Flow<List<CLDevice>> = emptyFlow()
        override fun observeOnlineDevices(): Flow<List<CLDevice>> = emptyFlow()
        override fun observeConnected(): Flow<Boolean> = emptyFlow()
        override fun observeCurrentDevice(): Flow<CLDevice> = emptyFlow()
        override fun observeTvMsg(): Flow<String> = emptyFlow()
        override fun observeSelectedDevice(): Flow<CLDevice> = if (selected == null) emptyFlow() else flowOf(selected)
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
        val vm = AccountSyncViewModel(Tv(), DefaultConfig(), sync)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        vm.sync(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // shown among any others: the app's device repository may still toast about an earlier test's TV
        assertTrue(ShadowToast.showedToast("请阅读同意相关协议"))
        assertFalse(activity.isFinishing)

        vm.agreeState.value = true
        vm.sync(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneNumberVerifyActivity::class.java.name, next.component!!.className)
        assertEquals("13812345678", next.getStringExtra(PhoneNumberVerifyActivity.KEY_PHONE_NUMBER))
    }

    @Test
    fun mobileSyncOpensPhoneVerifyOnceTheTvUserArrives() {
        val tvUser = MutableSharedFlow<TVUserInfoEvent>(replay = 1)
        val tv = object : DeviceRepository2 by Tv() {
            override fun observeTvUserInfo(): Flow<TVUserInfoEvent> = tvUser
        }
        val sync = object : AccountSyncRepository {
            override val syncType = flowOf(AccountSyncRepository.SyncType.MOBILE)
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val vm = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountSyncViewModel(tv, DefaultConfig(), sync) as T
        })[AccountSyncViewModel::class.java].apply { agreeState.value = true }

        vm.sync(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // as the system does, a finishing page is destroyed
        if (activity.isFinishing) controller.pause().stop().destroy()
        tvUser.tryEmit(TVUserInfoEvent(type = TVUserInfoEvent.Type.MOBILE, openId = "tv", mobile = "13812345678"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PhoneNumberVerifyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** A TV of another account signed in while this phone is not asks to take it over, and the other way round keeps ours. */
    @Test
    fun syncTypeComesFromTheTvsAndThisPhonesLogin() = runBlocking {
        val selected = CLDevice(cid = "tv-cid-91", uid = "tv-owner")
        UserManager.getInstance().clear()
        val tvByMobile = AccountSyncRepositoryImpl(Tv(selected = selected), DefaultConfig())
        assertEquals(SyncType.MOBILE, withTimeout(5000) { tvByMobile.syncType.first { it != SyncType.NONE } })

        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "t-91"; open_id = "phone-owner" })
        val tvLoggedOut = AccountSyncRepositoryImpl(Tv(TVUserInfoEvent(), selected), DefaultConfig())
        assertEquals(SyncType.KEEP, withTimeout(5000) { tvLoggedOut.syncType.first { it != SyncType.NONE } })
        UserManager.getInstance().clear()
    }

    @Test
    fun pushedAccountSyncsWhenTheTvConfirmsIt() {
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "t-93"; open_id = "phone-93" })
        // No TV is linked, so the link SDK has no tunnel to send the push over; the TV's answer is posted below.
        RemoteTestLink.link(null)
        val sync = object : AccountSyncRepository {
            override val syncType = flowOf(SyncType.KEEP)
        }
        val vm = AccountSyncViewModel(Tv(), DefaultConfig(), sync).apply { agreeState.value = true }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.sync(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("请在电视端确认登录"))
        // the TV's answer: signed in with the pushed account
        EventBus.getDefault().post(TVUserInfoEvent(type = TVUserInfoEvent.Type.MOBILE, openId = "phone-93"))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(ShadowToast.showedToast("账号同步成功"))
        assertTrue(activity.isFinishing)
        UserManager.getInstance().clear()
    }
}
