package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selsarix.videocall.rtm.service.RtmService;

import app.videocall.rtm.RemoteService;
import ipc.IRtmManager;

/** Binds RtmService and hands its binder to the caller once connected. */
public final class RtmConnector {
    public interface ConnectCallback {
        void onConnected(RemoteService remoteService);
    }

    private RtmConnector() {
    }

    /**
     * @param checkForeground also starts the service so that it runs in the foreground
     *                        (RtmService reads the flag in onStartCommand)
     */
    public static void bind(boolean checkForeground, Context context, ConnectCallback callback) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(app, RtmService.class);
        intent.putExtra("rtm_params_foreground", checkForeground);
        if (checkForeground) {
            try {
                app.startService(intent);
            } catch (IllegalStateException e) {
                // the app is in the background: the bound service still runs
            }
        }
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IRtmManager manager = IRtmManager.Stub.asInterface(binder);
                if (manager != null) {
                    callback.onConnected(new RemoteService(manager));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
