// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry): the members the app calls.
// No Dart code runs here: a messenger keeps the native handlers per channel and the calls sent to Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call);

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
