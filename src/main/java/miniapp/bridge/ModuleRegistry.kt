/*
 * Keeps four separate name-to-callback tables, for native, web, sync and async handlers, each
 * keyed by miniCode. A register call overwrites any earlier entry for the same miniCode, and a
 * getter returns null both for an unknown miniCode and for one registered with null. As an object,
 * the tables last for the whole process.
 */
package miniapp.bridge

import callback.FlutterResult

/**
 * js-module 注册表伪类
 */
internal object ModuleRegistry {
    private val nativeHandlers: MutableMap<String, FlutterResult?>
    private val webHandlers: MutableMap<String, FlutterResult?>
    private val syncHandlers: MutableMap<String, FlutterResult?>
    private val asyncHandlers: MutableMap<String, FlutterResult?>
    fun registerNativeHandler(miniCode: String, handler: FlutterResult?) {
        nativeHandlers[miniCode] = handler
    }

    fun registerSyncHandler(miniCode: String, handler: FlutterResult?) {
        syncHandlers[miniCode] = handler
    }

    fun registerAsyncHandler(miniCode: String, handler: FlutterResult?) {
        asyncHandlers[miniCode] = handler
    }

    fun registerWebHandler(miniCode: String, handler: FlutterResult?) {
        webHandlers[miniCode] = handler
    }

    fun getNativeHandler(miniCode: String): FlutterResult? {
        return nativeHandlers[miniCode]
    }

    fun getSyncHandler(miniCode: String): FlutterResult? {
        return syncHandlers[miniCode]
    }

    fun getAsyncHandler(miniCode: String): FlutterResult? {
        return asyncHandlers[miniCode]
    }

    fun getWebHandler(miniCode: String): FlutterResult? {
        return webHandlers[miniCode]
    }

    /**
     * Runs once, when the object is first accessed, before any register or get call.
     */
    init {
        nativeHandlers = LinkedHashMap()
        webHandlers = LinkedHashMap()
        syncHandlers = LinkedHashMap()
        asyncHandlers = LinkedHashMap()
    }
}
