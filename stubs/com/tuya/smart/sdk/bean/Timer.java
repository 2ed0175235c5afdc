// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.sdk.bean;

/** A stored timer: its alias (remark), time "HH:mm" and status (1 open, 0 closed). */
public class Timer {
    private String remark;
    private String time;
    private int status;

    public Timer(String remark, String time, int status) {
        this.remark = remark;
        this.time = time;
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Timer{remark=" + remark + ", time=" + time + ", status=" + status + "}";
    }
}
