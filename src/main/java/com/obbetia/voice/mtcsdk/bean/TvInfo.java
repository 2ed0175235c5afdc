package com.obbetia.voice.mtcsdk.bean;

/** The TV that voice goes to: its LAN address and its active id for the cloud path. */
public class TvInfo {
    private String tvip;
    private String tvactiveid;

    public TvInfo(String tvip, String tvactiveid) {
        this.tvip = tvip;
        this.tvactiveid = tvactiveid;
    }

    public String getTvip() {
        return tvip;
    }

    public String getTvactiveid() {
        return tvactiveid;
    }
}
