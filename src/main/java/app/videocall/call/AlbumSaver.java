/*
 * Saves a JPEG file into the device's image collection. saveImageToAlbum builds the row's column
 * values with buildImageValues and inserts the row into the external images table. It then has
 * copyToMediaStore stream the file's bytes into the returned URI, and broadcasts a media-scan
 * intent for that URI. The byte copy runs only when both the device and the app's target level are
 * Android 10 or higher; otherwise the row depends on the "_data" column pointing at the file
 * itself. getExternalCachePath picks a writable directory from the API level and the storage
 * state.
 */
package app.videocall.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import app.core.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class AlbumSaver {
    public static final String TAG = "Util";
    /**
     * Opens the inserted entry in "w" mode and copies the whole file into it with Files.copy; an
     * IOException from opening or copying propagates to the caller.
     */
    public static void copyToMediaStore(Context context, ContentResolver contentResolver, File file, Uri uri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            OutputStream outputStream = contentResolver.openOutputStream(uri, "w");
            Path path = file.toPath();
            Files.copy(path, outputStream);
            outputStream.close();
            //删除临时文件
            file.deleteOnExit();
        }
    }

    /**
     * 获取扩展cache路径
     *
     * @return path
     */
    public static String getExternalCachePath() {
        // API 30 and up use the app's external cache. Older systems use the external storage root,
        // or the app's files directory when storage is unmounted. The path always ends in a slash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return AppContext.getContext().getExternalCacheDir().getAbsolutePath() + "/";
        } else if (isExternalStorageMounted()) {
            String path = Environment.getExternalStorageDirectory() + "/";
            return path;
        } else {
            String path = AppContext.getContext().getFilesDir().getPath() + "/";
            return path;
        }
    }

    /**
     * All three timestamps get the same caller-supplied value, and saveImageToAlbum passes
     * System.currentTimeMillis(). "_size" comes from File.length(), which is 0 for a file that
     * does not exist.
     */
    public static ContentValues buildImageValues(File file, long systemCurrentTime) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10, so older versions place the image by its
            // "_data" path alone.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        }
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, systemCurrentTime);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, systemCurrentTime);
        values.put(MediaStore.MediaColumns.DATE_ADDED, systemCurrentTime);
        values.put(MediaStore.MediaColumns.ORIENTATION, 0);
        values.put("_data", file.getAbsolutePath());
        values.put("_size", file.length());
        return values;
    }

    public static boolean saveImageToAlbum(Context context, String imgUrl) {
        Log.d(TAG, "saveImgToAlbum() imageFile = [" + imgUrl + "]");
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File file = new File(imgUrl);
            ContentValues contentValues = buildImageValues(file, System.currentTimeMillis());
            // insert returns the new row's URI, and both the copy and the scan broadcast reuse it.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            copyToMediaStore(context, contentResolver, file, uri);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
