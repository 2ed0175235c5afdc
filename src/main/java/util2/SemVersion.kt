/*
 * Represents a major.minor.patch version whose ordering, equality and hash all come from one Int
 * packed at construction. Each component must lie in 0..255, or construction fails with
 * IllegalArgumentException.
 */
package util2

@SinceKotlin("1.1")
class SemVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<SemVersion> {

    constructor(
        major: Int,
        minor: Int
    ) : this(major, minor, 0)

    /**
     * Ignores patch: for 1.7.10, isAtLeast(1, 7) is true and isAtLeast(1, 8) is false.
     */
    fun isAtLeast(
        major: Int,
        minor: Int
    ): Boolean = this.major > major || this.major == major && this.minor >= minor

    fun isAtLeastWithPatch(
        major: Int,
        minor: Int,
        patch: Int
    ): Boolean =
        this.major > major ||
        this.major == major && this.minor > minor ||
        this.major == major && this.minor == minor && this.patch >= patch


    private val packed = packVersion(major, minor, patch)

    private fun packVersion(
        major: Int,
        minor: Int,
        patch: Int
    ): Int {
        require(major in 0..MAX_COMPONENT && minor in 0..MAX_COMPONENT && patch in 0..MAX_COMPONENT) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Major fills bits 16 and up, minor bits 8 to 15 and patch bits 0 to 7, so 1.7.10 packs to
        // 65536 + 1792 + 10 = 67338.
        val packed: Int = (major shl 4 * 4) + (minor shl 4 * 2) + patch
        return packed
    }

    override fun compareTo(other: SemVersion): Int {
        // Packed values stay within 0..16777215, so the subtraction cannot overflow and its sign
        // gives the order.
        return this.packed - other.packed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemVersion) return false

        return this.packed == other.packed
    }

    override fun hashCode(): Int {
        return this.packed
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        val CURRENT: SemVersion = VersionConstants.currentVersion()

        const val MAX_COMPONENT = 255
    }
}
