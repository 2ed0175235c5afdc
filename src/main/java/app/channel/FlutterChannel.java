package app.channel;

import java.util.Map;

import app.engine.JsBridge;
import callback.FlutterResult;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The method channel between Flutter and an engine. Flutter calls arrive with the channel id as
 * method and {module, method, params} as arguments; a subclass may handle a call itself (a
 * non-null return), else it goes to the engine's handleFlutterCall and its result back to Flutter.
 */
public abstract class FlutterChannel implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "thresh/method_channel";

    private final MethodChannel methodChannel;
    private final JsBridge engine;

    public FlutterChannel(FlutterEngine flutterEngine, JsBridge engine) {
        this.engine = engine;
        this.methodChannel = flutterEngine == null ? null
                : new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
        if (methodChannel != null) methodChannel.setMethodCallHandler(this);
    }

    public abstract Object handleMethodCall(String module, String method, Object params, MethodChannel.Result result);

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        Map<?, ?> args = call.arguments instanceof Map ? (Map<?, ?>) call.arguments : null;
        String module = args == null ? null : (String) args.get("module");
        if (handleMethodCall(module, call.method, call.arguments, result) != null) return;
        if (args == null) {
            result.notImplemented();
            return;
        }
        Object params = args.get("params");
        engine.handleFlutterCall(module, (String) args.get("method"),
                params instanceof Map ? (Map) params : null, new FlutterResult() {
                    @Override
                    public void onResult(int code, String reason, Map<String, Object> map) {
                        if (code == 0) result.success(map); else result.error(String.valueOf(code), reason, map);
                    }
                });
    }

    /** Sends a message to Flutter on the channel, as method channelId. */
    public void invokeMethod(String channelId, Map<String, Object> message) {
        if (methodChannel != null) methodChannel.invokeMethod(channelId, message);
    }

    public void dispose() {
        if (methodChannel != null) methodChannel.setMethodCallHandler(null);
    }
}
