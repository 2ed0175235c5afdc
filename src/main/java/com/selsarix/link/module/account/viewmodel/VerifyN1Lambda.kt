/*
 * Returns the first character as a string, or an empty string if there is none.
 */
package com.selsarix.link.module.account.viewmodel

fun verifyN1(item: String): String {
    return item.runCatching { get(0).toString() }.getOrElse { "" }
}
