package com.sf.ipcamera.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.FinishAddPageEvent;

/**
 * First step of adding a camera: the user readies the camera, then goes on to the Wi-Fi step. Closes
 * with the other add pages when the flow ends.
 */
public class AddDeviceFirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_first);
        EventBus.getDefault().register(this);
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnNext).setOnClickListener(v ->
                startActivity(new Intent(this, AddDeviceSecondActivity.class)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishAddPageEvent(FinishAddPageEvent e) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
