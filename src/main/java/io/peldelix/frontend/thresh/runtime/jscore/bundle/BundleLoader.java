package io.peldelix.frontend.thresh.runtime.jscore.bundle;

import app.engine.ThreshEngineOptions;

/**
 * Gets the JS bundle an engine runs.
 */
public abstract class BundleLoader {
    public abstract void loadJsBundle(ThreshEngineOptions options, BundleLoadCallback callback);
}
