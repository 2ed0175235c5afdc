package select

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric so that the coroutines' Android checks find the Android classes they read.
@RunWith(RobolectricTestRunner::class)
class WhileSelectTest {
    @Test
    fun firstClauseWinsEachPassAndTheLoopRunsWhileItSaysTrue() = runBlocking {
        val fired = mutableListOf<String>()
        var passes = 0
        whileSelect {
            onTimeout(200) { fired += "slow"; false }
            onTimeout(5) { fired += "fast"; ++passes < 3 }
        }
        delay(300)
        assertEquals(3, passes)
        assertEquals(listOf("fast", "fast", "fast"), fired)
    }
}
