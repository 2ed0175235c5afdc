package app.permission

/**
 * Logging sink with one method per level, taking nullable tag and message.
 */
interface LogPrinter {
    fun d(tag: String?, msg: String?)
    fun e(tag: String?, msg: String?)
    fun i(tag: String?, msg: String?)
    fun v(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?)
}
