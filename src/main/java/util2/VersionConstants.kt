/*
 * Supplies the fixed version 1.7.10 used as SemVersion.CURRENT.
 */
package util2

object VersionConstants {
    @JvmStatic
    fun currentVersion(): SemVersion = SemVersion(1, 7, 10)
}
