/*
 * Returns the second character as a string, or an empty string if there is none.
 */
package com.selsarix.link.module.account.viewmodel

fun verifyN2(item: String): String {
    return item.runCatching { get(1).toString() }.getOrElse { "" }
}
