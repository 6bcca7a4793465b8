/*
 * Holds the recording settings behind the NetworkMonitor interface: a JPEG quality, an image
 * scale, two millisecond timings and a set of on/off feature flags. The constructor fills in the
 * starting values. OptionsParser then turns flags on and overrides values through the setters, and
 * ScreenshotTask reads them through the interface getters. The setters are not declared with
 * @Override, so changing a value needs the concrete type rather than the interface. The setters
 * store whatever they are given without checks, so any range limits come from the parser.
 */
package com.lanviza.options;

public class DefaultOptions implements NetworkMonitor {

	private int jpegQuality;
	private float scale;
	private boolean logcatEnabled;
	private boolean memoryEnabled;
	private boolean videoEnabled;
	/**
	 * When set, ScreenshotTask.run reports a failure to its callback and skips the tick while
	 * ConnectivityChecker.isConnected returns false.
	 */
	private boolean videoOnlyWifiEnabled;
	/**
	 * OptionsParser sets this only together with videoOnlyWifiEnabled, from the data-only-wifi
	 * option.
	 */
	private boolean dataOnlyWifiEnabled;
	private boolean cpuEnabled;
	private boolean phoneSignalEnabled;
	private boolean gpsEnabled;
	private boolean wifiEnabled;
	private boolean microphoneEnabled;
	private boolean recordAudioEnabled;
	private boolean batteryEnabled;
	private boolean networkEnabled;
	private boolean shakeForFeedback;
	private boolean videoFrontCamera;
	/**
	 * Read once by the ScreenshotTask constructor to call setSecure on its view capturer.
	 */
	private boolean hideUserInput;
	private boolean recordOnBackground;
	private boolean anonymousEnabled;
	private boolean testerEmailVerifyNeeded;
	private boolean anrEnabled;

	/**
	 * Milliseconds; OptionsParser stores -1 here for session-length=unlimited.
	 */
	private long sessionLengthCap;
	/**
	 * Milliseconds between captures; the parser keeps it between 500 and 5000, but the setter does
	 * not.
	 */
	private long screenshotInterval;

	public DefaultOptions() {
		super();

		// 80 matches OptionsParser's high level and is handed to Bitmap.compress, which takes a
		// quality from 0 to 100.
		jpegQuality = 80;
		// 1.0 keeps captured frames at full size; OptionsParser sets 0.5 for non-high video
		// quality when it has a Context.
		scale = 1.0f;
		// All flags start off. OptionsParser only ever turns flags on, so a flag not named in the
		// options stays false.
		logcatEnabled = false;
		memoryEnabled = false;
		videoEnabled = false;
		videoOnlyWifiEnabled = false;
		dataOnlyWifiEnabled = false;
		cpuEnabled = false;
		phoneSignalEnabled = false;
		gpsEnabled = false;
		wifiEnabled = false;
		microphoneEnabled = false;
		recordAudioEnabled = false;
		batteryEnabled = false;
		networkEnabled = false;
		shakeForFeedback = false;
		videoFrontCamera = false;
		hideUserInput = false;
		recordOnBackground = false;
		anonymousEnabled = false;
		testerEmailVerifyNeeded = false;
		anrEnabled = false;

		// 15 * 60 * 1000 = 900000 ms, fifteen minutes; the product is computed in int and fits
		// well within range.
		sessionLengthCap = 15 * 60 * 1000;
		// ScreenshotTask.run waits at least this many milliseconds after the last finished capture
		// before starting another.
		screenshotInterval = 1000;
	}

	@Override
	public int getJpegQuality() {
		return jpegQuality;
	}

	@Override
	public boolean isLogcatEnabled() {
		return logcatEnabled;
	}

	@Override
	public boolean isMemoryEnabled() {
		return memoryEnabled;
	}

	@Override
	public boolean isVideoEnabled() {
		return videoEnabled;
	}

	@Override
	public boolean isVideoOnlyWifiEnabled() {
		return videoOnlyWifiEnabled;
	}

	@Override
	public boolean isDataOnlyWifiEnabled() {
		return dataOnlyWifiEnabled;
	}

	@Override
	public boolean isCpuEnabled() {
		return cpuEnabled;
	}

	@Override
	public boolean isMicrophoneEnabled() {
		return microphoneEnabled;
	}

	@Override
	public boolean isRecordAudioEnabled() {
		return recordAudioEnabled;
	}

	@Override
	public boolean isPhoneSignalEnabled() {
		return phoneSignalEnabled;
	}

	@Override
	public boolean isGpsEnabled() {
		return gpsEnabled;
	}

	@Override
	public boolean isWifiEnabled() {
		return wifiEnabled;
	}

	@Override
	public boolean isBatteryEnabled() {
		return batteryEnabled;
	}

	@Override
	public boolean isNetworkEnabled() {
		return networkEnabled;
	}

	@Override
	public boolean isShakeForFeedback() {
		return shakeForFeedback;
	}

	@Override
	public boolean isVideoFrontCamera() {
		return videoFrontCamera;
	}

	@Override
	public boolean isAnrEnabled() {
		return anrEnabled;
	}

	@Override
	public long getSessionLengthCap() {
		return sessionLengthCap;
	}

	@Override
	public boolean isHideUserInput() {
		return hideUserInput;
	}

	@Override
	public long getScreenshotInterval() {
		return screenshotInterval;
	}

	@Override
	public boolean isRecordOnBackground() {
		return recordOnBackground;
	}

	@Override
	public boolean isAnonymousEnabled() {
		return anonymousEnabled;
	}

