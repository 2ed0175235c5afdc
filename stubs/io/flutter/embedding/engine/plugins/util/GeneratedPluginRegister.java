// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry): the members the app calls.
package io.flutter.embedding.engine.plugins.util;

import io.flutter.embedding.engine.FlutterEngine;

/** The app bundles no Flutter plugins here, so there is nothing to register. */
public final class GeneratedPluginRegister {
    private GeneratedPluginRegister() {
    }

    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
    }
}
