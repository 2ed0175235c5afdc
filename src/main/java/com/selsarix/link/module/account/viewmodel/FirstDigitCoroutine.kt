/*
 * Returns the first character as text; empty input gives an empty string.
 */
package com.selsarix.link.module.account.viewmodel

class FirstDigitCoroutine {
    suspend fun firstDigit(input: String) : String {
        return runCatching { input[0].toString() }.getOrDefault("")

    }

}
