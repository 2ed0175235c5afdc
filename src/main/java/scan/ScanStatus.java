package scan;

/** Outcome of a BLE scan that BleHelper reports to its listener. */
public final class ScanStatus {
    private ScanStatus() {
    }

    /** A scan the system refused or stopped; errorCode is ScanCallback's SCAN_FAILED_* code. */
    public static final class Failure {
        public final int errorCode;

        public Failure(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
