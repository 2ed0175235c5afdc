/*
 * Describes one file transfer: where the file is saved, which remote path is downloaded, the
 * UniqueTunnel it travels on, and the IObrrSDKEasy.IFileTransferListener to notify. All fields are
 * set once in the constructor and read through getters. Equality and hashing use the two paths and
 * the tunnel's remote and tunnel IDs, ignoring case, so two descriptors that differ only in their
 * listener are equal.
 */
package com.selsarix.obrr_sdk.easyapi.models;

import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;

public class UniqueFileTransferDesc {
    private String savedPath;
    private String downloadPath;
    private UniqueTunnel uniqueTunnel;
    private IObrrSDKEasy.IFileTransferListener fileTransferListener;

    public UniqueFileTransferDesc(String savedPath, String downloadPath,
                    UniqueTunnel uniqueTunnel, IObrrSDKEasy.IFileTransferListener fileTransferListener) {
        this.savedPath = savedPath;
        this.downloadPath = downloadPath;
        this.uniqueTunnel = uniqueTunnel;
        this.fileTransferListener = fileTransferListener;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public IObrrSDKEasy.IFileTransferListener getFileTransferListener() {
        return fileTransferListener;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public UniqueTunnel getUniqueTunnel() {
        return uniqueTunnel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniqueFileTransferDesc that = (UniqueFileTransferDesc) o;
        // A descriptor with a null path, a null tunnel or a null tunnel ID equals only itself,
        // through the identity check above.
        if (savedPath == null || downloadPath == null || uniqueTunnel == null
            || uniqueTunnel.getTunnelID() == null || uniqueTunnel.getRemoteID() == null) return false;

        // For example, savedPath "/d/x.txt" and "/D/X.TXT" with all other fields matching compare
        // equal.
        return savedPath.equalsIgnoreCase(that.savedPath)
                && downloadPath.equalsIgnoreCase(that.downloadPath)
                && uniqueTunnel.getRemoteID().equalsIgnoreCase(that.uniqueTunnel.getRemoteID())
                && uniqueTunnel.getTunnelID().equalsIgnoreCase(that.uniqueTunnel.getTunnelID());
    }

    @Override
    public int hashCode() {
        if (savedPath == null || downloadPath == null || uniqueTunnel == null
                || uniqueTunnel.getRemoteID() == null || uniqueTunnel.getTunnelID() == null) return 0;
        // The hash is the sum of the four case-insensitive string hashes. If any of them is null, the hash is 0.
        return UniqueTunnel.caseInsensitiveHash(savedPath) + UniqueTunnel.caseInsensitiveHash(downloadPath)
                + UniqueTunnel.caseInsensitiveHash(uniqueTunnel.getRemoteID())
                + UniqueTunnel.caseInsensitiveHash(uniqueTunnel.getTunnelID());
    }
}
