package com.sf.ipcamera.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.drawee.view.DecryptImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraMessagePreviewActivityTest {

    @Test
    public void showsTheAlarmPictureWithItsKey() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CameraMessagePreviewActivity.class)
                .putExtra("TITLE", "Motion")
                .putExtra("TIME", "12:30:05")
                .putExtra("URL", "https://pics.example/a.jpg")
                .putExtra("DECRYPTION", "k3y");
        CameraMessagePreviewActivity activity = Robolectric.buildActivity(CameraMessagePreviewActivity.class, intent).setup().get();

        assertEquals("Motion", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("12:30:05", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        DecryptImageView image = activity.findViewById(R.id.image);
        assertEquals("https://pics.example/a.jpg", image.getContentDescription());
        assertArrayEquals("k3y".getBytes(), (byte[]) image.getTag());
    }
}
