/*
 * Turns a list of option strings into a DefaultOptions returned as a NetworkMonitor. Each string
 * is compared exactly and case-sensitively. Bare words switch a flag on. The three key=value forms
 * (video-quality, screenshot-interval, session-length) go through private helpers, which produce a
 * JPEG quality and scale, a clamped interval in milliseconds, or a session cap in milliseconds.
 * Unrecognized strings are ignored, and values that cannot be parsed fall back to the defaults.
 * The optional Context only changes how video quality maps to scale.
 */
package com.lanviza.options;

import android.content.Context;
import android.util.Log;

public class OptionsParser {

	private Context context = null;
	/**
	 * These repeat the starting values in DefaultOptions, so a change to one needs the same change
	 * to the other.
	 */
	private static final long DEFAULT_SESSION_LENGTH = 15L * 60L * 1000L;
	private static final long DEFAULT_SCREENSHOT_INTERVAL = 1000L;
	private static final int DEFAULT_JPEG_QUALITY = 80;
	/**
	 * JPEG quality levels used for video-quality=medium and video-quality=low.
	 */
	private static final int MEDIUM_JPEG_QUALITY = 64;
	private static final int LOW_JPEG_QUALITY = 32;
	/**
	 * Bounds in seconds for screenshot-interval; the parsed value is clamped into this range
	 * before it is converted to milliseconds.
	 */
	private static final float MIN_INTERVAL_SECONDS = 0.5f;
	private static final float MAX_INTERVAL_SECONDS = 5.0f;

	public OptionsParser(Context context)
	{
		this.context = context;
	}

	/**
	 * Without a Context, parseScale returns 1.0 for every quality, so only the JPEG quality
	 * changes.
	 */
	public OptionsParser()
	{
		this(null);
	}

	private long parseSessionLength(String length) {
		long sessionLength = DEFAULT_SESSION_LENGTH;

		// For example, "20m" gives 20 * 60 * 1000 = 1200000 ms. A non-numeric prefix makes
		// Long.valueOf throw a NumberFormatException, which is caught and keeps the default.
		if (length.endsWith("m")) {
			String lengthMins = length.substring(0, length.length() - 1);
			Log.v("TESTFAIRYSDK", "Maximum session length is " + lengthMins + " minutes");
			try {
				sessionLength = Long.valueOf(lengthMins) * 60L * 1000L;
			} catch (NumberFormatException e) {
				Log.v("TESTFAIRYSDK", "Unparsable session-length value '" + length + "'");
			}
		} else if (length.equals("unlimited")) {
			// -1 marks a session with no length cap.
			sessionLength = -1L;
		} else {
			// Any other text, such as a bare number like 20 with no m suffix, is logged and keeps
			// the 15-minute default.
			Log.v("TESTFAIRYSDK", "Unparsable session-length value '" + length + "'");
		}

		return sessionLength;
	}

	/**
	 * Unknown words, including other casings such as High, keep 80, the same value as high.
	 */
	private int parseJpegQuality(String quality){
		int jpegQuality = DEFAULT_JPEG_QUALITY;

		if(quality.equals("high")) {
			jpegQuality = DEFAULT_JPEG_QUALITY;
		}
		else if(quality.equals("medium")) {
			jpegQuality = MEDIUM_JPEG_QUALITY;
		}
		else if(quality.equals("low")) {
			jpegQuality = LOW_JPEG_QUALITY;
		}

		return jpegQuality;
	}

	private float parseScale(String quality){
		// Any value other than high halves the dimensions, even an unrecognized value, but only
		// when a Context was given.
		if(context != null && !quality.equals("high")) {
			return 0.5f;
		}

		return 1.0f;
	}

