package com.selsarix.link.cyridex.data.device

import com.selsarix.network.data.account.SelsarixUserInfo
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserManager

/** The check in force before anything is sent to a TV: same account, or a TV authorization still valid. */
@RunWith(RobolectricTestRunner::class)
class CLDeviceTest {

    @Before
    fun login() {
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { open_id = "open-1" })
    }

    @After
    fun logout() {
        UserManager.getInstance().clear()
    }

    private fun tv(uid: String = "", auth: AuthInfo? = AuthInfo()) = CLDevice(cid = "cid-1", uid = uid, auth_info = auth)

    @Test
    fun sameAccountIsAlwaysAllowed() {
        assertTrue(tv(uid = "open-1", auth = null).authAvailable)
    }

    @Test
    fun otherAccountsNeedAValidAuthorization() {
        val now = System.currentTimeMillis()
        assertTrue(tv(auth = AuthInfo(auth_type = 3)).authAvailable)
        assertTrue(tv(auth = AuthInfo(auth_type = 2, expire_time = now + 60_000)).authAvailable)
        assertFalse(tv(auth = AuthInfo(auth_type = 2, expire_time = now - 1)).authAvailable)
        assertFalse(tv(auth = AuthInfo(auth_type = 1)).authAvailable)
        assertFalse(tv(auth = null).authAvailable)
    }

    @Test
    fun aBlankOpenIdNeverMatches() {
        UserManager.getInstance().clear()
        assertFalse(tv(uid = "").sameAccount)
    }
}
