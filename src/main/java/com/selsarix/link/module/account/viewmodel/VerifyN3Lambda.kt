/*
 * Returns the third character as a string, or an empty string if there is none.
 */
package com.selsarix.link.module.account.viewmodel

fun verifyN3(item: String): String {
    return item.runCatching { get(2).toString() }.getOrElse { "" }
}
