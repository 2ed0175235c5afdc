// Stand-in for HMS Scan Kit's RemoteView (com.huawei.hms:scan, not served): the camera preview
// that decodes codes is a device, so this is a plain view that keeps the scan settings and the
// lifecycle state and hands the codes it is given to the result callback.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;
    private final boolean continuouslyScan;
    private final int[] formats;
    private boolean resumed;
    private boolean delivered;

    private RemoteView(Builder builder) {
        super(builder.context);
        continuouslyScan = builder.continuouslyScan;
        formats = builder.formats;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** What the camera decoder does on a frame holding a code of one of the set formats. */
    public void onDecoded(HmsScan scan) {
        if (!resumed || callback == null || (delivered && !continuouslyScan)) return;
        for (int format : formats) {
            if (format == scan.scanType || format == HmsScan.ALL_SCAN_TYPE) {
                delivered = true;
                callback.onResult(new HmsScan[]{scan});
                return;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
    }

    public void onDestroy() {
        callback = null;
    }

    public static class Builder {
        private Context context;
        private boolean continuouslyScan = true;
        private int[] formats = {HmsScan.ALL_SCAN_TYPE};

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... more) {
            formats = new int[more.length + 1];
            formats[0] = format;
            System.arraycopy(more, 0, formats, 1, more.length);
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }
}
