package io.peldelix.frontend.thresh.containers;

import io.flutter.embedding.android.FlutterFragment;
import registry.EngineRegistry;

/**
 * The Flutter fragment of a thresh container; each one runs its JS in its own context.
 */
public class ThreshFlutterFragment extends FlutterFragment {
    private String contextId;

    public String getContextId() {
        if (contextId == null) contextId = EngineRegistry.INSTANCE.create();
        return contextId;
    }
}
