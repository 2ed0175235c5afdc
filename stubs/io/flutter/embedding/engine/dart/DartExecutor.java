// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry): the members the app calls.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Dart side of the channels: calls sent to Dart are kept, calls from Dart reach the native handler. */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<MethodCall> sentToDart = new ArrayList<>();

    @Override
    public void send(String channel, MethodCall call) {
        sentToDart.add(call);
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    public List<MethodCall> getSentToDart() {
        return sentToDart;
    }

    /** Delivers a call from the Dart side to the handler of the channel; false when none is set. */
    public boolean callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) return false;
        handler.onMethodCall(call, result);
        return true;
    }
}
