/*
 * Reads image and video entries from the Android MediaStore one page at a time and keeps the
 * accumulated results in two shared lists. scanAsync queues a ScanTask on BackgroundExecutor. The
 * task queries one page and drops rows whose files are missing or empty. It appends the rest to
 * images or videos, clearing that list first when page is 0, and passes the page to the callback.
 * Each video row also gets a cover image, taken from the system thumbnail table or generated into
 * the save directory. Static helpers insert a file into the image collection and copy its bytes
 * there, and saveAndNotify follows that with a delayed toast and event.
 */
package app.album2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.text.TextUtils;
import android.util.Log;

import app.delegates.ApplicationHolder;
import app.delegates.DensityUtils;
import app.delegates.ToastUtil2;

import app.executor.BackgroundExecutor;
import app.executor.MainThreadExecutor;

import app.utils.BitmapSaver;
import app.utils.FileUtils;

import album.selection.IndexHolder;

import com.selsarix.link.base.BaseApplication;
import com.selsarix.link.module.album.bean.FileData;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 媒体文件扫描
 */

public class MediaStoreScanner {

    public static final String TAG = "c";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile MediaStoreScanner instance;
    public List<FileData> images;
    public List<FileData> videos;
    public AtomicBoolean scanning;

    public MediaStoreScanner() {
        scanning = new AtomicBoolean(false);
        // Copy-on-write lists let the background scan append while other threads read or iterate
        // without locking; each write copies the underlying array.
        this.images = new CopyOnWriteArrayList<>();
        this.videos = new CopyOnWriteArrayList<>();
    }

    public static MediaStoreScanner getInstance() {
        if (instance == null) {
            synchronized (MediaStoreScanner.class) {
                if (instance == null)
                    instance = new MediaStoreScanner();
            }
        }
        return instance;
    }

    /**
     * 添加文件到相册
     */
    public static boolean saveImageToAlbum(Context context, String imageFile) {
        Log.d(TAG, "saveImgToAlbum() imageFile = [" + imageFile + "]");
        // Returns true only if every step completes without throwing; any exception is printed and
        // the method returns false.
        boolean isSuccess = false;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File file = new File(imageFile);
            ContentValues values = buildImageValues(file, System.currentTimeMillis());
            Uri insertedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            copyToUri(context, contentResolver, file, insertedUri);
            // Asks the media scanner to process the newly inserted content URI.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertedUri));
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static void copyToUri(Context context, ContentResolver contentResolver, File file, Uri insertedUri) throws IOException {
        // Bytes are written through the content URI only when both the device and the app's target
        // SDK are Q or later; otherwise nothing is copied, and the inserted row carries only the
        // DATA path set in buildImageValues. The source file is then marked for deletion when the
        // JVM exits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            OutputStream outputStream = contentResolver.openOutputStream(insertedUri, "w");
            Files.copy(file.toPath(), outputStream);
            outputStream.close();
            file.deleteOnExit();
        }
    }

