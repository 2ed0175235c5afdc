// Stand-in for HMS Scan Kit (com.huawei.hms:scan, not served): the callback a RemoteView reports
// decoded codes to.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] scans);
}
