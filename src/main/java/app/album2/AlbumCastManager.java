/*
 * Keeps one shared cast session for album files: the full list of files, the subset chosen for
 * casting, the position within that subset and the file last sent. castAll, castAt, castNext,
 * castPrevious and selectAndCast set selectedIndex and pass one file to castFile. castFile checks
 * the path through MediaStoreScanner, sends the file with DeviceSender and records the outcome for
 * analytics. Stepping through the selection wraps around at both ends. setSelected, getSelected,
 * setFiles and getFiles pass the lists by reference, so callers and this object share the same
 * list objects.
 */
package app.album2;

import android.util.Log;

import app.analytics.AnalyticsHub;
import app.analytics.LinkageTracker;
import app.analytics.ParamsBuilder;
import app.delegates.ToastUtil2;

import album.selection.CastStartedEvent;

import com.selsarix.link.module.album.bean.FileData;
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;

import com.selsarix.link.event.UniversalPlayEvent;
import cyridex.sender.DeviceSender;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class AlbumCastManager {
    public static final String TAG = "AlbumMiracastManager";
    public static AlbumCastManager instance;
    public ArrayList<FileData> selectedFiles;
    public ArrayList<FileData> files;
    /**
     * Position in selectedFiles of the file being cast; castNext and castPrevious step from it and
     * wrap around.
     */
    public int selectedIndex;
    /**
     * Set by castFile before the existence check, so it names the last requested file even when
     * that file was not sent.
     */
    public FileData currentFile;

    public static AlbumCastManager getInstance() {
        if(instance == null) {
            synchronized (AlbumCastManager.class) {
                if(instance == null)
                    instance = new AlbumCastManager();
            }
        }
        return instance;
    }

    public void clearSelected() {
        if(selectedFiles != null && selectedFiles.size() > 0) {
            selectedFiles.clear();
        }
    }

    public void clearFiles() {
        if(files != null && files.size() > 0) {
            files.clear();
        }
    }

    /**
     * Removes every entry whose path equals file.path, then renumbers the remaining entries' order
     * from 1 upward so the sequence has no gaps; removing the second of orders 1,2,3 leaves 1,2.
     * It locks on the files list, so files must already be set before this is called.
     */
    public void removeFile(FileData file) {
        synchronized (files) {

            Iterator<FileData> iterator = files.iterator();
            while (iterator.hasNext()) {
                FileData f = iterator.next();
                if(file.path.equals(f.path)) {
                    iterator.remove();
                }
            }

            Iterator<FileData> _iterator = files.iterator();
            int order = 1;
            while (_iterator.hasNext()) {
                FileData f = _iterator.next();
                f.order = order;
                order ++;
            }
        }
    }

    public ArrayList<FileData> getSelected() {
        if(selectedFiles == null) {
            selectedFiles = new ArrayList<FileData>();
        }
        return selectedFiles;
    }

    public void setSelected(ArrayList<FileData> selected) {
        this.selectedFiles = selected;
    }

    public int getSelectedCount() {
        if(selectedFiles == null) return 0;
        return selectedFiles.size();
    }

    public void setFiles(ArrayList<FileData> files) {
        this.files = files;
    }

    public ArrayList<FileData> getFiles() {
        if(files == null) files = new ArrayList<FileData>();
        return files;
    }

    public int getFileCount() {
        return getFiles().size();
    }

    /**
     * Compares with equals and stops at the first match; if nothing matches, selectedIndex keeps
     * its previous value.
     */
    public final void indexOfSelected(FileData file) {
        if(selectedFiles == null) return;
        for (int i = 0; i < selectedFiles.size(); i++) {
            FileData source = selectedFiles.get(i);
            if(source.equals(file)) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * Type 2 is sent as VIDEO and any other type as IMAGE, which matches the scanner's 1 for
     * images and 2 for videos. On success the result is tracked and a CastStartedEvent is posted;
     * on failure the reason string is tracked instead.
     */
    public final void castFile(FileData file) {
        currentFile = file;
        boolean exists = MediaStoreScanner.getInstance().fileExists(file.path);
        if (!exists) {
            Log.d(TAG, "sendFileMessage: 文件不存在");
            return;
        }
        DeviceSender.sendFile(file.path, file.type == 2 ? UniversalPlayEvent.Type.VIDEO : UniversalPlayEvent.Type.IMAGE, new IObrrSDKEasy.ISendContentResult() {
            @Override
            public void onResult(boolean success, String msg, String fail) {
                if (success) {
                    AnalyticsHub.track("LocalScreencstResult", ParamsBuilder.create().put("result", "成功").put("file_size", sizeRange(file.size)).put("file_format", file.format).getParams());
                    EventBus.getDefault().post(new CastStartedEvent());
                } else {
                    AnalyticsHub.track("LocalScreencstResult", ParamsBuilder.create().put("result", "失败").put("file_size", sizeRange(file.size)).put("file_format", file.format).put("fail_reason", fail).getParams());
                }
            }
        });
        // Reported for each attempt that passed the existence check, whatever success flag is
        // later given to onResult.
        LinkageTracker.reportLinkage("投屏");
    }

    /**
     * Advances one step and wraps from the last index to 0; with three selected files, index 2
     * goes to 0.
     */
    public void castNext() {
        if(selectedFiles == null || selectedFiles.size() == 1) {
            ToastUtil2.getInstance().showToast("当前只选中了一个文件");
            return;
        }
        if(selectedIndex <= selectedFiles.size() - 1) {
            if (selectedIndex == selectedFiles.size() - 1) {
                selectedIndex = 0; // 从头开始循环
            } else {
                selectedIndex ++;
            }
            castFile(selectedFiles.get(selectedIndex));
            AnalyticsHub.track("SlideScreencast", ParamsBuilder.create().getParams());
        }
    }

    /**
     * Steps back and wraps from 0 to the last index; with three selected files, index 0 becomes 2.
     */
    public void castPrevious() {
        if(selectedFiles == null || selectedFiles.size() == 1) {
            ToastUtil2.getInstance().showToast("当前只选中了一个文件");
            return;
        }
        if(selectedFiles.size() > 1 && selectedIndex >= 0) {
            if(selectedIndex == 0) { // 循环到末尾
                selectedIndex = selectedFiles.size() - 1;
            } else {
                selectedIndex --;
            }
            castFile(selectedFiles.get(selectedIndex));
            AnalyticsHub.track("SlideScreencast", ParamsBuilder.create().getParams());
        }
    }

    /**
     * Replaces the selection with every file and casts the first one; when there are no files,
     * nothing is cast and the selection ends up empty.
     */
    public void castAll() {
        clearSelected();
        if(files != null && files.size() > 0) {
            if(selectedFiles == null) {
                selectedFiles = new ArrayList<FileData>();
            }
            selectedFiles.addAll(files);
            selectedIndex = 0;
            castFile(selectedFiles.get(0));
        }
    }

    public void castAt(int index) {
        if(selectedFiles == null || selectedFiles.size() <= 0) return;
        selectedIndex = index;
        castFile(selectedFiles.get(index));
    }

    public void selectAndCast(FileData file) {
        clearSelected();
        indexOfSelected(file);
        castFile(file);
    }

    public FileData getCurrentFile() {
        return currentFile;
    }

    /**
     * Converts bytes to whole megabytes with truncating division and returns the bucket label used
     * for analytics. For example, 15,000,000 bytes gives 14 MB, which maps to "[10,50)". A
     * negative result falls through to the last branch and also gets "[0,10)".
     */
    public final String sizeRange(long size) {
        long mb = size / 1024 / 1024;

        if (mb >= 0 && mb < 10) {
            return "[0,10)";
        } else if (mb >= 10 && mb < 50) {
            return "[10,50)";
        } else if (mb >= 50 && mb < 100) {
            return "[50,100)";
        } else if (mb >= 100 && mb < 200) {
            return "[100,200)";
        } else if (mb >= 200 && mb < 300) {
            return "[200,300)";
        } else if (mb >= 300 && mb < 400) {
            return "[300,400)";
        } else if (mb >= 400 && mb < 500) {
            return "[400,500)";
        } else if (mb >= 500 && mb < 1000) {
            return "[500,1000)";
        } else if (mb >= 1000 && mb < 2000) {
            return "[1000,2000)";
        } else if (mb >= 2000) {
            return ">=2000";
        } else {
            return "[0,10)";
        }
    }
}
