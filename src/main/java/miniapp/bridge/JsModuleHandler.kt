package miniapp.bridge

import callback.FlutterResult

/**
 * 内部 js-module 接口调用处理者类
 */
abstract class JsModuleHandler {

    /**
     * 处理 js-module 的方法调用
     *
     * @param method 调用的方法名
     * @param params 调用参数
     * @param callback 结果回调
     */
    abstract fun invokeModule(method: String?,
        params: Map<String, Any>?, callback: FlutterResult?)
}
