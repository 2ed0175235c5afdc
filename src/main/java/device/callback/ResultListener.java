/*
 * Single-method callback through which a SnapshotResult is delivered to the caller.
 */
package device.callback;

import device.SnapshotResult;

public interface ResultListener {
    void onResult(SnapshotResult snapshotResult);
}
