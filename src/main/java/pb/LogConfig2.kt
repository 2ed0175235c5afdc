package pb

/**
 * LogcatHelper reads these on each start or stop, so later changes apply from the next call.
 */
class LogConfig2 {
    companion object {
        // Value reported by LogcatHelper while capture is stopped.
        var STOP: Int = 1

        // Value reported by LogcatHelper while capture is running.
        var START: Int = 2
    }
}
