/*
 * Periodically captures the foreground activity's window as a JPEG and uploads it with session
 * headers. On each timer tick, run checks the client, the pause flag, Wi-Fi, device and recording
 * state. It then either resends the last failed upload or asks ViewCapturer to capture on the UI
 * thread. The capture listener stores the bitmap and view tree in fields and posts processRunnable
 * to a background HandlerThread. There, unchanged and blank frames are skipped, and kept frames
 * are scaled and compressed, recorded as a view-tree event and uploaded. The capturing flag keeps
 * one cycle in flight, and lastCaptureTime spaces cycles by the configured interval.
 * UploadCallback ends each upload by calling reset on success, or onCaptureSuccess on failure,
 * which arms a resend of pendingScreenshot.
 */
package com.lanviza.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.lanviza.Event;
import com.lanviza.SessionConfig;
import com.lanviza.Strings;
import com.lanviza.SurfaceHolderWrapper;
import com.lanviza.device.DeviceStateChecker;
import com.lanviza.api.ApiClient;
import com.lanviza.api.ConnectivityChecker;
import com.lanviza.util.ActivityFinder;
import com.lanviza.util.BitmapUtils;
import com.lanviza.util.FrameComparator;
import com.lanviza.util.ViewFinder;
import com.lanviza.util.ViewLogger;
import com.lanviza.util.ViewNode;
import com.lanviza.options.NetworkMonitor;
import com.lanviza.session.SessionData;
import com.lanviza.upload.EventManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenshotTask extends TimerTask {

	/**
	 * Told each upload result through UploadCallback, and told of failure on every tick that run
	 * skips for lack of a connection.
	 */
	final ScreenshotCallback callback;

	// Handler on a background thread that processes captured screenshots.
	final Handler handler;

	ApiClient restClient;
	/**
	 * Last upload built by sendScreenshot. It is kept after a failed upload so that run can resend
	 * it, and reset clears it.
	 */
	ScreenshotData pendingScreenshot;

	/**
	 * While true, run returns at once without capturing or resending.
	 */
	private boolean paused = false;
	/**
	 * When non-null, sent as the screen name header instead of the activity class name.
	 */
	String screenName = null;
	/**
	 * Set when run starts a capture or a resend and cleared when the cycle ends; run does nothing
	 * further while it is set.
	 */
	boolean capturing = false;
	/**
	 * Starts at 0, so the first tick is never held back by the interval.
	 */
	long lastCaptureTime = 0L;
	/**
	 * Set by onCaptureSuccess and cleared by reset; together with pendingScreenshot it makes run
	 * resend instead of capturing.
	 */
	private boolean retryPending = false;

	// incremented for each screenshot sent
	int sequence = 0;

	private final static int STATE_IDLE = 0;
	private final static int STATE_ACTIVE = 1;

	final EventManager eventRecorder;
	final NetworkMonitor options;

	final SessionData session;

	// IDs of views to exclude from the set of rendered screenshots.
	static final Set ignoredViewIds = new HashSet(8);

	/**
	 * Hand-off slots written by the capture listener or onBitmapReady and read by processRunnable
	 * on the handler thread.
	 */
	Bitmap currentBitmap = null;
	ViewNode currentViewTree = null;
	List viewNodes = null;
	/**
	 * Built from the last frame that reached the send step; while it is null, the next frame is
	 * always treated as changed.
	 */
	FrameComparator frameComparator = null;


	/**
	 * The listener wraps surface holders so their frames can be drawn into captures, and hands
	 * each frame to processRunnable, so the bitmap work never runs on the UI thread.
	 */
	final ViewCapturer capturer = new ViewCapturer(new CaptureListener() {

		@Override
		public SurfaceHolder wrapSurfaceHolder(SurfaceHolder holder) {
			return new SurfaceHolderWrapper(holder);
		}

		@Override
		public void onCapture(final Bitmap source, final ViewNode viewTree) {
			// Passing null clears viewNodes, so no ad info is added for this frame.
			onCaptureWithViews(source, viewTree, null);
		}

		@Override
		public void onCaptureWithViews(final Bitmap source, final ViewNode viewTree, final List capture) {
			// Overwrites any frame not yet processed; only the latest frame is processed when the
			// runnable runs.
			currentBitmap = source;
			viewNodes = capture;
			currentViewTree = viewTree;

			// process this afterwards on a non-UI thread
			handler.post(processRunnable);
		}
	});

	public Runnable processRunnable = new Runnable() {

		// Reused for every frame and reset before each compression, so it holds one JPEG at a
		// time.
		private ByteArrayOutputStream jpegBuffer = new ByteArrayOutputStream();
		// Weak keys let a WebView be garbage collected while it is still listed.
		private final WeakHashMap webViewUrls = new WeakHashMap(2);

		@Override
		public void run() {
			// Nothing to process; clearing capturing lets the next tick start a new cycle.
			if (currentBitmap == null) {
				capturing = false;
				return;
			}

			if (frameComparator != null) {
				// quick way to detect not changed screen
				boolean changed = frameComparator.isChanged(currentBitmap);
				if (!changed) {
					currentBitmap = null;
					currentViewTree = null;

					capturing = false;
					// Counts as a finished cycle: the interval restarts and nothing is uploaded.
					lastCaptureTime = System.currentTimeMillis();

					return;
				}
			}

			// Replaced before the blank check and the upload, so later frames are compared with
			// this one even if it is then dropped as blank.
			frameComparator = new FrameComparator(currentBitmap);

			// An explicit screen name takes precedence over the activity class name. If no
			// activity is found, nothing is sent and capturing is cleared.
			if (screenName != null) {
				sendScreenshot(screenName, currentBitmap, currentViewTree);
			} else {
				View[] views = ViewFinder.findViews();
				Activity activity = ActivityFinder.findActivity(views);
				if (activity != null) {
					// The fully qualified activity class name becomes the screen name header.
					sendScreenshot(activity.getClass().getName(), currentBitmap, currentViewTree);
				} else {
					capturing = false;
				}
			}
		}

		private void sendScreenshot(String activityClass, Bitmap source, ViewNode viewTree) {
			if (BitmapUtils.isBlank(source)) {
				Log.d("TESTFAIRYSDK", Strings.BLANK_SCREENSHOT);
				currentBitmap = null;
				currentViewTree = null;

				capturing = false;
				lastCaptureTime = System.currentTimeMillis();
				return;
			}

			Bitmap bitmap;

			try {
				// Taken before scaling and compression and sent as the timestamp header.
				long value0 = System.currentTimeMillis();

				jpegBuffer.reset();

				int jpegQuality = options.getJpegQuality();
				float scale = options.getScale();

				long value0x = System.currentTimeMillis();

				// For example, a 1081x1920 frame at scale 0.5 becomes 540x960, because the cast
				// truncates.
				bitmap = Bitmap.createScaledBitmap(source,
						(int)(source.getWidth()*scale),
						(int)(source.getHeight()*scale),
						true);

				bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, jpegBuffer);

				// Incremented only after compression succeeds, so the event, the seq header and
				// UploadCallback all share this number.
				sequence += 1;

				if (viewTree != null) {
					Map data = new HashMap(2);
					data.put("seq", sequence);
					data.put("viewNode", viewTree);
					// Event type 23 carries the view tree under the same seq as the upload
					// headers.
					Event newEvent = new Event(23, data);
					eventRecorder.addEvent(newEvent);
				}

				String sessionToken = session.getDeviceProfile().getToken();
				Map headers = new HashMap(8);
				headers.put("sessionToken", sessionToken);
				headers.put("seq", String.valueOf(sequence));
				headers.put("timestamp", String.valueOf(value0));
				headers.put(Strings.SCREEN_NAME_KEY, activityClass);
				headers.put("type", String.valueOf(0));

				// The views come from onCaptureWithViews; addAdInfo describes only the first of
				// them.
				if(viewNodes != null && viewNodes.size() > 0){
					addAdInfo(viewNodes, headers);
				}

				// The second argument is the sequence, which UploadCallback reports to onSuccess
				// as the sequence number.
				UploadCallback encoder = new UploadCallback(ScreenshotTask.this, sequence);

				byte[] body = jpegBuffer.toByteArray();
				// Stored before the upload so that a failed upload can be resent unchanged, with
				// the same encoder and sequence number.
				pendingScreenshot = new ScreenshotData(headers, body, encoder);

				restClient.uploadScreenshot(headers, body, encoder);

				Log.d("TESTFAIRYSDK",  Strings.SENDING_SCREENSHOT + activityClass);
			} catch (Throwable e) {
				Log.e("TESTFAIRYSDK", Strings.SCREENSHOT_FAILED);
				reset();
			}
		}

		// The first list entry must be an AdViewInfo, or the cast throws. The result,
		// {"ads":[{network, rect:[left,top,right,bottom], destinationUrl if known}]}, is
		// URI-encoded into the extra header.
		private void addAdInfo(List viewList, Map headers) throws JSONException {

			String url = null;
			List webViews = ActivityFinder.findViewsOfType(((AdViewInfo) viewList.get(0)).getView(), WebView.class);
			if (webViews != null && webViews.size() > 0) {
				WebView webView = (WebView) webViews.get(0);
				if (webViewUrls.containsKey(webView)){
					url = (String) webViewUrls.get(webView);
				}
			}

			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			JSONObject item = new JSONObject();
			item.put("network", ((AdViewInfo) viewList.get(0)).getNetwork());
			JSONArray rectArr = new JSONArray();
			rectArr.put(((AdViewInfo) viewList.get(0)).getRect().left);
			rectArr.put(((AdViewInfo) viewList.get(0)).getRect().top);
			rectArr.put(((AdViewInfo) viewList.get(0)).getRect().right);
			rectArr.put(((AdViewInfo) viewList.get(0)).getRect().bottom);
			item.put("rect", rectArr);

			if (url != null) {
				item.put("destinationUrl", url);
			}

			jsonArray.put(item);
			jsonObject.put("ads", jsonArray);
			headers.put("extra", Uri.encode(jsonObject.toString()));
		}
	};

	public ScreenshotTask(final EventManager eventRecorder,
						  final NetworkMonitor options,
	                      final SessionData session,
	                      final ScreenshotCallback callback) {

		this.eventRecorder = eventRecorder;
		this.options = options;
		this.session = session;
		this.callback = callback;

		// setConfig is what creates restClient; if the device profile is null, restClient stays
		// null and run returns early until setConfig is called again.
		setConfig(session.getDeviceProfile());
		capturer.setSecure(options.isHideUserInput());

		// initialize handler on a background thread
		HandlerThread handlerThread = new HandlerThread("lanviza-screenshot-handler", Thread.MIN_PRIORITY);
		handlerThread.start();
		this.handler = new Handler(handlerThread.getLooper());
	}

	/**
	 * A null config leaves the current client in place; a non-null config always builds a new
	 * client for its endpoint.
	 */
	public void setConfig(final SessionConfig sessionConfig) {
		if (sessionConfig != null) {
			restClient = new ApiClient(sessionConfig.getEndpoint());
		}
	}

	/**
	 * Adds to a static set, so the id is excluded from captures by every ScreenshotTask, not only
	 * this one.
	 */
	public static void ignoreView(View view) {
		ignoreViewId(view.getId());
	}

	public static void ignoreViewId(Integer id) {
		ignoredViewIds.add(id);
	}

	@Override
	public void run() {
		if (restClient == null) {
			Log.d("TESTFAIRYSDK", "restClient is not set!!");
			return;
		}

		if (paused) {
			return;
		}

		// While disconnected, callback.onFailure fires on every tick.
		if (options.isVideoOnlyWifiEnabled()) {
			if (!ConnectivityChecker.isConnected()) {
				// do not send screenshots over data networks
				callback.onFailure();
				return;
			}
		}

		if (DeviceStateChecker.isBusy()) {
			return;
		}

		// if session is not recording, then we can skip everything.
		if (!session.isRecording()) {
			return;
		}

		// no views to capture
		View[] views = ViewFinder.findViews();
		if (views == null || views.length == 0) {
			return;
		}

		final Activity activity = ActivityFinder.findActivity(views);
		if (activity == null) {
			return;
		}

		// Runs before the capturing check, so views are logged on every tick, even while a cycle
		// is in flight.
		ViewLogger.logViews(views, this.eventRecorder, options);
		final List viewList = Arrays.asList(views);

		// if a request was initiated before, and we are still waiting
		long timeDiff = System.currentTimeMillis() - lastCaptureTime;

		if (capturing) {
			return;
		}

		// With the 1000 ms default, if a cycle ended at time t, the next capture starts on the
		// first tick at t+1000 or later.
		if (timeDiff < options.getScreenshotInterval()) {
			// do not prepare a new screenshot
			return;
		}

		// A failed upload is resent before any new frame is taken, and only after the interval has
		// passed.
		if (retryPending && pendingScreenshot != null ) {
			// send previously attempted screenshot to retry
			capturing = true;
			resend(pendingScreenshot);
			return;
		}

		capturing = true;

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			long t0 = System.currentTimeMillis();

			// decor view of the foreground activity
			Window window = activity.getWindow();
			View view = window.getDecorView();

			// Views after the decor view are passed as extra capture targets; if the decor view is
			// absent, indexOf returns -1, so start is 0 and every view is passed.
			List alternateList = new ArrayList(viewList);
			// views listed after the decor view
			int start = alternateList.indexOf(view)+1;
			int end = viewList.size();
			List capture = alternateList.subList(start, end);

			// capture both the screenshot and view hierarchy
			capturer.capture(view, ignoredViewIds, capture);

			long dt = System.currentTimeMillis() - t0;
			if (dt >= 100) {
				Log.d("TESTFAIRYSDK", "Screen capture took " + dt + " ms on UI thread");
			}
			}
		});
	}

	/**
	 * Reuses the stored encoder, so the result reaches UploadCallback with the original sequence
	 * number; an exception clears the pending screenshot.
	 */
	private void resend(ScreenshotData screenshotData) {
		try {
			Log.d("TESTFAIRYSDK", "Resending previous screenshot");
			restClient.uploadScreenshot(screenshotData.headers, screenshotData.body, screenshotData.encoder);
		} catch (Throwable e) {
			Log.e("TESTFAIRYSDK", Strings.SCREENSHOT_FAILED);
			reset();
		}
	}

	/**
	 * Called by UploadCallback when an upload fails: keeps pendingScreenshot and marks it for
	 * resend on a later tick.
	 */
	final void onCaptureSuccess() {
		this.retryPending = true;
		this.capturing = false;
		this.lastCaptureTime = System.currentTimeMillis();
	}

	/**
	 * Called after a successful upload and on exceptions. frameComparator is kept, so an unchanged
	 * next frame is still skipped.
	 */
	final void reset() {
		this.retryPending = false;
		this.pendingScreenshot = null;
		this.currentBitmap = null;

		this.capturing = false;
		this.lastCaptureTime = System.currentTimeMillis();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Pass null to go back to using the activity class name.
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Feeds an outside bitmap through the same pipeline; currentViewTree keeps whatever the last
	 * capture left there, and capturing is not set here.
	 */
	public void onBitmapReady(final Bitmap bitmap) {
		this.currentBitmap = bitmap;
		handler.post(processRunnable);
	}

}
