/*
 * Returns the block's first successful result; once the attempts are used up, the last caught
 * exception is rethrown.
 */
package app.videocall.call

import kotlinx.coroutines.delay

// 失败后等待 delayMillis 再重试，最多执行 maxRetryCount 次
suspend fun <T> retryWithException(
    maxRetryCount: Int = 3,
    delayMillis: Long = 5000,
    block: suspend () -> T
): T {
    var retryCount = 0
    var lastException: Exception? = null

    while (retryCount < maxRetryCount) {
        try {
            return block()
        } catch (e: Exception) {
            lastException = e
            retryCount++
            delay(delayMillis)
        }
    }
    // lastException is null only when maxRetryCount is 0 or less, in which case the block never
    // ran.
    throw lastException ?: Exception("Retry $block failed")
}
