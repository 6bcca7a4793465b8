/*
 * Builds session settings from the first line of a bundled JSON asset and merges them with values
 * kept in SharedPreferences: saved options for the same build, and the tester id and secret. It
 * also persists a tester, options and a previous session token, and posts an end-session request.
 * The tester id is static, so every construction and setTester call replaces the value that all
 * instances and loadTesterId see.
 */
package com.lanviza;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanviza.api.ApiClient;
import com.lanviza.http.ApiCallback;
import com.lanviza.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionConfig2 {

	public static final String PREFERENCES_NAME = "lanviza.preferences";

	private static final String SESSION_FILE_NAME = "lanviza_session.json";
	private final int projectId;
	private final int buildId;
	private static int testerId;
	private String secret;
	private final String serverEndpoint;
	private final String sessionJson;
	private final String token;
	private final SharedPreferences preferences;
	private String options;

	public static SessionConfig2 load(Context context, String token) throws IOException, JSONException {

		// Only the first line of the asset is read, so the JSON must sit on one line or the parse
		// in the constructor fails. A missing asset raises IOException.
		InputStream is = context.getAssets().open(SESSION_FILE_NAME);
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		String line = r.readLine();
		r.close();

		return new SessionConfig2(context, line, token);
	}

	public SessionConfig2(Context context, String line, String token) throws JSONException {
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

		sessionJson = line;

		JSONObject j = new JSONObject(line);

		// Missing keys give -1 for numbers and the empty string for text.
		projectId = j.optInt("project", -1);
		buildId = j.optInt("build", -1);
		testerId = j.optInt("tester", -1);
		secret = j.optString("secret", "");
		serverEndpoint = j.optString("serverEndpoint", "");
		this.token = token;

		// Saved options win only when they were stored for this same build; otherwise the asset's
		// "options" value is used, or "" if absent.
		options = loadSavedOptions();
		if (options == null) {
			options = j.optString("options", "");
		}

		// The stored tester and secret are used only when the asset gives tester 0 exactly. A
		// missing key gives -1 and skips this, and the asset's secret is the default if none was
		// saved.
		if (testerId == 0) {
			SharedPreferences p = getPreferences();
			testerId = p.getInt("testerId", 0);
			secret = p.getString("secret", secret);
		}
	}

	private String loadSavedOptions() {
		SharedPreferences p = getPreferences();

		int savedBuildId = p.getInt("buildId", -1);
		// The -1 check is needed because a missing "build" key also yields -1; without it, an
		// unset saved build would match an unset asset build.
		if (savedBuildId != -1 && savedBuildId == this.buildId) {
			return p.getString("options", null);
		}

		return null;
	}

	/**
	 * Updates both fields and then writes them with commit, which persists synchronously before
	 * returning.
	 */
	public void setTester(int testerId, String secret) {
		SharedPreferences.Editor p = getPreferences().edit();

		// update local fields
		SessionConfig2.testerId = testerId;
		this.secret = secret;

		// save to preferences
		p.putInt("testerId", testerId);
		p.putString("secret", secret);
		p.commit();
	}

	/**
	 * Stores the options with the current build id, so only a later construction for the same
	 * build picks them up; this instance's options field is left as it was.
	 */
	public void saveOptions(String options) {
		SharedPreferences.Editor p = getPreferences().edit();
		p.putString("options", options);
		p.putInt("buildId", this.buildId);
		p.commit();
	}

	public String getOptions() {
		return this.options;
	}

	/**
	 * Matching is exact and case-sensitive, with no trimming. With options "cpu,gps", "gps" is
	 * enabled but " gps" is not, and empty options split to a single empty entry, so no non-empty
	 * name matches.
	 */
	public boolean isOptionEnabled(String optionName) {
		String[] o = getOptions().split(",");
		if (o != null) {
			for (String option : o) {
				if (option.equals(optionName)) {
					return true;
				}
			}
		}

		return false;
	}

	public int getProjectId() {
		return projectId;
	}

	public int getBuildId() {
		return buildId;
	}

	/**
	 * Sends the session token and the current time in milliseconds as endTime, with a plain
	 * ApiCallback whose result is not inspected here.
	 */
	public void sendEndSession(String sessionToken) {
		ApiClient client = new ApiClient(token);
		RequestParams params = new RequestParams();
		params.put("sessionToken", sessionToken);
		params.put("endTime", String.valueOf(System.currentTimeMillis()));
		client.post(params, new ApiCallback());
	}

	public int getTesterId() {
		return testerId;
	}

	public String getSecret() {
		return secret;
	}

	public String getServerEndpoint() {
		return serverEndpoint;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return (this.sessionJson != null ? this.sessionJson : "[]");
	}

	private SharedPreferences getPreferences() {
		return preferences;
	}

	/**
	 * The preference is read only while the shared value is 0; a -1 from an asset without a tester
	 * is returned as is.
	 */
	public static int loadTesterId(Context context) {
		if (testerId == 0) {
			testerId = context
					.getApplicationContext()
					.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
					.getInt("testerId", 0);
		}
		return testerId;
	}

	/**
	 * Reads and then removes the token, so a second call returns null until
	 * savePreviousSessionToken stores another one.
	 */
	public String popPreviousSessionToken() {
		SharedPreferences p = getPreferences();
		String result = p.getString("previousSessionToken", null);

		SharedPreferences.Editor editor = getPreferences().edit();
		editor.remove("previousSessionToken");
		editor.commit();

		return result;
	}

	public void savePreviousSessionToken(String sessionToken) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString("previousSessionToken", sessionToken);
		editor.commit();
	}
}
