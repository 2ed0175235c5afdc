/*
 * Serializes any object to JSON with Gson and wraps it as a UTF-8 JSON OkHttp request body.
 */
package app.httperror

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Any.toJsonRequestBody(): RequestBody =
    Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
