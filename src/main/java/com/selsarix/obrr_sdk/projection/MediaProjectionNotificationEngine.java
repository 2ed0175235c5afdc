package com.selsarix.obrr_sdk.projection;

import android.app.Notification;

/**
 * Given to MediaProjectionService each time the helper's service connects.
 */
public interface MediaProjectionNotificationEngine {
    /**
     * you can custom a Notification instance
     *
     * @return Notification
     */
    Notification getNotification();
}
