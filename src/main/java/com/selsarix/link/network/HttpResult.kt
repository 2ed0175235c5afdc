/*
 * Response wrapper: code, message, optional payload; code zero marks success.
 */
package com.selsarix.link.network

import java.io.Serializable

data class HttpResult<T>(val code: Int = 0, val msg: String = "", val data: T? = null) : Serializable {

    val success get() = code == 0

}
