/*
 * Reports whether two strings are equal; "5" and "5" give true.
 */
package com.selsarix.link.module.account.viewmodel

class CorrectCheckCoroutine {
    suspend fun invokeCorrect(digit1: String, digit2: String, index: Int): Boolean {
        return digit1 == digit2
    }
}
