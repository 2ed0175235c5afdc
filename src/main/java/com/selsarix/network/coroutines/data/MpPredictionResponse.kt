/*
 * Holds a status code, a message and a payload wrapping a list of strings.
 */
package com.selsarix.network.coroutines.data

data class  MpPredictionResponse(val code: Int, val msg: String, val data: StringList)
