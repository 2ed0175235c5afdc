/*
 * Compares dotted version strings as numbers, using only their first three parts.
 */
package miniapp.upgrade

import android.util.Log

/**
 * Checks major, then minor, then patch as Long values and returns true only when thisVersion is
 * strictly greater. Example: 1.10.0 against 1.9.5 gives true because 10 > 9, and equal versions
 * give false. Fewer than three parts or a non-numeric part throws, and the exception is passed on.
 */
fun isVersionGreater(thisVersion: String, other: String): Boolean {
    Log.d("MiniApp-UpgradeChecker", "Check version $thisVersion is bigger than $other")
    try {
        val is3LevelPatternAndIsGreaterThan =
            run {
                val thizVers = thisVersion.split(".")
                val otherVers = other.split(".")
                 (thizVers[0].toLong() > otherVers[0].toLong()) ||
                    (thizVers[0].toLong() == otherVers[0].toLong()&& thizVers[1].toLong() > otherVers[1].toLong()) ||
                    (thizVers[0].toLong() == otherVers[0].toLong() && thizVers[1].toLong() == otherVers[1].toLong() && thizVers[2].toLong() > otherVers[2].toLong())
            }
        Log.d(
            "MiniApp-UpgradeChecker", "The version $thisVersion is" +
                    " bigger than $other:$is3LevelPatternAndIsGreaterThan"
        )
        return is3LevelPatternAndIsGreaterThan
    } catch (e: Exception) {
        Log.e("MiniApp-UpgradeChecker", "Error occurred:$e")
        throw e
    }
}


fun  isVersionNewer(newVersion:String,oldVersion:String):Boolean = isVersionGreater(newVersion,
    oldVersion)
