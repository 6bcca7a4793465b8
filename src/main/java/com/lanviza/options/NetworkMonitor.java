package com.lanviza.options;

/**
 * The session's options as read from its option tokens (see OptionsParser); the event manager's
 * offline mode and every collector are set from them.
 */
public interface NetworkMonitor {

	int getJpegQuality();

	float getScale();

	boolean isLogcatEnabled();

	boolean isMemoryEnabled();

	boolean isVideoEnabled();

	boolean isVideoOnlyWifiEnabled();

	boolean isDataOnlyWifiEnabled();

	boolean isCpuEnabled();

	boolean isMicrophoneEnabled();

	boolean isRecordAudioEnabled();

	boolean isPhoneSignalEnabled();

	boolean isGpsEnabled();

	boolean isWifiEnabled();

	boolean isBatteryEnabled();

	boolean isNetworkEnabled();

	boolean isShakeForFeedback();

	boolean isVideoFrontCamera();

	boolean isAnrEnabled();

	/**
	 * In milliseconds; -1 means no cap.
	 */
	long getSessionLengthCap();

	boolean isHideUserInput();

	/**
	 * In milliseconds.
	 */
	long getScreenshotInterval();

	boolean isRecordOnBackground();

	boolean isAnonymousEnabled();

	boolean isTesterEmailVerifyNeeded();
}
