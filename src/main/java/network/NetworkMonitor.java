package network;

import android.content.Context;

import com.wellaren.videocall.manager.VideoCallNetworkMonitor;

import kotlin.Unit;

/** Watches connectivity for the RTM service: setListener starts watching, stop ends it. */
public class NetworkMonitor {
    private final Context context;
    private VideoCallNetworkMonitor monitor;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public void setListener(NetworkListener listener) {
        stop();
        monitor = new VideoCallNetworkMonitor(() -> {
            listener.onNetworkChange(true);
            return Unit.INSTANCE;
        }, () -> {
            listener.onNetworkChange(false);
            return Unit.INSTANCE;
        });
        monitor.register(context);
    }

    public void stop() {
        if (monitor != null) {
            monitor.unregister(context);
            monitor = null;
        }
    }
}
