package app.bridge;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import app.engine.ThreshEngine;
import callback.FlutterResult;

/**
 * "bridgeRequest" from JS: params {methodId, request: {module, method, params}} go to the bridge's
 * native modules, and the answer goes back on the engine's native-call-JS channel as
 * {method: "bridgeResponse", contextId, params: {methodId, code, reason, response}}.
 */
public class NativeBridgeHandler implements JsBridge.JsHandler {
    public final Context context;
    public final Handler handler;
    public final JsBridge bridge;

    public NativeBridgeHandler(Context context, Handler handler, JsBridge bridge) {
        this.context = context;
        this.handler = handler;
        this.bridge = bridge;
    }

    @Override
    public void handle(final ThreshEngine engine, Map params) {
        Object payload = params == null ? null : params.get("params");
        if (!(payload instanceof Map) || !(((Map) payload).get("request") instanceof Map)) return;
        final Object methodId = ((Map) payload).get("methodId");
        Map request = (Map) ((Map) payload).get("request");
        Object args = request.get("params");
        bridge.invokeNative((String) request.get("module"), (String) request.get("method"),
                args instanceof Map ? (Map<String, Object>) args : new HashMap<>(),
                new FlutterResult() {
                    @Override
                    public void onResult(final int code, final String reason, final Map<String, Object> result) {
                        handler.post(() -> {
                            Map<String, Object> response = new HashMap<>();
                            response.put("methodId", methodId);
                            response.put("code", code);
                            response.put("reason", reason);
                            response.put("response", result);
                            Map<String, Object> callInfo = new HashMap<>();
                            callInfo.put("method", "bridgeResponse");
                            callInfo.put("contextId", engine.contextId);
                            callInfo.put("params", response);
                            engine.callJs(engine.getOptions().nativeCallJsChannel, callInfo, null);
                        });
                    }
                });
    }
}
