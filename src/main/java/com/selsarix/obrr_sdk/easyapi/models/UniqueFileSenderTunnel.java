/*
 * Identifies a file-sending tunnel by tunnel and remote ID, compared without regard to case as in
 * UniqueByteBufferTunnel, and tracks its download tasks by download path. addTaskID marks a path
 * in progress, cancelDownloadingTask switches every tracked path to cancelled, isTaskNeedCanceled
 * answers whether a path should stop, and removeTaskID forgets it. The ConcurrentHashMap lets
 * these calls come from different threads, and null paths throw NullPointerException.
 */
package com.selsarix.obrr_sdk.easyapi.models;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UniqueFileSenderTunnel {
    private String tunnelID;
    private String remoteID;
    /**
     * Entries stay after cancellation, so the ON_CANCEL state can still be read until removeTaskID
     * is called.
     */
    private
    ConcurrentHashMap<String, UniqueFileTransferState> downloadTaskStateMap;


    public UniqueFileSenderTunnel(String tunnelID, String remoteID) {
        this.tunnelID = tunnelID;
        this.remoteID = remoteID;

        downloadTaskStateMap = new ConcurrentHashMap<>();
    }

    public String getRemoteID() {
        return remoteID;
    }

    public String getTunnelID() {
        return tunnelID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniqueFileSenderTunnel that = (UniqueFileSenderTunnel) o;
        if (tunnelID == null || remoteID == null) return false;

        return tunnelID.equalsIgnoreCase(that.tunnelID) && remoteID.equalsIgnoreCase(that.remoteID);
    }

    @Override
    public int hashCode() {
        if (tunnelID == null || remoteID == null) return 0;
        return UniqueTunnel.caseInsensitiveHash(tunnelID) + UniqueTunnel.caseInsensitiveHash(remoteID);
    }

    /**
     * Only paths already tracked are updated; an unknown path is ignored rather than added, so
     * addTaskID must come first.
     */
    public void changeTaskIDState(String downloadPath, UniqueFileTransferState fileTransferState) {
        if (downloadTaskStateMap.get(downloadPath) != null) {
            downloadTaskStateMap.put(downloadPath, fileTransferState);
        }
    }

    /**
     * The result is true unless the path is tracked and ON_PROGRESSING. After addTaskID(p) it is
     * false; after cancelDownloadingTask or removeTaskID(p) it is true; for a path never added it
     * is true.
     */
    public boolean isTaskNeedCanceled(String downloadPath) {
        UniqueFileTransferState state = downloadTaskStateMap.get(downloadPath);
        if (state == null) {
            return true;
        } else {
            return  !(UniqueFileTransferState.ON_PROGRESSING == state);
        }
    }

    /**
     * Puts ON_PROGRESSING and replaces any earlier state for the same path, including ON_CANCEL.
     */
    public void addTaskID(String downloadPath) {
        downloadTaskStateMap.put(downloadPath, UniqueFileTransferState.ON_PROGRESSING);
    }

    /**
     * Walks the live key set, which ConcurrentHashMap allows while other threads change it; paths
     * added during the loop may or may not be cancelled.
     */
    public void cancelDownloadingTask() {
        Set<String> pathSet = downloadTaskStateMap.keySet();
        for (String path : pathSet) {
            changeTaskIDState(path, UniqueFileTransferState.ON_CANCEL);
        }
    }

    /**
     * Returns true as soon as one path is ON_PROGRESSING; an empty map, or a path removed
     * meanwhile (get returns null), does not count.
     */
    public boolean hasDownloadingTask() {
        Set<String> pathSet = downloadTaskStateMap.keySet();
        for (String path : pathSet) {
            if (downloadTaskStateMap.get(path) == UniqueFileTransferState.ON_PROGRESSING) {
                return true;
            }
        }

        return false;
    }

    public void removeTaskID(String downloadPath) {
        downloadTaskStateMap.remove(downloadPath);
    }
}
