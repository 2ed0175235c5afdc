/*
 * Path helpers that place received files in a ccp2p folder under the public Downloads directory
 * and take the last name part of a path.
 */
package com.selsarix.obrr_sdk.easyapi.models;

import android.os.Environment;

import java.io.File;

public class FilenameUtils {

    public static String getSavedDirPath() {
        String  parentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                getAbsolutePath();

        String savedPath = parentPath + File.separator + "ccp2p";
        File validDir = new File(savedPath);
        // Only the last directory level is created, and the path string is returned whatever mkdir
        // reports.
        if (!validDir.exists()) {
            validDir.mkdir();
        }

        return savedPath;
    }
    public static String getName(String path) {
        File file = new File(path);
        return file.getName();
    }

    /**
     * Joins savedPath with the last part of remotePath; for example "/d" and "/a/b/c.txt" give
     * "/d/c.txt".
     */
    public static String getName(String savedPath, String remotePath) {
        File file = new File(remotePath);
        String filename = getName(remotePath);
        return filename != null ? savedPath + File.separator + file.getName() : null;
    }
}
