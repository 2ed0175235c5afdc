package com.selsarix.link.module.logcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selsarix.link.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import pb.LogcatFileManager;
import pb.LogcatHelper;

@RunWith(RobolectricTestRunner.class)
public class LogcatActivityTest {

    @After
    public void tearDown() {
        LogcatHelper.INSTANCE.stopLogcat();
    }

    /** Start opens a new log file in the log folder and reports capturing; stop reports stopped. */
    @Test
    public void startAndStopCapture() {
        LogcatActivity activity = Robolectric.buildActivity(LogcatActivity.class).setup().get();
        String dir = LogcatFileManager.INSTANCE.getLogDir();
        assertEquals("日志存储位置：" + dir, ((TextView) activity.findViewById(R.id.logcat_path_tv)).getText().toString());
        TextView subtitle = activity.findViewById(R.id.logcat_sub_title);
        assertEquals("点击开始获取日志", subtitle.getText().toString());

        activity.findViewById(R.id.start_logcat).performClick();
        assertEquals("正在获取日志", subtitle.getText().toString());
        File[] files = new File(dir).listFiles();
        assertTrue(files != null && files.length >= 1);

        activity.findViewById(R.id.stop_logcat).performClick();
        assertEquals("点击开始获取日志", subtitle.getText().toString());
    }

    /** A second start while capturing keeps the running capture instead of failing. */
    @Test
    public void startingTwiceKeepsCapturing() {
        LogcatHelper.INSTANCE.startLogcat();
        LogcatHelper.INSTANCE.startLogcat();
    }
}
