/*
 * Envelope carrying a status code, message and a single MpData payload.
 */
package com.selsarix.network.coroutines.data

data class MpDataResponse(
    val code: Int,
    val msg: String,
    val data: MpData
){
    override fun toString(): String {
        return "MpDataResponse(code=$code, msg=$msg, data=$data)"
    }
}
