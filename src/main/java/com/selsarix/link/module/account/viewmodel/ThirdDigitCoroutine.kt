/*
 * Returns the third character as text, so "1234" gives "3"; shorter gives empty.
 */
package com.selsarix.link.module.account.viewmodel

class ThirdDigitCoroutine {
    suspend fun thirdDigit(input: String) : String {
        return runCatching {
            input[2].toString()
        }.getOrDefault("")
    }

}
