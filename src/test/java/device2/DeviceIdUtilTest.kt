package device2

import app.delegates.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone's device id is made once, kept under ss_unique_did and read back from there. */
@RunWith(RobolectricTestRunner::class)
class DeviceIdUtilTest {

    @Test
    fun idIsMadeOnceAndKept() {
        val id = DeviceIdUtil.uniqueDid
        assertTrue(id.isNotEmpty())
        assertEquals(id, SpUtils.get(DeviceIdUtil.appContext, DeviceIdUtil.UNIQUE_DID_KEY))
        assertEquals(id, DeviceIdUtil.uniqueDid)
    }
}
