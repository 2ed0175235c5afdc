package ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.selsarix.link.cyridex.data.CmdInfo;

import java.util.Collections;

import cyridex.sender.DeviceSender;
import scan.ScanStatus;

/**
 * Scans BLE advertisements of one device (by MAC address) and hands each result to a listener;
 * commands go to the connected TV over the link.
 */
@SuppressLint("MissingPermission")
public final class BleHelper {
    private static volatile BleHelper instance;

    private final Context context;
    private ScanCallback scanCallback;

    private BleHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BleHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BleHelper.class) {
                if (instance == null) {
                    instance = new BleHelper(context);
                }
            }
        }
        return instance;
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    /**
     * Starts a low-latency scan for the device with [mac]; an earlier scan is stopped first. Without
     * a BLE scanner or a valid address the listener gets a failure at once.
     */
    public void startScan(String mac, final ScanListener listener) {
        stopScan();
        BluetoothLeScanner scanner = scanner();
        if (scanner == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            listener.onScanFailed(new ScanStatus.Failure(ScanCallback.SCAN_FAILED_INTERNAL_ERROR));
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                listener.onScanResult(result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                listener.onScanFailed(new ScanStatus.Failure(errorCode));
            }
        };
        ScanFilter filter = new ScanFilter.Builder().setDeviceAddress(mac.toUpperCase()).build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(Collections.singletonList(filter), settings, scanCallback);
    }

    public void stopScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanCallback != null && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /** Sends [cmd] to the connected TV as a command message. */
    public void sendCommand(String cmd) {
        CmdInfo info = new CmdInfo();
        info.cmd = cmd;
        DeviceSender.send(info.toJson());
    }

    public interface ScanListener {
        void onScanResult(ScanResult scanResult);

        void onScanFailed(ScanStatus.Failure info);
    }
}
