package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoRecordTest {

    private static VideoRecord record(String lastViewDate, String extraInfo) {
        return new VideoRecord(0L, lastViewDate, extraInfo, 1, 0L, 100L, "p", "t");
    }

    @Test
    public void lastViewIsTodayOrItsDate() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        assertEquals("\u4eca\u5929", record(now, "{}").formatLastViewDate());
        assertEquals("2021.03.04", record("2021-03-04 23:59:59", "{}").formatLastViewDate());
    }

    @Test
    public void iconComesFromTheExtraInfo() {
        assertEquals("https://img.example/h.png", record("2021-03-04 00:00:00", "{\"icon_h\":\"https://img.example/h.png\"}").getIcon());
        assertNull(record("2021-03-04 00:00:00", "{\"icon_v\":\"x\"}").getIcon());
    }
}
