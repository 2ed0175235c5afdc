/*
 * Lets a component report readiness and be reset, as registered through addReadyCallback.
 */
package app.client.input;

public interface ReadyCallback {
    boolean isReady();

    void reset();
}
