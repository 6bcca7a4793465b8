package com.lanviza.screenshot;

import android.util.Log;

import com.lanviza.http.ApiCallback;

/**
 * Routes the result of an upload back to its task. A failure keeps the payload for a retry, and a
 * success clears it.
 */
class UploadCallback extends ApiCallback {

	final ScreenshotTask task;

	private int sequenceNumber;

	public UploadCallback(ScreenshotTask task, int sequenceNumber) {
		this.task = task;
		this.sequenceNumber = sequenceNumber;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// This logs the sequence number of the frame that failed, stored when the callback was
		// created.
		Log.d("TESTFAIRYSDK", "Failed to send screenshot # " + sequenceNumber  + ", Message: " + error.getMessage());
		task.callback.onFailure();
		task.onCaptureSuccess();
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		task.callback.onSuccess(sequenceNumber);
		task.reset();
	}
}
