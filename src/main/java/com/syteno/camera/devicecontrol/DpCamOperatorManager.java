package com.syteno.camera.devicecontrol;

import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.bean.DpBasicFlip;
import com.syteno.camera.devicecontrol.bean.DpBasicIndicator;
import com.syteno.camera.devicecontrol.bean.DpBasicNightvision;
import com.syteno.camera.devicecontrol.bean.DpBasicOSD;
import com.syteno.camera.devicecontrol.bean.DpBasicPrivate;
import com.syteno.camera.devicecontrol.bean.DpDecibelSensitivity;
import com.syteno.camera.devicecontrol.bean.DpDecibelSwitch;
import com.syteno.camera.devicecontrol.bean.DpMotionSensitivity;
import com.syteno.camera.devicecontrol.bean.DpMotionSwitch;
import com.syteno.camera.devicecontrol.bean.DpPIRSwitch;
import com.syteno.camera.devicecontrol.bean.DpPTZControl;
import com.syteno.camera.devicecontrol.bean.DpPTZStop;
import com.syteno.camera.devicecontrol.bean.DpRestore;
import com.syteno.camera.devicecontrol.bean.DpSDFormat;
import com.syteno.camera.devicecontrol.bean.DpSDFormatStatus;
import com.syteno.camera.devicecontrol.bean.DpSDRecordModel;
import com.syteno.camera.devicecontrol.bean.DpSDRecordSwitch;
import com.syteno.camera.devicecontrol.bean.DpSDStatus;
import com.syteno.camera.devicecontrol.bean.DpSDStorage;
import com.syteno.camera.devicecontrol.bean.DpWirelessBatterylock;
import com.syteno.camera.devicecontrol.bean.DpWirelessElectricity;
import com.syteno.camera.devicecontrol.bean.DpWirelessLowpower;
import com.syteno.camera.devicecontrol.bean.DpWirelessPowermode;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The operators of one camera, by dp id.
 */
public class DpCamOperatorManager {
    private final Map<String, IDpOperator> operators = new LinkedHashMap<>();

    public DpCamOperatorManager(DeviceBean deviceBean) {
        IDpOperator[] all = {new DpBasicIndicator(deviceBean), new DpBasicFlip(deviceBean), new DpBasicOSD(deviceBean),
                new DpBasicPrivate(deviceBean), new DpMotionSensitivity(deviceBean), new DpBasicNightvision(deviceBean),
                new DpSDStorage(deviceBean), new DpSDStatus(deviceBean), new DpSDFormat(deviceBean),
                new DpPTZStop(deviceBean), new DpSDFormatStatus(deviceBean), new DpPTZControl(deviceBean),
                new DpMotionSwitch(deviceBean), new DpDecibelSwitch(deviceBean), new DpDecibelSensitivity(deviceBean),
                new DpWirelessElectricity(deviceBean), new DpWirelessPowermode(deviceBean),
                new DpWirelessLowpower(deviceBean), new DpSDRecordSwitch(deviceBean), new DpSDRecordModel(deviceBean),
                new DpPIRSwitch(deviceBean), new DpWirelessBatterylock(deviceBean), new DpRestore(deviceBean)};
        for (IDpOperator operator : all) {
            operators.put(operator.getID(), operator);
        }
    }

    public IDpOperator findOperatorByID(String id) {
        return operators.get(id);
    }

    /** The operator of a known dp whose schema or value the device bean lacked; null otherwise. */
    public IDpOperator findNullOperatorByID(String id) {
        IDpOperator operator = operators.get(id);
        return operator != null && !operator.isSupport() ? operator : null;
    }

    public void updateDpValues(Map<String, Object> dps) {
        for (Map.Entry<String, Object> entry : dps.entrySet()) {
            IDpOperator operator = operators.get(entry.getKey());
            if (operator != null) {
                operator.updateCurValue(entry.getValue());
            }
        }
    }

    public String generateDps(String id, Object value) {
        IDpOperator operator = operators.get(id);
        return operator == null ? "" : operator.generateDps(value);
    }

    public void notifyFailByID(String id, String code, String error) {
        IDpOperator operator = operators.get(id);
        if (operator != null) {
            operator.notifyFail(code, error);
        }
    }

    public Object queryCurValueByID(String id) {
        IDpOperator operator = operators.get(id);
        return operator == null ? null : operator.getCurValue();
    }

    public boolean querySupportByID(String id) {
        IDpOperator operator = operators.get(id);
        return operator != null && operator.isSupport();
    }

    public void registorTuyaCameraDeviceControlCallback(String id, ITuyaCameraDeviceControlCallback callback) {
        IDpOperator operator = operators.get(id);
        if (operator != null) {
            operator.setControlCallback(callback);
        }
    }

    public void unRegistorTuyaCameraDeviceControlCallback(String id) {
        registorTuyaCameraDeviceControlCallback(id, null);
    }

    public void onDestory() {
        for (IDpOperator operator : operators.values()) {
            operator.setControlCallback(null);
        }
        operators.clear();
    }
}
