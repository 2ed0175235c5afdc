package app.httperror

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Serializes the receiver with a new Gson on each call and labels the body as UTF-8 JSON.
 */
fun Any.toJsonRequestBody(): RequestBody =
    RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(this)
    )
