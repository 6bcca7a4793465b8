/*
 * Callback that ShakeDetector invokes once for each detected shake.
 */
package com.lanviza;

public interface ShakeListener {
	void onShake();
}
