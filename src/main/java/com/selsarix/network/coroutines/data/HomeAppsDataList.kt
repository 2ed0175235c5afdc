/*
 * Wraps the nullable list of home app entries carried in a response.
 */
package com.selsarix.network.coroutines.data

data class HomeAppsDataList(
    val list: List<HomeAppsData>?
){
    override fun toString(): String {
        return "HomeAppsDataList(list=$list)"
    }
}
