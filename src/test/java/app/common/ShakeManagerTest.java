package app.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ShakeManagerTest {
    private Sensor sensor;
    private final AtomicInteger shakes = new AtomicInteger();

    @Before
    public void setUp() {
        SensorManager sm = (SensorManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);
        sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(sensor);
        ShakeManager.INSTANCE.setLastX(0f);
        ShakeManager.INSTANCE.setLastY(0f);
        ShakeManager.INSTANCE.setLastZ(0f);
        ShakeManager.INSTANCE.addListener("app1", () -> {
            shakes.incrementAndGet();
            return Unit.INSTANCE;
        });
    }

    private void reading(float x, float y, float z, long msSinceLast) {
        ShakeManager.INSTANCE.setLastUpdateTime(System.currentTimeMillis() - msSinceLast);
        new ShakeManager.ShakeListener().onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(0).build());
    }

    @Test
    public void fastMoveCallsListenersSlowMoveAndTooSoonDoNot() {
        reading(3f, 4f, 0f, 100);      // 5 / 100 ms * 10000 = 500, under the threshold
        assertEquals(0, shakes.get());
        reading(33f, 44f, 0f, 100);    // 50 / 100 ms * 10000 = 5000
        assertEquals(1, shakes.get());
        reading(0f, 0f, 0f, 50);       // inside the 100 ms interval: dropped
        assertEquals(1, shakes.get());
        ShakeManager.INSTANCE.removeListener("app1");
        reading(40f, 40f, 0f, 100);
        assertEquals(1, shakes.get());
    }
}
