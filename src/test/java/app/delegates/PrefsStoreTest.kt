package app.delegates

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsStoreTest {
    data class Profile(val name: String = "", val age: Int = 0)

    object Store : PrefsStore("prefs_store_test") {
        var launches by IntPreference(3)
        var lastTab by IntPreference(0, "last_tab_key")
        val profileDelegate = JsonPref(Profile())
        var profile by profileDelegate
    }

    private fun file() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("prefs_store_test", Context.MODE_PRIVATE)

    @Test
    fun valuesPersistUnderPropertyOrGivenKeyAndClearAllRestoresDefaults() {
        Store.clearAll()
        assertEquals(3, Store.launches)
        Store.launches = 7
        Store.lastTab = 2
        assertEquals(7, file().getInt("launches", -1))
        assertEquals(2, file().getInt("last_tab_key", -1))

        Store.profile = Profile("ann", 30)
        assertEquals("{\"name\":\"ann\",\"age\":30}", file().getString("profile", null))
        file().edit().putString("profile", "{\"name\":\"bob\",\"age\":5}").commit()
        assertEquals("cached until reset", Profile("ann", 30), Store.profile)
        Store.profileDelegate.reset()
        assertEquals(Profile("bob", 5), Store.profile)

        Store.clearAll()
        assertEquals(3, Store.launches)
        assertEquals(0, Store.lastTab)
    }
}
