/*
 * Returns the fourth character as text; inputs under four characters give empty.
 */
package com.selsarix.link.module.account.viewmodel

class FourthDigitCoroutine {
    suspend fun fourthDigit(input: String) : String {
        return runCatching {
            input[3].toString()
        }.getOrDefault("")
    }

}
