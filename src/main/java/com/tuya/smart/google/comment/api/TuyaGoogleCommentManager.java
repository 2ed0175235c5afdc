/*
 * Singleton that looks up the comment-guide service in the micro-service registry once, when the
 * instance is built, and forwards each launch request to that service.
 */
package com.tuya.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroServiceManager;

import androidx.annotation.NonNull;


public class TuyaGoogleCommentManager {
    private static final String TAG = "TuyaGoogleCommentManage";
    private TuyaGoogleCommentService mTuyaGoogleCommentService;

    private TuyaGoogleCommentManager() {
        if (mTuyaGoogleCommentService == null) {
            mTuyaGoogleCommentService = (TuyaGoogleCommentService) MicroServiceManager.getInstance().findServiceByInterface(TuyaGoogleCommentService.class.getName());
        }
    }

    /**
     * Relies on the constructor's lookup having found a service, because the field is not checked
     * again here.
     */
    public void launchGoogleCommentGuide(@NonNull Context context, @NonNull Bundle bundle) {
        mTuyaGoogleCommentService.LaunchGoogleCommentGuide(context, bundle);
    }

    public static TuyaGoogleCommentManager getInstance() {
        return TuyaGoogleCommentManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which is the first
     * getInstance call, and JVM class initialization makes that one-time construction thread-safe.
     */
    public static final class TuyaGoogleCommentManagerHolder {
        private static final TuyaGoogleCommentManager INSTANCE = new TuyaGoogleCommentManager();

        private TuyaGoogleCommentManagerHolder() {}
    }
}
