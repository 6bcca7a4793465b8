package com.lanviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * When readings count as a shake: the window's span and share of strong readings, and the
 * detector's threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    private static final long MS = 1_000_000L;

    @Test
    public void windowNeedsAQuarterSecondWithThreeQuartersOfReadingsStrong() {
        ShakeWindow window = new ShakeWindow();
        for (long t = 0; t <= 200; t += 50) {
            window.add(t * MS, true);
        }
        assertFalse("200 ms is too short", window.isShaking());
        window.add(250 * MS, true);
        assertTrue(window.isShaking());

        // 8 readings need 6 strong ones
        window.clear();
        for (long t = 0; t < 8; t++) {
            window.add(t * 40 * MS, t < 5);
        }
        assertFalse("5 of 8", window.isShaking());
        window.clear();
        for (long t = 0; t < 8; t++) {
            window.add(t * 40 * MS, t < 6);
        }
        assertTrue("6 of 8", window.isShaking());
    }

    @Test
    public void calmReadingsOlderThanHalfASecondLeaveTheWindow() {
        ShakeWindow window = new ShakeWindow();
        for (long t = 0; t <= 400; t += 100) {
            window.add(t * MS, false);
        }
        window.add(700 * MS, true);
        window.add(800 * MS, true);
        assertFalse(window.isShaking());
        window.add(900 * MS, true);
        assertTrue(window.isShaking());
    }

    @Test
    public void detectorCountsReadingsAboveThirteenMetresPerSecondSquared() {
        final int[] shakes = {0};
        ShakeDetector detector = new ShakeDetector();
        detector.setListener(new ShakeListener() {
            @Override
            public void onShake() {
                shakes[0]++;
            }
        });

        shake(detector, 0, 12.9f);
        assertEquals(0, shakes[0]);
        // reported once, though its readings go on after the shake is known
        shake(detector, 1000, 13.1f);
        assertEquals(1, shakes[0]);
    }

    /**
     * 300 ms of readings of the given strength, one every 30 ms from the given time.
     */
    private static void shake(ShakeDetector detector, long fromMs, float strength) {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (long t = fromMs; t <= fromMs + 300; t += 30) {
            detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {0f, 0f, strength}).setTimestamp(t * MS).build());
        }
    }
}
