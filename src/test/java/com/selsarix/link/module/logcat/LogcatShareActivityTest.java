package com.selsarix.link.module.logcat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import pb.LogcatFileManager;

@RunWith(RobolectricTestRunner.class)
public class LogcatShareActivityTest {

    private static void write(File f) throws IOException {
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            w.write("log");
        }
    }

    /** Lists the files of the log folder and the agora logs beside it, other files left out. */
    @Test
    public void listsLogFilesAndAgoraLogs() throws IOException {
        File logDir = new File(LogcatFileManager.INSTANCE.getLogDir());
        write(new File(logDir, "a.log"));
        write(new File(logDir, "b.log"));
        File ext = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        write(new File(ext, "agora-sdk.log"));
        write(new File(ext, "other.txt"));

        int logs = logDir.listFiles().length;

        LogcatShareActivity activity = Robolectric.buildActivity(LogcatShareActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(logs + 1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the agora log sits last, under this run's own files folder; bring its row on screen
        list.scrollToPosition(logs);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(logs).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.selsarix.link.provider", uri.getAuthority());
    }
}
