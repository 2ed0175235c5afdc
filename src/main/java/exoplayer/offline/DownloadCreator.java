/*
 * Factory interface whose one method builds a task from a DownloadRequest.
 */
package exoplayer.offline;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.d_2;

public interface DownloadCreator {
    d_2 createTask(DownloadRequest request);
}
