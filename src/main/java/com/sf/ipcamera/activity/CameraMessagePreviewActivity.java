/*
 * Shows one camera message: the title and time from the intent extras, and an image passed to
 * DecryptImageView.setImageURI with the "URL" extra and the bytes of the "DECRYPTION" extra. The
 * image view is sized to the screen width with height at 9/16 of it and centred. The back button
 * calls onBackPressed.
 */
package com.sf.ipcamera.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sf.ipcamera.R;
import com.tuya.drawee.view.DecryptImageView;

public class CameraMessagePreviewActivity extends Activity implements View.OnClickListener {
    public ImageView ivReturn;
    public TextView tvTitle;
    public TextView tvTime;
    public DecryptImageView ivImage;

    /**
     * Used as height = width * ASPECT_W / ASPECT_H, i.e. 9 over 16 of the width.
     */
    public static final int ASPECT_W = 9;
    public static final int ASPECT_H = 16;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_message_preview);

        ivReturn = findViewById(R.id.return_btn);
        tvTitle = findViewById(R.id.title);
        tvTime = findViewById(R.id.time);
        ivImage = findViewById(R.id.image);
        ivReturn.setOnClickListener(this);
        String title = getIntent().getStringExtra("TITLE");
        String time = getIntent().getStringExtra("TIME");
        String url = getIntent().getStringExtra("URL");
        String decrypt = getIntent().getStringExtra("DECRYPTION");
        tvTitle.setText(title);
        tvTime.setText(time);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer math with the multiply first: a 1080 px wide display gives 1080 * 9 / 16 = 9720
        // / 16 = 607 px, the fraction dropped.
        int height = width * ASPECT_W / ASPECT_H;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Centred in the parent RelativeLayout at the computed size.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivImage.setLayoutParams(params);
        ivImage.setImageURI(url, decrypt.getBytes());
    }
}
