/*
 * Reports motion from a caller-chosen sensor, but only while a shake detector driven by the
 * gravity sensor's x axis sees movement. It also reports landscape changes read from the
 * accelerometer. The three listeners share fields: the gravity listener writes mShaking, and the
 * linear listener reads it. Callers call setSensorType and setEnabled(true), then start();
 * setCallback can be called at any time, since each listener checks for a null callback.
 */
package app.sensor3;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class SensorMonitor {
    private static final String TAG = "SSSensor";

    private SensorManager mSensorManager;
    private Sensor mGravity, mAccelerometer, mSensor;

    private boolean mIsListening = false, mConnected = false;

    private float mNoiseThreshold = 0.0f;

    private int mSensitivity = 100;

    private int mSensorType;

    public SensorMonitor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
    }

    /**
     * Enabling does not register anything by itself; start() must still be called. Disabling stops
     * at once.
     */
    public void setEnabled(boolean enable) {
        Log.d(TAG, "setSensorEnable : " + enable);
        mConnected = enable;
        if (!mConnected) {
            stop();
        }
    }

    public void setSensitivityLevel(int level) {
        mSensitivity = level;
    }

    /**
     * If the device has no default sensor of this type, mSensor becomes null and start() does
     * nothing. The linear listener drops events whose type differs from mSensorType, so a type
     * change takes effect only after stop() and start().
     */
    public void setSensorType(int type) {
        Log.d(TAG, "setSensorType : " + type);
        mSensor = mSensorManager.getDefaultSensor(mSensorType = type);
    }

    /**
     * The chosen sensor is sampled at GAME rate and the two helper sensors at NORMAL rate. The
     * helper sensors are optional. mIsListening becomes true only if no registration throws.
     */
    public void start() {
        if (mConnected && mSensor != null) {
            try {
                mSensorManager.registerListener(mLinearListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
                if (mAccelerometer != null) {
                    mSensorManager.registerListener(mTowardListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                }
                if (mGravity != null) {
                    mSensorManager.registerListener(mGravityListener, mGravity, SensorManager.SENSOR_DELAY_NORMAL);
                }
                mIsListening = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing mBaseline makes the first event after the next start() a fresh baseline sample
     * rather than a comparison.
     */
    public void stop() {
        mBaseline = null;
        try {
            mSensorManager.unregisterListener(mLinearListener);
            mSensorManager.unregisterListener(mTowardListener);
            mSensorManager.unregisterListener(mGravityListener);
            mIsListening = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ======== 基准线采样 =========
    private float[] mBaseline;
    boolean mMotionDetected = false;
    private SensorCallback mCallback;

    public void setNoiseThresholdValue(float noiseThresholdValue) {
        mNoiseThreshold = noiseThresholdValue;
    }

    public void setCallback(SensorCallback callback) {
        mCallback = callback;
    }

    /**
     * While shaking, the first event only stores the baseline and sends no callback. After that,
     * with a positive threshold, the axes are checked in x, y, z order and only the first one that
     * moved past the threshold is updated. For example, with threshold 0.5, baseline (0,0,0) and
     * event (1,1,0), only baseline[0] becomes 1 and motion is reported. With a threshold of 0 or
     * less, every event reports motion and the baseline stays fixed.
     */
    private SensorEventListener mLinearListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 只在检测到震动时处理
            if (event.sensor.getType() == mSensorType && mShaking) {
                mMotionDetected = false;

                if (mBaseline == null) {
                    mBaseline = new float[3];
                    mBaseline[0] = event.values[0];
                    mBaseline[1] = event.values[1];
                    mBaseline[2] = event.values[2];
                } else {
                    if (mNoiseThreshold > 0) {
                        if (Math.abs(event.values[0] - mBaseline[0]) > mNoiseThreshold) {
                            mBaseline[0] = event.values[0];
                            mMotionDetected = true;
                        } else if (Math.abs(event.values[1] - mBaseline[1]) > mNoiseThreshold) {
                            mBaseline[1] = event.values[1];
                            mMotionDetected = true;
                        } else if (Math.abs(event.values[2] - mBaseline[2]) > mNoiseThreshold) {
                            mBaseline[2] = event.values[2];
                            mMotionDetected = true;
                        }
                    } else {
                        mMotionDetected = true;
                    }
                }
                // The callback receives mBaseline itself, which later events keep updating in
                // place.
                if (mMotionDetected && mCallback != null) mCallback.onMotion(event, mBaseline, mSensitivity);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private boolean mLandscape = false; // 横/竖屏
    private boolean mFlipped = false; // 翻转
    private float mMovedValue = 2.f;
    private float[] mTowardValue = new float[3];
    private boolean mGravityEnable = true;

    // 横竖屏，翻转监听
    private SensorEventListener mTowardListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The state counts as landscape when the accelerometer x value is above 5 m/s². The
            // XOR means the callback fires only when that state flips; mFlipped is passed as it
            // stands.
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
            System.arraycopy(event.values, 0, mTowardValue, 0, 3);

            boolean isScreenRotate = mTowardValue[0] > 5;
            if (mLandscape ^ isScreenRotate) {
                mLandscape = isScreenRotate;
                if (mCallback != null) mCallback.onOrientationChanged(mLandscape, mFlipped);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    // 重力加速度监听
    private float mGravityThreshold = 2.f;
    private float[] mGravityRef = new float[3];

    /**
     * Shake detection: the first event only records the time. Later events are compared only after
     * mDebounceMillis has passed, which is 500 ms at first. Shaking is |Δx|·10000 > mThreshold, so
     * the initial 0.05 means |Δx| > 0.000005. Afterwards, shaking waits 200 ms and needs |Δx| >
     * 0.05 (threshold 500), and idle waits 50 ms and needs |Δx| > 0.01 (threshold 100).
     */
    private SensorEventListener mGravityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_GRAVITY) return;

            if (mLastTimeMillis == 0) mLastTimeMillis = System.currentTimeMillis();
            else {
                long now = System.currentTimeMillis();
                if ((now - mLastTimeMillis) > mDebounceMillis) {
                    mLastTimeMillis = System.currentTimeMillis();

                    // A previous x of exactly 0 skips the check, and mShaking keeps its earlier
                    // value.
                    if (mLastValue != 0) {
                        mShaking = Math.abs(mLastValue - event.values[0]) * mGain > mThreshold;
                    }

                    if (mShaking) {
                        mDebounceMillis = 200L;
                        mThreshold = mGain * 0.05f;
                    } else {
                        mDebounceMillis = 50L;
                        mThreshold = mGain * 0.01f;
                    }
                    mLastValue = event.values[0];
                }
            }

            // mStable starts true, so the first landscape event copies the reference. After that,
            // the reference is replaced only when some axis differs from it by more than
            // mGravityThreshold. For example, ref (0,9.8,0) and event (2.5,9.8,0) gives an x
            // difference of 2.5 > 2, so the reference is copied.
            if (mLandscape) {
                // 横屏时，变化超过阈值才更新重力参考值
                if (!mStable) {
                    if (Math.abs(event.values[0] - mGravityRef[0]) > mGravityThreshold) {
                        mStable = true;
                    } else if (Math.abs(event.values[1] - mGravityRef[1]) > mGravityThreshold) {
                        mStable = true;
                    } else if (Math.abs(event.values[2] - mGravityRef[2]) > mGravityThreshold) {
                        mStable = true;
                    }
                }
                if (mStable) {
                    mGravityRef[0] = event.values[0];
                    mGravityRef[1] = event.values[1];
                    mGravityRef[2] = event.values[2];
                }

                mStable = false;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    // ============= 震动感应
    private long mDebounceMillis = 500, mLastTimeMillis = 0;
    private float mLastValue = 0, mThreshold = 0.05f, mGain = 10000f;
    private boolean mStable = true, mShaking = false;

    /**
     * Callbacks are made from inside the listeners' onSensorChanged.
     */
    public interface SensorCallback {
        public void onMotion(SensorEvent event, float[] baseline, int sensitivity);

        public void onLevelChanged(float level);

        public void onOrientationChanged(boolean isLandscape, boolean isVerticalFlip);
    }
}
