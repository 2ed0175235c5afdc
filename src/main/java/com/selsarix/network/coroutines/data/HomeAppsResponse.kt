/*
 * Top-level envelope pairing a status code and message with the home app list payload.
 */
package com.selsarix.network.coroutines.data

data class HomeAppsResponse(
    val code: Int,
    val msg: String,
    val data: HomeAppsDataList
){
    override fun toString(): String {
        return "HomeAppsResponse(code=$code, msg=$msg, data=$data)"
    }
}
