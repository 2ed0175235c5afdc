/*
 * Screen with return, scan, remove-device and logout controls. Its only data handling is in
 * onActivityResult: for request code 2222 with an OK result, the "SCAN_RESULT" extra is decoded by
 * ScanResultUtils and parsed into a NamedText through JsonParser. The remove control resets
 * selectedTv to 0.
 */
package com.sf.ipcamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;

import json.JsonParser;

import model.bean.NamedText;

import utils.ScanResultUtils;

public class LoginOutActivity extends AppCompatActivity {
    /**
     * The onActivityResult parameter of the same name hides this field, which is why the check
     * there uses this.requestCode.
     */
    public final int requestCode = 2222;
    public int selectedTv = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests or with a non-OK code are ignored.
        if (requestCode != this.requestCode || resultCode != RESULT_OK) {
            return;
        }
        // Without an intent there is no scan extra to read, so a null one is ignored too.
        if (data == null) {
            return;
        }
        String log = data.getStringExtra("SCAN_RESULT");
        Log.i("ghyjn", "scan result: " + log);
        String json = ScanResultUtils.decode(log);
        JsonParser parser = new JsonParser();
        NamedText text = parser.fromJson(json, NamedText.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_out);
        findViewById(R.id.img_return_logout_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_tv_scan_login_logout_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.txt_remove_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTv = 0;
            }
        });
        findViewById(R.id.btn_logout_logout_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
