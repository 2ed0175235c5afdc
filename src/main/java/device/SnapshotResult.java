package device;

/** Outcome of a video snapshot. */
public enum SnapshotResult {
    SUCCESS,
    FAILED
}
