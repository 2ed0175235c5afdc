/*
 * Operations between a JS engine and its caller: loading and running the bundle, calling JS,
 * firing events, and exchanging messages with Flutter.
 */
package app.engine;

import java.util.Map;

import callback.JsCallback;
import callback.FlutterResult;

/**
 * js 引擎与调用方交互方法
 */
public interface JsBridge {

    void loadBundle(JsCallback callback);

    void executeBundle(JsCallback callback);

    void callJs(String methodName, Map callInfo, JsCallback callback);

    void sendToFlutter(String method, Map<String, Object> callInfo);

    void handleFlutterCall(String methodChannelId, String method, Map callInfo, FlutterResult result);

    void fireEvent(String eventId, Object info);
}
