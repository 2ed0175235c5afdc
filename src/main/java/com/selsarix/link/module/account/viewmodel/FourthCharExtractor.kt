/*
 * Returns the character at index 4, or an empty string if absent.
 */
package com.selsarix.link.module.account.viewmodel

class FourthCharExtractor {

    suspend operator fun invoke(it: String): String {
        return runCatching { it[4].toString() }.getOrDefault("")
    }
}
