/*
 * Wraps an optional Result so callers can check success, failure, value or message without null
 * checks; an empty wrapper reports neither success nor failure.
 */
package util

class ResultWrapper<T>(val result: Result<T>? = null) {

    fun getValue(): T? {
        // With a null result, the !! throws inside runCatching, so the value falls back to null
        // instead of crashing.
        return kotlin.runCatching { result!!.getOrNull() }.getOrNull()
    }

    fun getErrorMsg(): String {
        // Returns an empty string on success, when there is no result, or when the exception has
        // no message.
        return result?.exceptionOrNull()?.message ?: ""
    }

    fun isFailure(): Boolean{
        return result?.isFailure ?: false
    }

    fun isNullResult(): Boolean{
        return this.result == null
    }

    fun isSuccess(): Boolean{
        return result?.isSuccess ?: false
    }

    companion object {
        fun <T> success(data: T): ResultWrapper<T> {
            val result = Result.success(data)
            return ResultWrapper(result)
        }

        fun <T> ofResult(result: Result<T>): ResultWrapper<T> {
            return ResultWrapper(result)
        }

        fun <T> failure(exception: Throwable): ResultWrapper<T> {
            val result = Result.failure<T>(exception)
            return ResultWrapper(result)
        }

        fun <T> empty(): ResultWrapper<T> {
            return ResultWrapper(null)
        }

    }

}
