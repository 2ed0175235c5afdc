package com.sf.ipcamera.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sf.ipcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TV login page takes the scanner's URL-encoded result of its own request, and its return key closes it. */
@RunWith(RobolectricTestRunner.class)
public class LoginOutActivityTest {

    @Test
    public void takesItsScanResultAndReturnCloses() {
        LoginOutActivity page = Robolectric.buildActivity(LoginOutActivity.class).setup().get();
        Intent scan = new Intent().putExtra("SCAN_RESULT", "%7B%22name%22%3A%22tv%22%7D");
        page.onActivityResult(page.requestCode, Activity.RESULT_OK, scan);

        page.findViewById(R.id.img_return_logout_activity).performClick();
        assertTrue(page.isFinishing());
    }
}
