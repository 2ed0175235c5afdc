// Stand-in for the vendor UI kit's store-review service type (not served): the service the
// micro-service container would hand out to show the store's review prompt.
package com.tuya.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

public abstract class TuyaGoogleCommentService {
    public abstract void LaunchGoogleCommentGuide(Context context, Bundle bundle);
}
