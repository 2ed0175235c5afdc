/*
 * Turns rotation-vector readings into small integer changes of azimuth and pitch and reports them
 * to a RotationListener. registerSensors subscribes to the gyroscope, accelerometer, magnetometer
 * and rotation-vector sensors, but only after setSensorEnabled(true) and only if all four exist.
 * Every reading passes through onSensorChanged, which keeps the latest values for each sensor.
 * Once accelerometer, magnetometer and rotation values are all present, it derives the orientation
 * from the rotation vector and reports nonzero deltas. The delta helpers keep the last accepted
 * angle as shared state, so each result is relative to an earlier reading rather than absolute.
 */
package com.selsarix.sensor.touch;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

//由旋转矢量传感器计算方位角与俯仰角的变化量
public class SensorHelper implements SensorEventListener{
    public static final double PI = 3.14159265358979323846264338327950288;
    public static final double TWO_PI = 2 * PI; //2*pi

    private static final String TAG = "SSSensorEx";
    private SensorManager sensorManager;
    private boolean registered = false;
    private boolean enabled = false;
    private int delayMode = SensorManager.SENSOR_DELAY_GAME;

    private RotationListener listener;
    private Sensor gyroSensor,accelSensor,magnetSensor,rotationSensor;
    private long accelTimestamp = 0;
    private long gyroTimestamp = 0;
    private long magnetTimestamp = 0;
    private long rotationTimestamp = 0;

    float accelValues[];
    private float magnetValues[];
    private float rotationVector[];
    /**
     * 9999 marks "no reading yet": on the first call, each delta helper takes the current angle as
     * its baseline and returns 0.
     */
    private float lastAzimuth = 9999;
    private float lastPitch = 9999;
    private float lastHeading = 9999;
    private float lastRoll = 9999;

    public interface RotationListener {
        void onRotation(long timestampNS,int azimuth,int pitch);
    }

    /** The input client's id travels in its own messages; rotation data needs none. */
    public SensorHelper(Context context, String ssid){
        // The id is ignored; construction is the same as the single-argument form.
        this(context);
    }

    public SensorHelper(Context context){
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        accelSensor= sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetSensor= sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        rotationSensor= sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        // A missing sensor is only logged; registerSensors later refuses to register any of them.
        if (rotationSensor == null || gyroSensor == null || accelSensor == null || magnetSensor == null) {
            Log.e(this.getClass().getSimpleName(), "SSSensorHelperEx init fail!");
        }
    }

    /**
     * Works in degrees after mapping negative headings into 0..360. A jump of 180 or more is read
     * as crossing the wrap: with last 350 and heading 10, diff is -340, so pos = 360 + 10 - 350 =
     * 20. The result is clamped to ±60. The baseline moves only on a change of at least 1 degree,
     * so slow drift builds up until it reaches a whole degree.
     */
    private int headingDelta(float heading){
        if (heading < 0){
            heading += 360;
        }
        if (lastHeading == 9999){
            lastHeading = heading;
        }
        int signal = 0;
        float diff = heading - lastHeading;
        int pos = 0;
        if (diff >= 1 && diff < 180){
            signal = 1;
            pos = (int) (diff);
        } else if (diff <= -1 && diff > -180){
            signal = -1;
            pos = (int) (diff);
        } else if (diff >= 180){
            signal = -1;
            pos = (int) (heading - (lastHeading + 360));
        } else if (diff <= -180){
            signal = 1;
            pos = (int) (360 + heading - lastHeading);
        }
        if (signal != 0){
            if (signal == 1 && pos > 60){
                pos = 60;
            } else if (signal == -1 && pos < -60){
                pos = -60;
            }
        }
        if (Math.abs(lastHeading - heading) >= 1){
            lastHeading = heading;
        }
        return pos;
    }

