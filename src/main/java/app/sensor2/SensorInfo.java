/*
 * Holds a sensor's descriptive properties together with one reading's accuracy, timestamp and
 * values in public fields, and is Serializable so the whole record can be passed or stored as one
 * object.
 */
package app.sensor2;

import java.io.Serializable;

/**
 * Sensor类
 */

public class SensorInfo implements Serializable {
    public int mId;
    public int mVersion;
    public int mType;
    public String mName;
    public String mVendor;
    public int mHandle;
    public float mMaxRange;
    public float mResolution;
    public float mPower;
    public int mMinDelay;
    public int mFifoReservedEventCount;
    public int mFifoMaxEventCount;
    public int mFlags;
    public String mRequiredPermission;
    public int accuracy;
    public long timestamp;
    public float[] values;
}
