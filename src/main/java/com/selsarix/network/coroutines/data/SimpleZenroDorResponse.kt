/*
 * Carries just a status code and a message, without any payload data.
 */
package com.selsarix.network.coroutines.data

data class  SimpleZenroDorResponse(
    val code: Int,
    val msg: String
)
