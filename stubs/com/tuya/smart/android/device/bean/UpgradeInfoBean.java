// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.android.device.bean;

/** Firmware state of one module: upgradeStatus 0 none, 1 available, 2 upgrading; upgradeType 2 silent. */
public class UpgradeInfoBean {
    private int upgradeStatus;
    private String version;
    private String currentVersion;
    private int type;
    private String typeDesc;
    private int upgradeType;

    public UpgradeInfoBean() {
    }

    public UpgradeInfoBean(int type, String typeDesc, String currentVersion, String version, int upgradeStatus, int upgradeType) {
        this.type = type;
        this.typeDesc = typeDesc;
        this.currentVersion = currentVersion;
        this.version = version;
        this.upgradeStatus = upgradeStatus;
        this.upgradeType = upgradeType;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getVersion() {
        return version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public int getUpgradeType() {
        return upgradeType;
    }
}