	private long parseScreenshotInterval(String interval) {
		long screenshotInterval = DEFAULT_SCREENSHOT_INTERVAL;
		// Seconds may be fractional: 2.5 gives 2500 ms, 0.2 is raised to 500 ms, and 10 is lowered
		// to 5000 ms. Text that is not a number, including an empty value, keeps 1000 ms.
		try {
			float intervalSeconds = Float.valueOf(interval);
			intervalSeconds = Math.max(MIN_INTERVAL_SECONDS, intervalSeconds);
			intervalSeconds = Math.min(MAX_INTERVAL_SECONDS, intervalSeconds);
			screenshotInterval = (long) (intervalSeconds * 1000f);
		} catch(NumberFormatException e) {
			// do nothing
		}

		return screenshotInterval;
	}

	/**
	 * Options are applied in order, so for the key=value forms a later entry overwrites an earlier
	 * one; for example, video-quality=low followed by video-quality=high ends at quality 80 and
	 * scale 1.0.
	 */
	public NetworkMonitor parseOptions(String[] options) {
		DefaultOptions desiredOptions = new DefaultOptions();
		for (String option : options) {
			if (option.equals("logcat")) {
				desiredOptions.setLogcatEnabled(true);
			}
			else if (option.equals("cpu")) {
				desiredOptions.setCpuEnabled(true);
			}
			else if (option.equals("gps")) {
				desiredOptions.setGpsEnabled(true);
			} else if (option.equals("wifi")) {
				desiredOptions.setWifiEnabled(true);
			} else if (option.equals("battery")) {
				desiredOptions.setBatteryEnabled(true);
			} else if (option.equals("network")) {
				desiredOptions.setNetworkEnabled(true);
			} else if (option.equals("memory")) {
				desiredOptions.setMemoryEnabled(true);
			} else if (option.equals("mic")) {
				desiredOptions.setMicrophoneEnabled(true);
			} else if (option.equals("record-audio")) {
				desiredOptions.setRecordAudioEnabled(true);
			} else if (option.equals("phone-signal")) {
				desiredOptions.setPhoneSignalEnabled(true);
			} else if (option.equals("hide-user-input")) {
				desiredOptions.setHideUserInput(true);
			} else if (option.equals("video")) {
				desiredOptions.setVideoEnabled(true);
			} else if (option.equals("video=wifi")) {
				desiredOptions.setVideoEnabled(true);
			} else if (option.equals("video-only-wifi")) {
				desiredOptions.setVideoOnlyWifiEnabled(true);
			} else if (option.equals("data-only-wifi")) {
				// data-only-wifi implies video-only-wifi, so ScreenshotTask also skips its ticks
				// off Wi-Fi.
				desiredOptions.setVideoOnlyWifiEnabled(true);
				desiredOptions.setDataOnlyWifiEnabled(true);
			}else if (option.equals("shake")) {
				desiredOptions.setShakeForFeedback(true);
			}else if (option.equals("video-front-camera")) {
				desiredOptions.setVideoFrontCamera(true);
			}else if (option.equals("record-on-background")) {
				desiredOptions.setRecordOnBackground(true);
			}else if (option.equals("anonymous")) {
				desiredOptions.setAnonymousEnabled(true);
			}else if (option.equals("verify-email")) {
				desiredOptions.setTesterEmailVerifyNeeded(true);
			}else if (option.equals("anr")) {
				desiredOptions.setAnrEnabled(true);
			} else if (option.startsWith("video-quality=")) {
				// The added 1 skips the '=' so that only the value remains; an empty value falls
				// through to the helpers' defaults.
				String videoQuality = option.substring("video-quality".length() + 1);

				desiredOptions.setJpegQuality(parseJpegQuality(videoQuality));
				desiredOptions.setScale(parseScale(videoQuality));
			} else if (option.startsWith("screenshot-interval=")) {
				String screenshotInterval = option.substring("screenshot-interval".length() + 1);
				desiredOptions.setScreenshotInterval(parseScreenshotInterval(screenshotInterval));
			} else if (option.startsWith("session-length=")) {
				// The value takes the form 20m or unlimited; see parseSessionLength.
				String lengthSeconds = option.substring("session-length".length() + 1);
				desiredOptions.setSessionLengthCap(parseSessionLength(lengthSeconds));
			}
		}
		return desiredOptions;
	}
}
