package util

import app.permission.Logger2

/** Debug lines of the camera list, written through Logger2. */
object Logger {
    fun d(tag: String?, msg: String?) = Logger2.debug(tag, msg)
}
