/*
 * Computes path relative to base after normalizing both, and refuses cases where base starts with
 * more ".." segments than the path can match.
 */
package io.path

import java.nio.file.Path
import java.nio.file.Paths
import kotlin.math.min

object PathUtil {

    private val EMPTY_PATH = Paths.get("")
    private val PARENT_PATH = Paths.get("..")

    fun relativePath(path: Path, base: Path): Path {
        val basePath = base.normalize()
        val pathNormalized = path.normalize()
        val relative = basePath.relativize(pathNormalized)
        val parentLen = min(basePath.nameCount, pathNormalized.nameCount)
        // every leading ".." of the base must be matched by a ".." in the path
        for (i in 0 until parentLen) {
            if (basePath.getName(i) != PARENT_PATH) {
                break
            } else if (pathNormalized.getName(i) != PARENT_PATH) {
                // For example, base "../x" and path "y" fail here.
                throw IllegalArgumentException("Unable to compute relative path")
            }
        }

        // When the base is empty and the path differs from it, the relativized result is skipped
        // and the normalized path is returned.
        if (pathNormalized == basePath || basePath != EMPTY_PATH) {
            val relativeStr = relative.toString()
            val relativeSeparator = relative.fileSystem.separator
            // A leading separator is stripped so the result stays relative.
            return if (relativeStr.startsWith(relativeSeparator)) {
                relative.fileSystem.getPath(relativeStr.substring(relativeSeparator.length))
            } else {
                relative
            }
        }
        return pathNormalized
    }
}
