package app.permission

/** Severity order of Logger2's filter; NONE is above every message, so it prints nothing. */
enum class LogLevel(val level: Int) {
    VERBOSE(1), DEBUG(2), INFO(3), WARNING(4), ERROR(5), NONE(6)
}
