// Stand-in for HMS Scan Kit (com.huawei.hms:scan, not served): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public final int scanType;
    public final String originalValue;

    public HmsScan(int scanType, String originalValue) {
        this.scanType = scanType;
        this.originalValue = originalValue;
    }
}