    /**
     * All three timestamps get the same now value, and the MIME type is fixed as image/jpeg. On Q
     * and later the row is placed under DCIM/Camera.
     */
    public static ContentValues buildImageValues(File file, long now) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Camera");
        }
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, now);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, now);
        values.put(MediaStore.Images.Media.DATE_ADDED, now);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        return values;
    }

    public void release() {

    }

    public void clearImages() {
        this.images.clear();
    }

    public void clearVideos() {
        this.videos.clear();
    }

    /**
     * Returns false for a null or empty path or one with nothing on disk; a directory path also
     * counts as existing.
     */
    public boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File exists = new File(path);
        if (!exists.exists())
            return false;
        return true;
    }

    /**
     * Builds and returns a new list, leaving the argument unchanged.
     */
    public final ArrayList<FileData> filterNonNull(ArrayList<FileData> list) {
        ArrayList<FileData> copy = new ArrayList<FileData>();
        for (FileData fileData : list) {
            if (fileData != null) {
                copy.add(fileData);
            }
        }
        return copy;
    }

    public final boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Always ends with "/" so callers can append names directly. From R on, the directory is the
     * app's external cache directory. Before R, it is the storage root when external storage is
     * mounted and the app's files directory otherwise.
     */
    public String getSaveDirectory() {
        String dir = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = ApplicationHolder.getApplication().getExternalCacheDir().getAbsolutePath() + "/";
        } else {
            if (isExternalMounted()) {
                dir = Environment.getExternalStorageDirectory() + "/";
            } else {
                dir = ApplicationHolder.getApplication().getFilesDir().getPath() + "/";
            }
        }
        // Creates the directory when it is missing; the result of mkdirs is not checked, so
        // callers get the path either way.
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the text after the last dot with its case kept, so "IMG_1.JPG" gives "JPG"; a path
     * with no dot, or an empty one, gives "".
     */
    public final String getFileExtension(String path) {
        if(TextUtils.isEmpty(path)) return "";
        int i = path.lastIndexOf('.');
        if (i > -1) {
            return path.substring(i + 1);
        }
        Log.d(TAG, "i <= -1");
        return "";
    }

    /**
     * Saves on the calling thread, then after 500 ms shows a toast on the main thread, offset by
     * 250 dp, and posts IndexHolder(1) on the event bus.
     */
    public void saveAndNotify(Context context, File file, String dir) {
        saveImageToAlbum(context, file.getAbsolutePath());
        MainThreadExecutor.postDelayed(500L, new Runnable() {
            @Override
            public void run() {
                ToastUtil2.getInstance().showToastWithOffset("已保存至相册", DensityUtils.dp2px(BaseApplication.getContext(), 250.0F));
                EventBus.getDefault().post(new IndexHolder(1));
            }
        });
    }

    /**
     * 按修改时间降序
     */
    public final ArrayList<FileData> sortByDate(ArrayList<FileData> list) {
        // Sorts a copy with nulls removed, newest first by lastModified, and returns that copy;
        // the list passed in keeps its order. If the argument is null, filterNonNull throws, the
        // error is printed and null is returned.
        try {
            list = filterNonNull(list);
            Collections.sort(list, new Comparator<FileData>() {
                @Override
                public int compare(FileData o1, FileData o2) {
                    // The arguments are reversed (o2 before o1) to get descending order, so a
                    // lastModified of 2000 sorts before 1000.
                    return Long.compare(o2.lastModified, o1.lastModified);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * onStart has an empty default, so implementers need only onResult; ScanTask calls only
     * onResult.
     */
    public interface ResultCallback2<T> {
        void onResult(T t);

        default void onStart() {

        }
    }

    /**
     * Returns at once; the callback is invoked from inside the task's run, on whatever thread
     * BackgroundExecutor uses.
     */
    public void scanAsync(Context context, int type, int page, int pageSize, ResultCallback2<ArrayList<FileData>> callback) {
        BackgroundExecutor.execute(new ScanTask(context, type, page, pageSize, callback));
    }

    /**
     * Returns the live shared list, not a copy, and the same holds for getVideos.
     */
    public List<FileData> getImages() {
        return this.images;
    }

    public List<FileData> getVideos() {
        return this.videos;
    }

    /**
     * Asks for at most one image row with a size above 0, sorted by _ID in descending order, which
     * is the most recently inserted non-empty image. That row passes through the same path filters
     * as scanImages.
     */
    public final void queryLatestImage(Context context) {
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.SIZE };
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String[] selectionArgs = { "0" };
            String sortOrder = MediaStore.Images.Media._ID;
            Bundle bundle = new Bundle();
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.ImageColumns.SIZE + " > ?");
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);

            bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[] { sortOrder });
            bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
            // An offset of 0 takes the first row of the descending order.
            bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, 0 * 1);

            cursor = contentResolver.query(queryUri, projection, bundle, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FileData fileData = new FileData();
                    fileData.type = 1;

                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                    fileData.id = id;
                    fileData.path = path;
                    fileData.addTime = addTime;
                    fileData.size = size;
                    if (fileData.path.toLowerCase().endsWith(".pdf")) {
                        continue;
                    }
                    String cover = fileData.path;
                    fileData.cover = cover;
                    fileData.format = getFileExtension(cover);
                    File file = new File(fileData.path);
                    if (!file.exists()) {
                        continue;
                    }
                    if (file.length() == 0) {
                        continue;
                    }
                    String name = file.getName();
                    fileData.fileName = name;
                    fileData.lastModified = file.lastModified();

                    Log.d(TAG, "test: " + name);
                }
            }
        } catch (Throwable ex) {
            // Closed here before rethrowing and after the try on the normal path, so the cursor is
            // closed once on each path.
            if (cursor != null) cursor.close();
            throw ex;
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Holds one page request; its results list is new for each task, so a task reports only its
     * own page.
     */
    public class ScanTask implements Runnable {
        public int scanType;
        public final Context appContext;
        public final ResultCallback2<ArrayList<FileData>> callback;
        public final ArrayList<FileData> results;
        public int page;
        public int pageSize;

        public ScanTask(Context ctx, int type, int page, int pageSize, ResultCallback2<ArrayList<FileData>> callback) {
            // Keeps the application context so that a queued task does not hold on to an Activity.
            appContext = ctx.getApplicationContext();
            this.callback = callback;
            results = new ArrayList<>();

            scanType = type;
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        public void run() {
            // Type 1 scans images and type 2 scans videos; any other value does nothing and the
            // callback is never called.
            if (scanType == 1) {
                if (this.page == 0) {
                    // Page 0 starts a fresh listing, so the accumulated list is emptied before
                    // this page is added; later pages append to it.
                    images.clear();
                }
                scanImages();
                sortByDate(results);
                images.addAll(results);
                if(callback != null) {
                    // The callback receives a copy, so it can change that list without touching
                    // results.
                    callback.onResult(new ArrayList<FileData>(results));
                }
            } else if (scanType == 2) {
                if (this.page == 0) {
                    videos.clear();
                }
                scanVideos();
                sortByDate(results);
                videos.addAll(results);
                if(callback != null) {
                    callback.onResult(new ArrayList<FileData>(results));
                }
            }
        }

        public final void scanImages() {
            String[] projection = new String[] {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.ImageColumns.SIZE };
            Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String sortOrder = "";
            Cursor cursor = null;

            Log.d(TAG, "scanImage: list size = " + results.size());
            try {
                // Above Q, offset and limit are passed as query arguments; older versions put them
                // into the sort string. For page 2 and pageSize 20, both paths ask for 20 rows
                // starting at row 40 in DATE_ADDED descending order, and the string form is
                // "date_added DESC limit 20 offset 40".
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[] { MediaStore.Images.Media.DATE_ADDED });

                    Log.d(TAG, "scanImage: offset = " + (this.page * this.pageSize) + " limit = " + this.pageSize);
                    bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, this.page * this.pageSize);
                    bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, this.pageSize);

                    cursor = appContext.getContentResolver().query(queryUri, projection, bundle, null);
                } else {
                    sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC " + "limit " + this.pageSize + " " +
                            "offset " + (this.page * this.pageSize);

                    Log.d(TAG, "scanImage: " + sortOrder);
                    cursor = appContext.getContentResolver().query(queryUri, projection, null, null, sortOrder);
                }

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        FileData fileData = new FileData();
                        fileData.type = 1;
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        fileData.id = id;
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        fileData.path = path;
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                        fileData.size = size;
                        long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                        fileData.addTime = addTime;
                        // Paths ending in .pdf are dropped, in any letter case, even though they
                        // come from the image collection.
                        if (fileData.path.toLowerCase().endsWith(".pdf")) {
                            continue;
                        }
                        // An image uses its own path as its cover.
                        String cover = fileData.path;
                        fileData.cover = cover;
                        fileData.format = getFileExtension(cover);
                        File file = new File(fileData.path);
                        // Rows whose file is gone or has zero bytes are skipped, so a page can
                        // hold fewer than pageSize entries.
                        if (!file.exists()) {
                            continue;
                        }
                        if (file.length() == 0) {
                            continue;
                        }
                        String name = file.getName();
                        fileData.fileName = name;
                        fileData.lastModified = file.lastModified();
                        results.add(fileData);
                    }
                    Log.d(TAG, "scanImage: list size = " + results.size());
                }
            } catch (Exception e) {
                // Errors are printed and the scan stops; rows added before the error stay in
                // results and are still delivered.
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        public final void scanVideos() {
            // getColumnIndexOrThrow below throws if one of the MediaStore constants it uses names
            // a column missing from this projection.
            String[] projection = new String[] {
                    "_id",
                    "_data",
                    "bucket_display_name",
                    "title",
                    "duration",
                    "_size",
                    "mime_type",
                    "resolution",
                    "date_added",
                    "datetaken" };
            String[] videoThumbsProj = new String[] {
                    "_data",
                    "video_id"
            };
            Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String sortOrder = "";
            Cursor cursor = null;
            Cursor cursor2 = null;

            Log.d(TAG, "scanVideo: list size = " + results.size());
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[] { Video.Media.DATE_ADDED });

                    Log.d(TAG, "scanVideo: offset = " + (this.page * this.pageSize) + " limit = " + this.pageSize);
                    bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, this.page * this.pageSize);
                    bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, this.pageSize);

                    cursor = appContext.getContentResolver().query(queryUri, projection, bundle, null);
                } else {
                    sortOrder = Video.Media.DATE_ADDED + " DESC " + "limit " + this.pageSize + " " +
                            "offset " + (this.page * this.pageSize);

                    Log.d(TAG, "scanVideo: " + sortOrder);
                    cursor = appContext.getContentResolver().query(queryUri, projection, null, null, sortOrder);
                }

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        FileData fileData = new FileData();

                        fileData.type = 2;
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(Video.Media._ID));
                        fileData.id = id;
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(Video.VideoColumns.DATA));
                        fileData.path = path;
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(Video.VideoColumns.DURATION));
                        fileData.duration = duration;
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(Video.VideoColumns.SIZE));
                        fileData.size = size;
                        long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(Video.Media.DATE_ADDED));
                        fileData.addTime = addTime;

                        File file = new File(fileData.path);
                        if (!file.exists()) {
                            continue;
                        }
                        if (file.length() == 0) {
                            continue;
                        }
                        String name = file.getName();
                        fileData.lastModified = file.lastModified();
                        fileData.fileName = name;
                        // Starts from the cover field of the new FileData, which this loop has not
                        // assigned.
                        String cover = fileData.cover;
                        fileData.format = getFileExtension(fileData.path);

                        ContentResolver contentResolver = appContext.getContentResolver();
                        // Makes one thumbnail lookup per video row, by its id; the first matching
                        // row's _data becomes the cover.
                        cursor2 = contentResolver.query(Video.Thumbnails.EXTERNAL_CONTENT_URI, videoThumbsProj, "video_id=" + fileData.id, null, null);
                        if (cursor2 != null && cursor2.moveToFirst()) {
                            cover = cursor2.getString(cursor2.getColumnIndexOrThrow("_data"));
                        }
                        // No usable system thumbnail: generate one in the cache directory
                        if(TextUtils.isEmpty(cover)
                                || !FileUtils.isFileExists(cover)) {
                            // The fallback path is <save directory><package name>/thumbnails/<id>
                            // with no extension, so id 42 ends in /thumbnails/42. A file already
                            // at that path is reused; otherwise a micro-size thumbnail is rendered
                            // and saved there as JPEG.
                            cover = getSaveDirectory() +
                                    appContext.getPackageName() + "/" + "thumbnails" + "/" +
                                    String.format("%d", fileData.id);
                            if(!FileUtils.isFileExists(cover)) {
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(fileData.path, MediaStore.Video.Thumbnails.MICRO_KIND);
                                BitmapSaver.saveBitmap(bitmap, cover, Bitmap.CompressFormat.JPEG, true);
                            }
                        }
                        fileData.cover = cover;

                        // Closed on each row, because cursor2 is reassigned on every iteration.
                        if (cursor2 != null) {
                            cursor2.close();
                        }

                        // Only videos with a positive duration are kept; the thumbnail step above
                        // has already run for the others.
                        if (fileData.duration > 0) {
                            results.add(fileData);
                        }
                    }
                    Log.d(TAG, "scanVideo: list size = " + results.size());
                }
            } catch (Exception e) {
                // As in scanImages, an error ends the page early and keeps the rows added so far.
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }
    }

}