    /**
     * Returns the change in thousandths of a radian, clamped to ±100. For example, last 0.5 and
     * azimuth 0.52 give 20. A jump of 3 or more is treated as crossing ±π: with last 3.1 and
     * azimuth -3.1, diff is -6.2, so pos = (3.1832 - 3.1) * 1000 ≈ 83. Changes under 0.0012 return
     * 0 and keep the baseline.
     */
    private int azimuthDelta(float azimuth){
        if (lastAzimuth == 9999){
            lastAzimuth = azimuth;
        }
        int signal = 0;
        float diff = azimuth - lastAzimuth;
        int pos = 0;
        if (diff >= 0.0012 && diff < 3){
            signal = 1;
            pos = (int) (1000 * diff % 1000);
        } else if (diff <= -0.0012 && diff > -3){
            signal = -1;
            pos = (int) (1000 * diff % 1000);
        } else if (diff >= 3){
            signal = -1;
            pos = (int) ( (azimuth* 1000 - (lastAzimuth +6.283185307179586)* 1000) % 1000);
        } else if (diff <= -3){
            signal = 1;
            pos = (int) ((( azimuth+6.283185307179586) * 1000 - lastAzimuth *1000) % 1000);
        }
        if (signal != 0){
            if (signal == 1 && pos > 100){
                pos = 100;
            } else if (signal == -1 && pos < -100){
                pos = -100;
            }
        }
        if (Math.abs(lastAzimuth - azimuth) > 0.0012){
            lastAzimuth = azimuth;
        }
        return pos;
    }

    /**
     * Same scheme as headingDelta, but over a half turn: negative roll is shifted by 180, jumps of
     * 90 or more count as wraps, and the result is clamped to ±40.
     */
    private int rollDelta(float roll){
        if (roll < 0){
            roll += 180;
        }
        if (lastRoll == 9999){
            lastRoll = roll;
        }
        int signal = 0;
        float diff = roll - lastRoll;
        int pos = 0;
        if (diff >= 1 && diff < 90){
            signal = 1;
            pos = (int) (diff);
        } else if (diff <= -1 && diff > -90){
            signal = -1;
            pos = (int) (diff);
        } else if (diff >= 90){
            signal = -1;
            pos = (int) (roll - (lastRoll + 180));
        } else if (diff <= -90){
            signal = 1;
            pos = (int) (180 + roll - lastRoll);
        }
        if (signal != 0){
            if (signal == 1 && pos > 40){
                pos = 40;
            } else if (signal == -1 && pos < -40){
                pos = -40;
            }
        }
        if (Math.abs(lastRoll - roll) >= 1){
            lastRoll = roll;
        }
        return pos;
    }

    private double mod(double x, double y) {
        // Java's % keeps the sign of x, so negative x gives a negative result.
        return x % y;
    }



    /**
     * Thousandths of a radian, clamped to ±100; last 0.30 and pitch 0.25 give -50. The baseline is
     * set before negative pitch is shifted by π/2. So for a first reading of -0.2, diff is π/2,
     * the diff ≥ 0.7 branch gives 0, and the baseline becomes the shifted value.
     */
    private int pitchDelta(float pitch){
        if (lastPitch == 9999){
            lastPitch = pitch;
        }
        if (pitch < 0){
            pitch += PI/2;
        }
        int signal = 0;
        float diff = pitch - lastPitch;
        int pos = 0;
        if (diff >= 0.0012 && diff < 0.7){
            signal = 1;
            pos = (int) (1000 * diff % 1000);
        } else if (diff <= -0.0012 && diff > -0.7){
            signal = -1;
            pos = (int) (1000 * diff % 1000);
        } else if (diff >= 0.7){
            signal = -1;
            pos = (int) ( (pitch* 1000 - (lastPitch +PI/2)* 1000) % 1000);
        } else if (diff <= -0.7){
            signal = 1;
            pos = (int) ( ( (pitch+ PI/2) * 1000 - lastPitch *1000) % 1000);
        }
        if (signal != 0){
            if (signal == 1 && pos > 100){
                pos = 100;
            } else if (signal == -1 && pos < -100){
                pos = -100;
            }
        }
        if (Math.abs(lastPitch - pitch) >= 0.0012){
            lastPitch = pitch;
        }
        return pos;
    }
    
    private float toDegrees(float radians) {
        return (radians * 180) / ((float) PI);
    }

