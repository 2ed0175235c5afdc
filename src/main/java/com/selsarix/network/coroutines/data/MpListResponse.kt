/*
 * Envelope carrying a status code, message and an MpDataList payload.
 */
package com.selsarix.network.coroutines.data

data class MpListResponse(
    val code: Int,
    val msg: String,
    val data: MpDataList
){
    override fun toString(): String {
        return "MpListResponse(code=$code, msg=$msg, data=$data)"
    }
}
