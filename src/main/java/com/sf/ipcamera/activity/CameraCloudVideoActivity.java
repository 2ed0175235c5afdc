package com.sf.ipcamera.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;

/**
 * Plays the video clip of an alarm message: extras "playUrl" and "encryptKey" (the part after the
 * last '@' of the attachment, kept for the player as the tag of its view).
 */
public class CameraCloudVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_cloud_video);
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.videoView);
        String url = getIntent().getStringExtra("playUrl");
        videoView.setTag(getIntent().getStringExtra("encryptKey"));
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
