/*
 * Progress surface for downloads: show, updateProgress percentages, then installApk or dismiss.
 */
package app.update

import java.io.File

interface UpdateProgressView {
    fun show()
    fun updateProgress(progress:Int)
    fun installApk(file: File)
    fun dismiss()
}
