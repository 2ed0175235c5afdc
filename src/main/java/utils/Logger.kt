package utils

import app.permission.Logger2

/** Info lines of the live view, written through Logger2. */
object Logger {
    fun info(tag: String?, msg: String?) = Logger2.info(tag, msg)
}
