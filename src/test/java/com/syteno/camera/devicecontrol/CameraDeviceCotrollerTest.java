package com.syteno.camera.devicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraDeviceCotrollerTest {
    private DeviceBean camera;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        StandInCloud.reset();
        camera = StandInCloud.bindDevice(StandInCloud.newToken(1L), "cam1", "Door");
        camera.getSchemaMap().put("103", new SchemaBean("103", "obj", "bool", "{\"type\":\"bool\"}"));
        camera.getDps().put("103", false);
        camera.getSchemaMap().put("108", new SchemaBean("108", "obj", "enum", "{\"range\":[\"0\",\"1\",\"2\"]}"));
        camera.getDps().put("108", "2");
        camera.getSchemaMap().put("106", new SchemaBean("106", "obj", "value", "{\"min\":0,\"max\":2}"));
        camera.getDps().put("106", 1);
    }

    private <T> ITuyaCameraDeviceControlCallback<T> recorder() {
        return new ITuyaCameraDeviceControlCallback<T>() {
            @Override
            public void onSuccess(String devId, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction, T result) {
                events.add("ok " + devId + " " + action + " " + subAction + " " + result);
            }

            @Override
            public void onFailure(String devId, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction,
                                  String errorCode, String errorMsg) {
                events.add("fail " + action + " " + errorCode);
            }
        };
    }

    @Test
    public void publishedDpIsReportedBackThroughTheOperatorCallback() {
        ITuyaCameraDevice device = TuyaCameraDeviceControlSDK.getCameraDeviceInstance("cam1");
        device.registorTuyaCameraDeviceControlCallback("103", recorder());

        device.publishCameraDps("103", true);

        assertEquals(List.of("ok cam1 BASIC_FLIP SET_STATUS true"), events);
        assertTrue(device.queryBooleanCameraDps("103"));
        assertEquals(true, camera.getDps().get("103"));
    }

    @Test
    public void soundDetectionSwitchIsReportedApartFromTheSensitivity() {
        camera.getSchemaMap().put("139", new SchemaBean("139", "obj", "bool", "{\"type\":\"bool\"}"));
        camera.getDps().put("139", false);
        ITuyaCameraDevice device = TuyaCameraDeviceControlSDK.getCameraDeviceInstance("cam1");
        device.registorTuyaCameraDeviceControlCallback("139", recorder());

        device.publishCameraDps("139", true);

        assertEquals(List.of("ok cam1 SOUND_SENSITIVITY SWITCH true"), events);
    }

    @Test
    public void offlineCameraReportsFailureAndKeepsTheValue() {
        camera.setIsOnline(false);
        ITuyaCameraDevice device = TuyaCameraDeviceControlSDK.getCameraDeviceInstance("cam1");
        device.registorTuyaCameraDeviceControlCallback("103", recorder());

        device.publishCameraDps("103", true);

        assertEquals(List.of("fail BASIC_FLIP 11002"), events);
        assertFalse(device.queryBooleanCameraDps("103"));
    }

    @Test
    public void supportFollowsSchemaAndCurrentValue() {
        ITuyaCameraDevice device = TuyaCameraDeviceControlSDK.getCameraDeviceInstance("cam1");

        assertTrue(device.isSupportCameraDps("108"));
        assertTrue(device.isSupportCameraDps("106"));
        assertFalse(device.isSupportCameraDps("105"));
        assertFalse(device.isSupportCameraDps("999"));
        assertEquals("2", device.queryStringCurrentCameraDps("108"));
        assertEquals(1, device.queryIntegerCurrentCameraDps("106"));
        assertEquals(-1, device.queryIntegerCurrentCameraDps("105"));
    }

    @Test
    public void updatesOfOtherDpsRefreshValuesWithoutReportingSuccess() {
        ITuyaCameraDevice device = TuyaCameraDeviceControlSDK.getCameraDeviceInstance("cam1");
        device.registorTuyaCameraDeviceControlCallback("108", recorder());

        StandInCloud.publish("cam1", java.util.Collections.singletonMap("108", "0"));

        assertTrue(events.isEmpty());
        assertEquals("0", device.queryStringCurrentCameraDps("108"));
    }
}
