/*
 * Reports screenshot outcomes from ScreenshotTask: success with a sequence number, or failure.
 */
package com.lanviza.screenshot;

public interface ScreenshotCallback {

	void onSuccess(int sequenceNumber);

	void onFailure();

}
