package util;

import java.io.File;

/** File helpers of the home-care snapshot. */
public class FileUtils {
    /** True when dir is a directory, creating it (and its parents) if needed. */
    public static boolean ensureDir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }
}