	@Override
	public boolean isTesterEmailVerifyNeeded() {
		return testerEmailVerifyNeeded;
	}

	/**
	 * ScreenshotTask multiplies both width and height by this factor before JPEG compression, so
	 * 0.5 keeps a quarter of the pixels.
	 */
	@Override
	public float getScale() {
		return scale;
	}


	/**
	 * No range check; values coming from OptionsParser are only 80, 64 or 32.
	 */
	public void setJpegQuality(int jpegQuality) {
		this.jpegQuality = jpegQuality;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setLogcatEnabled(boolean logcatEnabled) {
		this.logcatEnabled = logcatEnabled;
	}

	public void setMemoryEnabled(boolean memoryEnabled) {
		this.memoryEnabled = memoryEnabled;
	}

	public void setVideoEnabled(boolean videoEnabled) {
		this.videoEnabled = videoEnabled;
	}

	public void setVideoOnlyWifiEnabled(boolean videoOnlyWifiEnabled) {
		this.videoOnlyWifiEnabled = videoOnlyWifiEnabled;
	}

	public void setDataOnlyWifiEnabled(boolean dataOnlyWifiEnabled) {
		this.dataOnlyWifiEnabled = dataOnlyWifiEnabled;
	}

	public void setCpuEnabled(boolean cpuEnabled) {
		this.cpuEnabled = cpuEnabled;
	}

	public void setPhoneSignalEnabled(boolean phoneSignalEnabled) {
		this.phoneSignalEnabled = phoneSignalEnabled;
	}

	public void setGpsEnabled(boolean gpsEnabled) {
		this.gpsEnabled = gpsEnabled;
	}

	public void setWifiEnabled(boolean wifiEnabled) {
		this.wifiEnabled = wifiEnabled;
	}

	public void setMicrophoneEnabled(boolean microphoneEnabled) {
		this.microphoneEnabled = microphoneEnabled;
	}

	public void setRecordAudioEnabled(boolean recordAudioEnabled) {
		this.recordAudioEnabled = recordAudioEnabled;
	}

	public void setBatteryEnabled(boolean batteryEnabled) {
		this.batteryEnabled = batteryEnabled;
	}

	public void setNetworkEnabled(boolean networkEnabled) {
		this.networkEnabled = networkEnabled;
	}

	/**
	 * Takes milliseconds, with -1 for no cap; OptionsParser converts minutes before calling it.
	 */
	public void setSessionLengthCap(long sessionLengthCap) {
		this.sessionLengthCap = sessionLengthCap;
	}

	/**
	 * Milliseconds; OptionsParser converts seconds and clamps them to 500–5000 before calling
	 * this.
	 */
	public void setScreenshotInterval(long screenshotInterval) {
		this.screenshotInterval = screenshotInterval;
	}

	public void setShakeForFeedback(boolean shakeForFeedback) {
		this.shakeForFeedback = shakeForFeedback;
	}

	public void setVideoFrontCamera(boolean videoFrontCamera) {
		this.videoFrontCamera = videoFrontCamera;
	}

	public void setHideUserInput(boolean hideUserInput) {
		this.hideUserInput = hideUserInput;
	}


	public void setRecordOnBackground(boolean recordOnBackground) {
		this.recordOnBackground = recordOnBackground;
	}

	public void setAnonymousEnabled(boolean anonymousEnabled) {
		this.anonymousEnabled = anonymousEnabled;
	}

	public void setTesterEmailVerifyNeeded(boolean testerEmailVerifyNeeded) {
		this.testerEmailVerifyNeeded = testerEmailVerifyNeeded;
	}

	public void setAnrEnabled(boolean anrEnabled) {
		this.anrEnabled = anrEnabled;
	}

	/**
	 * Placeholders are matched to arguments by position, so a field added to the text must be
	 * added at the same place in the argument list; scale and videoFrontCamera are not printed.
	 */
	@Override
	public String toString() {
		return String.format("Options{"
			+ "jpegQuality=%d, "
			+ "logcatEnabled=%b, "
			+ "memoryEnabled=%b, "
			+ "videoEnabled=%b, "
			+ "videoOnlyWifiEnabled=%b, "
			+ "dataOnlyWifiEnabled=%b, "
			+ "cpuEnabled=%b, "
			+ "phoneSignalEnabled=%b, "
			+ "gpsEnabled=%b, "
			+ "wifiEnabled=%b, "
			+ "microphoneEnabled=%b, "
			+ "batteryEnabled=%b, "
			+ "networkEnabled=%b, "
			+ "sessionLengthCap=%d,"
			+ "screenshotInterval=%d, "
			+ "shakeForFeedback=%b, "
			+ "hideUserInput=%b, "
			+ "recordOnBackground=%b, "
			+ "anonymousEnabled=%b, "
			+ "testerEmailVerifyNeeded=%b, "
			+ "anrEnabled=%b, "
			+ "recordAudioEnabled=%b}",
			jpegQuality,
			logcatEnabled,
			memoryEnabled,
			videoEnabled,
			videoOnlyWifiEnabled,
			dataOnlyWifiEnabled,
			cpuEnabled,
			phoneSignalEnabled,
			gpsEnabled,
			wifiEnabled,
			microphoneEnabled,
			batteryEnabled,
			networkEnabled,
			sessionLengthCap,
			screenshotInterval,
			shakeForFeedback,
			hideUserInput,
			recordOnBackground,
			anonymousEnabled,
			testerEmailVerifyNeeded,
			anrEnabled,
			recordAudioEnabled
		);
	}
}
