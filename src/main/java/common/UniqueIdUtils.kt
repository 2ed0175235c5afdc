package common

import android.os.Build
import java.util.UUID

/**
 * An id for this phone made from its build properties, so it stays the same across installs
 * without any permission.
 */
object UniqueIdUtils {
    @JvmStatic
    fun getUniquePsuedoID(): String {
        val props = listOf(
            Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.MANUFACTURER,
            Build.MODEL, Build.PRODUCT
        ).joinToString("|")
        return UUID.nameUUIDFromBytes(props.toByteArray()).toString()
    }
}
