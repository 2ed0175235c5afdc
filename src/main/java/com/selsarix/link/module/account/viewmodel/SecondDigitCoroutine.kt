/*
 * Returns the second character as text; inputs under two characters give empty.
 */
package com.selsarix.link.module.account.viewmodel

class SecondDigitCoroutine {
    suspend fun secondDigit(input: String) : String {
        return runCatching {
            input[1].toString()
        }.getOrDefault("")
    }

}
