package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.os.Looper;
import android.widget.EditText;

import com.sf.ipcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceSecondActivityTest {

    private AddDeviceSecondActivity enter(String ssid, String pwd) {
        AddDeviceSecondActivity activity = Robolectric.buildActivity(AddDeviceSecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_wifi_ssid_add_device_second_activity)).setText(ssid);
        ((EditText) activity.findViewById(R.id.et_wifi_pwd_add_device_second_activity)).setText(pwd);
        activity.findViewById(R.id.txt_listen_wifi_add_device_second_activity).performClick();
        return activity;
    }

    /** The QR-code page if the activity started it (other pages, e.g. location settings, are skipped). */
    private Intent qrCodePage(AddDeviceSecondActivity activity) {
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (started.getComponent() != null
                    && AddDeviceThirdActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void handsTheWifiToTheQrCodePage() {
        Intent next = qrCodePage(enter("HomeNet", "secret1"));
        assertEquals("HomeNet", next.getStringExtra("wifiName"));
        assertEquals("secret1", next.getStringExtra("wifiPwd"));
    }

    @Test
    public void withGpsOffAsksForLocationAndWithWifiOffOffersTheWifiPicker() {
        AddDeviceSecondActivity activity = Robolectric.buildActivity(AddDeviceSecondActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_delete_device_dialog).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_delete_device_dialog).performClick();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aPasswordOverTwentyCharactersStaysOnThePage() {
        assertNull(qrCodePage(enter("HomeNet", "123456789012345678901")));
    }
}
