package app.videocall.rtm;

import ipc.IRtmManager;

/** The bound RTM service, as RtmConnector hands it over. */
public final class RemoteService {
    public final IRtmManager manager;

    public RemoteService(IRtmManager manager) {
        this.manager = manager;
    }
}
