/*
 * Returns the character at index 5, or an empty string if absent.
 */
package com.selsarix.link.module.account.viewmodel

class FifthCharExtractor {

    suspend operator fun invoke(it: String): String {
        return runCatching { it[5].toString() }.getOrDefault("")
    }
}