    public void setDelayMode(int delayMode){
        // Read only when registerSensors runs.
        Log.d(TAG, "setSensorDelayMode : " + delayMode);
        this.delayMode = delayMode;
    }

    public void setSensorEnabled(boolean enabled){
        Log.d(TAG, "setSensorEnable : " + enabled);
        this.enabled = enabled;
        if (!enabled) unregisterSensors();
    }

    protected void registerSensors(){
        // All four sensors share one delay mode; registered is set only after the loop completes.
        if (enabled && gyroSensor != null && accelSensor != null && magnetSensor!= null && rotationSensor!=null){
            try{
                List<Sensor> sensors = new ArrayList<>();
                sensors.add(gyroSensor);
                sensors.add(accelSensor);
                sensors.add(magnetSensor);
                sensors.add(rotationSensor);
                for (Sensor s : sensors){
                    this.sensorManager.registerListener(this,  s, this.delayMode);
                }
                this.registered = true;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    protected void unregisterSensors(){
        if (registered){
            try{
                // Removes this listener from all of its sensors in one call.
                this.sensorManager.unregisterListener(this);
                this.registered = false;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy){

    }

    /**
     * An accelerometer reading older than the last one is dropped. For the other sensors, an older
     * reading is only logged and still used. The first gyroscope, magnetometer and rotation
     * readings only record their timestamps, and their values are discarded. Gyroscope values are
     * never stored.
     */
    public void onSensorChanged(SensorEvent event){
        switch(event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                if (accelTimestamp == 0)accelTimestamp = event.timestamp;
                if (event.timestamp < accelTimestamp) {
                    Log.d(TAG, "onSensorChanged accelerometer stale message");
                    return;
                }
                accelTimestamp = event.timestamp;
                accelValues = event.values.clone();
                break;
            case Sensor.TYPE_GYROSCOPE:
                if (gyroTimestamp == 0) {
                    gyroTimestamp = event.timestamp;
                    return;
                }
                if (event.timestamp < gyroTimestamp) {
                    Log.d(TAG, "onSensorChanged gyro_last_timestamp stale message");
                }
                gyroTimestamp = event.timestamp;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (magnetTimestamp == 0) {
                    magnetTimestamp = event.timestamp;
                    return;
                }
                if (event.timestamp < magnetTimestamp) {
                    Log.d(TAG, "onSensorChanged magnet_last_timestamp stale message");
                }
                magnetTimestamp = event.timestamp;
                magnetValues = event.values.clone();
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                if (rotationTimestamp == 0) {
                    rotationTimestamp = event.timestamp;
                    return;
                }
                if (event.timestamp < rotationTimestamp) {
                    Log.d(TAG, "onSensorChanged rotate_last_timestamp stale message");
                }
                rotationTimestamp = event.timestamp;
                rotationVector = event.values.clone();
                break;
        }

        //用加速度传感器跟磁场传感器组合计算手机姿态
        if (magnetValues == null || accelValues == null || rotationVector == null){
            return;
        }
        float R[] = new float[16];
        float I[] = new float[16];
        SensorManager.getRotationMatrix(R,I,accelValues,magnetValues);
        // 获取手机的空间位置
        float[] direction = new float[3];
        SensorManager.getOrientation(R, direction);

        //由旋转矢量计算姿态，再取方位角与俯仰角的变化量
        float[] orientation = new float[3];
        float[] rotationMatrix = new float[9];
        // getOrientation fills radians: azimuth in [-π, π] at index 0 and pitch in [-π/2, π/2] at
        // index 1.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        SensorManager.getOrientation(rotationMatrix, orientation);
        int azimuth = azimuthDelta(orientation[0]);
        int pitch = pitchDelta(orientation[1]);

        // Fires only when at least one delta is nonzero. The timestamp passed is the later of the
        // accelerometer and magnetometer timestamps, not the rotation reading's own.
        if (listener != null && (azimuth!=0 || pitch!=0))listener.onRotation((accelTimestamp>magnetTimestamp)?accelTimestamp:magnetTimestamp,azimuth,pitch);
    }

    public void setRotationListener(RotationListener listener){
        this.listener = listener;
    }

}
