package io.peldelix.frontend.thresh.runtime.jscore.bundle;

public interface BundleLoadCallback {
    /**
     * @param result 0 on success
     * @param msg    what happened
     * @param bundle the JS source, empty on failure
     */
    void onResult(int result, String msg, String bundle);
}
