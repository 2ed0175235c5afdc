package app.videocall.rtm;

import android.content.Context;
import android.content.Intent;

import com.selsarix.videocall.rtm.service.NotificationService;

import core.RtmClient2;

/**
 * Keeps the RTM process alive once logged in: holds the logged-in client and starts
 * NotificationService, which puts the process in the foreground with the shared notification.
 */
public final class ProcessKeeper {
    private static RtmClient2 client;

    private ProcessKeeper() {
    }

    public static void registerClient(RtmClient2 rtmClient) {
        client = rtmClient;
    }

    public static void startKeepAlive(Context context) {
        try {
            context.startService(new Intent(context, NotificationService.class));
        } catch (IllegalStateException e) {
            // the app is in the background: nothing to keep alive
        }
    }
}
