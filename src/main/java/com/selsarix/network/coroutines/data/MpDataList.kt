/*
 * Wraps a list, declared non-nullable, of MpData entries for list responses.
 */
package com.selsarix.network.coroutines.data

data class MpDataList(
    val list: List<MpData>
){
    override fun toString(): String {
        return "MpDataList(list=$list)"
    }
}
