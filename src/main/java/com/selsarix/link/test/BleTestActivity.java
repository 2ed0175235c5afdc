/*
 * Test screen that scans over BLE for the current device's MAC address when its button is tapped,
 * and turns each result's RSSI into an estimated distance shown in three text views. startBleScan
 * is re-entered from the permission and enable-Bluetooth result callbacks, so its checks run in
 * order: adapter present, location permissions granted, adapter enabled, then scan. Each result is
 * merged into a sorted five-slot sample array, and the mean of the non-zero slots is the smoothed
 * distance. Every five results the array is reseeded with that mean, and a command is sent when
 * the mean is under 3. Scanning stops in onPause.
 */
package com.selsarix.link.test;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selsarix.link.R;
import com.selsarix.link.cyridex.data.device.CLDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import ble.BleHelper;
import device2.DeviceRepo;
import scan.ScanStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BleTestActivity extends AppCompatActivity {

    private final String TAG = "BleTestActivity";

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own request.
     */
    private int permissionRequestCode = 100; // 请求码
    private int enableBluetoothRequestCode = 101;

    // 扫描结果计数，达到阈值后清零
    private AtomicInteger scanCount = new AtomicInteger();

    private BleHelper bleHelper;
    private Button scanButton;

    private TextView distanceText;
    private TextView finalDistanceText;
    private TextView minDistanceText;


    private final int nearCount = 2;
    /**
     * Both the size of distanceSamples and the number of results in one averaging round.
     */
    private final int sampleThreshold = 5;
    /**
     * Zero marks an empty slot; the array is sorted ascending after each insert, so empty slots
     * sit at the front.
     */
    private final double[] distanceSamples = new double[sampleThreshold];
    private final int maxDistanceCount = 5;
    private final double[] historyBuffer = new double[maxDistanceCount-2];

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user's answer to the enable-Bluetooth prompt; on OK, startBleScan reruns its checks
        // and now reaches the scan.
        if(requestCode == enableBluetoothRequestCode){
            if(resultCode == Activity.RESULT_OK){
                startBleScan();
            }else {
                Log.d(TAG, "onActivityResult");
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ble_test_activity);
        scanButton = findViewById(R.id.btn_scan);
        distanceText = findViewById(R.id.tv_distance);
        finalDistanceText = findViewById(R.id.tv_final_distance);
        minDistanceText = findViewById(R.id.tv_min_distance);

        bleHelper = BleHelper.getInstance(this);
        scanButton.setOnClickListener(v -> startBleScan());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground; tapping the button starts it
        // again.
        bleHelper.stopScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // 判断所有权限是否均已授权
            boolean allPermissionsGranted = true;
            // An empty grantResults leaves the flag true, so the scan is retried rather than the
            // screen closed.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }

            if (!allPermissionsGranted) {
                // 如果没有授予所有权限，关闭 Activity
                Log.d(TAG, "没有允许所有权限");
                finish();
            } else {
                // 如果所有权限都已授权，开始扫描
                startBleScan();
            }
        }
    }

    private void startBleScan(){
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // No adapter means the device has no Bluetooth, and the screen closes.
        if(manager.getAdapter() == null){
            // 该设备不支持蓝牙
            Log.d(TAG, "该设备不支持蓝牙");
            finish();
            return ;
        }

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        int result = PackageManager.PERMISSION_GRANTED;
        // Stops at the first missing permission; both are then requested together, and the answer
        // arrives in onRequestPermissionsResult.
        for (String permission : permissions) {
            result = checkSelfPermission(permission);
            if(result != PackageManager.PERMISSION_GRANTED){
                break;
            }
        }
        if(result != PackageManager.PERMISSION_GRANTED){
            requestPermissions(permissions.toArray(new String[0]), permissionRequestCode);
            return;
        }


        // Asks the system to turn Bluetooth on; onActivityResult continues from here.
        if (!manager.getAdapter().isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, enableBluetoothRequestCode);
        }else {
            // 开始进行蓝牙扫描
            Log.d(TAG, "startScan: $macAddress");
            CLDevice device = DeviceRepo.INSTANCE.getCurrentDevice();

            Log.d(TAG, "scan: mac = "+device.mac_addr);
            // Results are filtered to the current device's MAC address.
            bleHelper.startScan(device.mac_addr, new BleHelper.ScanListener() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onScanResult(ScanResult scanResult) {
                    Log.d(TAG, "onScanResult");
                    // 在这里处理扫描结果
                    int rssi = scanResult.getRssi();
                    // Example: rssi -65 gives 10^0 = 1, -85 gives 10, and -45 gives 0.1; the
                    // result is always positive.
                    double distance = Math.pow(10, (-rssi - 65) / 20.0);
                    // 取5次的平均值作为
                    for (int i = 0; i < distanceSamples.length; i++) {
                        // Replaces the first empty slot, otherwise the first sample larger than
                        // the new one; for example [1,2,3,4,5] with 2.5 becomes [1,2,2.5,4,5], and
                        // a value larger than all five full slots is dropped.
                        if(   distanceSamples[i] == 0 || distanceSamples[i] > distance){
                            distanceSamples[i] = distance;
                            break;
                        }
                    }

                    // 从小到达的排序
                    Arrays.sort(distanceSamples);

                    // Averages only the non-zero slots; the insert above always leaves at least
                    // one, so sampleCount is never zero here.
                    int sampleCount = 0;
                    double sum = 0;
                    for (int i = 0; i < distanceSamples.length; i++) {
                        if (distanceSamples[i] != 0){
                            sampleCount++;
                            sum += distanceSamples[i];
                        }
                    }
                    double finalDistance = sum / sampleCount;

                    Log.e(TAG, finalDistance+"--->onScanResult(ScanResult scanResult) distance="+distance+",rssi="+rssi);
                    distanceText.setText("distance:"+distance);
                    finalDistanceText.setText("finalDistance:"+finalDistance);
                    int currentCount = scanCount.incrementAndGet();
                    // Every fifth result ends a round: the counter and samples are cleared, and
                    // the round's mean is carried into slot 0 as the first sample of the next
                    // round.
                    if (currentCount >= sampleThreshold) {
                        //  clear当前值
                        scanCount.set(0);

                        for (int i = 0; i < distanceSamples.length; i++) {
                            distanceSamples[i] = 0;
                        }
                        distanceSamples[0] = finalDistance;

                        // The threshold is in the same units as the distance computed above.
                        if (finalDistance < 3) {
                            bleHelper.sendCommand("cmd_welcom_home");
                        }
                    }
                    // Midpoint of the smoothed and raw estimates; a finalDistance of 2 and a
                    // distance of 4 show 3.
                    double minDistance = (finalDistance + distance) / 2;
                    minDistanceText.setText("mMinDistance:"+minDistance);
                }

                @Override
                public void onScanFailed(ScanStatus.Failure info) {
                }
            });
        }
    }
}
