/*
 * Returns the fourth character as a string, or an empty string if there is none.
 */
package com.selsarix.link.module.account.viewmodel

fun verifyN4(item: String): String {
    return item.runCatching { get(3).toString() }.getOrElse { "" }
}
