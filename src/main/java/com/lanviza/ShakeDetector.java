/*
 * Turns accelerometer events into shake notifications: each reading is flagged when its magnitude
 * exceeds the threshold and added with its nanosecond timestamp to a ShakeWindow. When the window
 * reports a shake it is cleared and the listener is called.
 */
package com.lanviza;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Detects a "shake the phone" gesture from accelerometer readings.
 */
public class ShakeDetector implements SensorEventListener {

	/**
	 * Thresholds are in the accelerometer's m/s² units, compared with the magnitude of the whole
	 * reading.
	 */
	public final static int LOW_THRESHOLD = 11;
	public final static int MEDIUM_THRESHOLD = 13;
	public final static int HIGH_THRESHOLD = 15;

	private static final int DEFAULT_THRESHOLD = MEDIUM_THRESHOLD;

	private ShakeListener listener;
	private final ShakeWindow window = new ShakeWindow();
	private int threshold = DEFAULT_THRESHOLD;

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		boolean flagged = exceedsThreshold(event);
		long now = event.timestamp;

		window.add(now, flagged);

		if (window.isShaking()) {
			// Clearing before notifying makes one shake fire once; the next notification needs a
			// fresh run of samples.
			window.clear();
			if (listener != null) {
				listener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int acc) {
		// do nothing
	}

	private boolean exceedsThreshold(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// squared magnitude compared against the squared threshold
		double gForceSquared = (x * x + y * y + z * z);
		// Comparing squares avoids a square root. With the default 13 the bound is 169, so a
		// reading of (9, 9, 0) gives 162 and is not flagged.
		return gForceSquared > (threshold * threshold);
	}
}
