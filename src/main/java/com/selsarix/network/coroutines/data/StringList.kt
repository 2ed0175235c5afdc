/*
 * Wraps a list of strings so it can be used as a single payload object.
 */
package com.selsarix.network.coroutines.data

data class StringList(val list: List<String>)
