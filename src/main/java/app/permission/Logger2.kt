/*
 * Gives static logging calls that forward to one replaceable printer, plus a printer that writes
 * to the Android log. Nothing is logged until setPrinter installs a printer. The printer compares
 * the shared level from setLevel against each message's level on every call, so the threshold can
 * change at any time without replacing the printer.
 */
package app.permission

import android.util.Log

class Logger2 {
    class AndroidLogPrinter : LogPrinter {
        private val tag = "IpcModule"

        /**
         * Each printer method writes under the fixed tag and moves the caller's tag into the text;
         * tag "Cam" with msg "ok" becomes "Cam:ok", and a null tag prints as "null:ok".
         */
        override fun v(tag: String?, msg: String?) {
            if (Logger2.level <= LogLevel.VERBOSE.level) {
                Log.v(this.tag, "$tag:$msg")
            }
        }

        override fun d(tag: String?, msg: String?) {
            if (Logger2.level <= LogLevel.DEBUG.level) {
                Log.d(this.tag, "$tag:$msg")
            }
        }

        override fun i(tag: String?, msg: String?) {
            if (Logger2.level <= LogLevel.INFO.level) {
                Log.i(this.tag, "$tag:$msg")
            }
        }

        override fun w(tag: String?, msg: String?) {
            if (Logger2.level <= LogLevel.WARNING.level) {
                Log.w(this.tag, "$tag:$msg")
            }
        }

        override fun e(tag: String?, msg: String?) {
            if (Logger2.level <= LogLevel.ERROR.level) {
                Log.e(this.tag, "$tag:$msg")
            }
        }
    }

    companion object {
        // 记录日志器
        private var currentPrinter: LogPrinter? = null

        /**
         * A message prints only when this value is no greater than the level of the call; it
         * starts at LogLevel.NONE's value.
         */
        private var level: Int = LogLevel.NONE.level

        fun verbose(tag: String? = null, msg: String?) {
            currentPrinter?.v(tag, msg)
        }

        fun debug(tag: String? = null, msg: String?) {
            currentPrinter?.d(tag, msg)
        }

        fun log(tag: String? = null, msg: String?) {
            debug(tag, msg)
        }

        fun info(tag: String? = null, msg: String?) {
            currentPrinter?.i(tag, msg)
        }

        fun warning(tag: String? = null, msg: String?) {
            currentPrinter?.w(tag, msg)
        }

        fun error(tag: String? = null, msg: String?) {
            currentPrinter?.e(tag, msg)
        }

        fun setLevel(loggerLever: LogLevel) {
            level = loggerLever.level
        }

        fun setPrinter(imp: LogPrinter) {
            currentPrinter = imp
        }

    }
}
