/*
 * Builds response maps holding a numeric code, an optional message, and any extra fields merged
 * in.
 */
package miniapp.bridge

/**
 * 响应生成器
 */
internal object ResponseBuilder {
    /**
     * 生成一个普通的响应,可携带附加信息
     *
     * @param errorCode 异常错误码
     * @param errorMsg 异常错误说明
     * @param other 其他伴随的字段数据
     *
     * @return 生成的响应结构体(Map)
     */
    fun buildResponse(errorCode: Int = -1, errorMsg: String,
        other: Map<String, Any?>? = null): Map<String, Any?> {
        val response: Map<String, Any?>
        // Extras are copied after code and msg, so an extra key named code or msg replaces them;
        // an empty map is treated like null.
        response = if (other == null || other.isEmpty()) {
            // 直接返回异常码和异常说明
            mapOf(
                "code" to errorCode, "msg" to errorMsg)
        } else {
            // 返回异常码/异常说明/其他附加字段数据
            val tmp: MutableMap<String, Any?> =
                mutableMapOf("code" to errorCode, "msg" to errorMsg)
            tmp.putAll(other)
            tmp
        }
        return response
    }

    /**
     * 生成一个成功的响应,可携带附加信息
     *
     * @param other 其他伴随的字段数据
     *
     * @return 生成的响应结构体(Map)
     */
    fun buildSuccessResponse(other: Map<String, Any?>? = null): Map<String, Any?> {
        val response: Map<String, Any?>
        // The success code is 0; for example, passing mapOf("data" to 1) yields code 0 and data 1,
        // with no msg key.
        response = if (other == null || other.isEmpty()) {
            // 直接返回成功码
            mapOf(
                "code" to 0)
        } else {
            // 返回成功码/其他附加字段数据
            val tmp: MutableMap<String, Any?> =
                mutableMapOf("code" to 0)
            tmp.putAll(other)
            tmp
        }
        return response
    }
}
