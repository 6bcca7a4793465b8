/*
 * Runs the SDK's session lifecycle from a single instance: start checks permissions, builds API
 * clients and trackers, and asks the server for a session. handleStartResponse then either
 * triggers an app update or makes the session live. A live session swaps the event manager to the
 * returned events endpoint, applies the server options and installs timers that drive trackers,
 * heartbeats and screenshots. Activity and app lifecycle calls toggle two flags (paused,
 * backgrounded) that gate those collectors. Crashes, logs, user identity and build info go through
 * the default apiClient, while periodic events flow through eventManager. Correlation identity is
 * static and shared by all instances.
 */
package com.lanviza;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.lanviza.activities.AutoUpdateActivity;
import com.lanviza.api.ApiClient;
import com.lanviza.api.ApiClientFactory;
import com.lanviza.api.ConnectivityChecker;
import com.lanviza.crash.CrashReporter;
import com.lanviza.crash.DeviceStateChecker;
import com.lanviza.crash.ExceptionHandler;
import com.lanviza.http.ApiCallback;
import com.lanviza.http.RequestParams;
import com.lanviza.log.LogFileReader;
import com.lanviza.options.NetworkMonitor;
import com.lanviza.options.OptionsParser;
import com.lanviza.screenshot.ScreenshotTask;
import com.lanviza.session.ActivityTracker;
import com.lanviza.session.SessionData;
import com.lanviza.trackers.ActivityMonitor;
import com.lanviza.trackers.CarrierTracker;
import com.lanviza.trackers.LocationTracker;
import com.lanviza.trackers.MemoryTracker;
import com.lanviza.trackers.PhoneStateTracker;
import com.lanviza.trackers.ScreenRotationTracker;
import com.lanviza.trackers.SessionEventTracker;
import com.lanviza.trackers.SystemTracker;
import com.lanviza.trackers.TaskTracker;
import com.lanviza.trackers.TrackerScheduler;
import com.lanviza.trackers.WifiTracker;
import com.lanviza.upload.EventManager;
import com.lanviza.util.AppInfo;
import com.lanviza.util.StackTraces;
import com.lanviza.util.ViewLogger;
import com.lanviza.video.LogcatWatcher;
import com.lanviza.video.PollingWatcher;
import com.lanviza.video.ScreenWatcher;
import com.lanviza.video.WatcherListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the logical core of the SDK.
 */
public class AgentCore implements ExceptionHandler {

    private static final String TAG_KEY = "tag";
    private static final String LEVEL_KEY = "level";
    private static final String TEXT_KEY = "text";
    private static final String SECURE_VIEW_ID_KEY = "lanviza-secure-viewid";
    private static final String CHECKPOINT_TAG = "lanviza-checkpoint";
    private static final String LIBC_NAME = "libc";
    private static final String DALVIK_NAME = "dalvikvm";
    private static final String MEMMALLOC_NAME = "memmalloc";
    private static final String NATIVE_CRYPTO_NAME = "NativeCrypto";

    // Loopback, so a run never calls an outside host; set baseUrl to point the SDK at its server.
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8081/services/";
    /**
     * Read when start creates apiClient and again when handleStartResponse builds SessionConfig2,
     * so a change after start does not redirect the already created apiClient.
     */
    public static String baseUrl = DEFAULT_BASE_URL;

    /**
     * Stays null until a start response with status "ok" arrives; it then holds persisted options,
     * tester credentials and the previous session token.
     */
    public SessionConfig2 config;

    /**
     * Holds the application context; a non-null value marks that start has already run, and start
     * uses that to refuse a second call.
     */
    Context context;
    /**
     * Null until an "ok" start response; getSessionToken, sendUserData and uncaughtException all
     * choose their path on whether it is set.
     */
    SessionConfig session;
    /**
     * Wall-clock milliseconds taken in start, used as the zero point for the relative timestamps
     * in sendLog and for the crash timestamp before a session exists.
     */
    long startTime;
    String sessionUrl;

    /**
     * event manager collects events and hands them to its http client for upload.
     */
    EventManager eventManager;

    /**
     * Created only in installHooks when the video option is on, so pause and resume paths must
     * null-check it.
     */
    ScreenWatcher watcher;

    /**
     * reads the log lines that LogCallback turns into events, with the logcat option
     */
    Thread logReader;

    /**
     * client for the events endpoint received when the session starts
     */
    private ApiClient eventsClient;

    /**
     * apiClient uses the default endpoint; it starts the session and uploads crashes, logs, user data and build info.
     */
    private ApiClient apiClient;
    /**
     * Replaceable through setApiClientFactory; only clients created after the swap (in start or
     * handleStartResponse) use the new factory.
     */
    private ApiClientFactory apiClientFactory = new ApiClientFactory();

    /**
     * Keeps track of BatteryReceivers
     */
    private WeakHashMap receivers = new WeakHashMap();

    private CrashReporter crashReporter;
    NetworkMonitor sessionOptions;
    private PackageManager packageManager;
    private ActivityManager activityManager;
    private TelephonyManager telephonyManager;
    private SensorManager sensorManager;
    private AccountManager accountManager;

    private FeedbackManager feedbackManager;
    private FeedbackOptions feedbackOptions;

    private LocationTracker locationTracker;
    private ScreenshotTask screenshotTask;
    private ActivityTracker activityTracker;
    SystemTracker systemTracker;
    private SessionLimitTask sessionLimitTask;

    TrackerScheduler trackerScheduler;

    private String appToken;

    /**
     * Stored here only; this class reads it nowhere itself.
     */
    LanviZa.LogEventFilter logEventFilter = null;

    /**
     * Static, so the first id set by setCorrelationId or identify wins for the whole process, even
     * across AgentCore instances.
     */
    static String correlationId = null;
    static Map correlationData = null;
    /**
     * Per instance, so sendUserData uploads the correlation id at most once per core even though
     * it is called from several places.
     */
    private boolean correlationSent = false;

    /**
     * Starts true, so the first onDataNetworkAvailable call emits nothing; only transitions
     * between the two states produce events.
     */
    private boolean dataNetworkAvailable = true;

    /**
     * Package-private, so only code in this package creates cores; every real setup happens in
     * start.
     */
    AgentCore() {
    }

    public void setLogEventFilter(LanviZa.LogEventFilter eventFilter) {
        logEventFilter = eventFilter;
    }

    String screenName = null;

    /**
     * The name is kept even when no screenshot task exists yet, because installHooks passes the
     * stored value to the task it creates later; the call order does not matter.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;

        if (screenshotTask != null) {
            screenshotTask.setScreenName(screenName);
        }
    }

    public void setApiClientFactory(ApiClientFactory apiClientFactory) {
        this.apiClientFactory = apiClientFactory;
    }

    /**
     * Builds the parameters shared by session start, log and pre-session crash requests. It needs
     * context, activityManager and packageManager, so it can only be called after start has
     * assigned them.
     */
    private RequestParams buildBaseParams() {
        RequestParams baseParams = new RequestParams();
        baseParams.put(Strings.APP_TOKEN, appToken);
        baseParams.put(Strings.SDK_VERSION, "20160523-6bf0cbb-1.2.5");
        baseParams.put(Strings.PROTOCOL_VERSION, String.valueOf(2));
        baseParams.put("platform", "0");
        baseParams.put("bundleVersion", String.valueOf(AppInfo.getVersionCode(context)));
        baseParams.put("bundleShortVersion", AppInfo.getVersionName(context));
        baseParams.put("bundleDisplayName", AppInfo.getAppName(activityManager, packageManager));
        String bundleIdentifier = AppInfo.getPackageName(context);
        // A null package name is sent as "0" rather than omitted.
        if (bundleIdentifier == null) bundleIdentifier = "0";
        baseParams.put("bundleIdentifier", bundleIdentifier);
        int testerId = SessionConfig2.loadTesterId(context);
        // Only a positive stored tester id is sent; for example, 0 or -1 becomes a null value.
        final String value = testerId > 0 ? String.valueOf(testerId) : null;
        baseParams.put("testerId", value);
        return baseParams;
    }

    /**
     * Initializes everything in a fixed order: clients first, then the crash reporter, then system
     * services, then trackers, and finally the asynchronous session start. It returns early,
     * without touching any state, if it was called before or if the INTERNET permission is
     * missing.
     */
    void start(final Context context, final String appToken) {
        // Keyed on context because that field is assigned only after the permission check; a call
        // that failed the check can therefore be retried.
        if (this.context != null) {
            logVerbose("begin can be called only ones");
            return;
        }

        // Checked before any state is set, so a denied permission leaves the core fully
        // uninitialized.
        int permResult = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET);
        if (permResult != PackageManager.PERMISSION_GRANTED) {
            Log.e("TESTFAIRYSDK", "INTERNET permission is not granted, cannot use SDK");
            return;
        }

        // Keeps the application context rather than the caller's, so the core does not hold on to
        // a short-lived Activity.
        this.context = context.getApplicationContext();
        this.appToken = appToken;

        startTime = System.currentTimeMillis();
        apiClient = apiClientFactory.create(baseUrl);

        eventManager = new EventManager();
        // Until a session exists, events are sent through the default client; handleStartResponse
        // later switches the manager to eventsClient.
        eventManager.setHttpClient(apiClient);

        DeviceStateChecker.register(this);

        // initialize crash reporter and check if previous run crashed
        File filesDir = this.context.getFilesDir();
        crashReporter = new CrashReporter(
                apiClient,
                filesDir == null ? null : filesDir.getAbsolutePath());
        // Reports a crash left over from the previous run, before the new session is requested.
        crashReporter.report();

        packageManager = this.context.getPackageManager();
        activityManager = (ActivityManager)this.context.getSystemService(Context.ACTIVITY_SERVICE);
        telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
        sensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
        LocationManager locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);

        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Binds the static ConnectivityChecker, which the "wifi" parameter below and the
        // WifiTracker in installHooks both read.
        ConnectivityChecker.bind(connectivityManager, wifiManager);

        trackerScheduler = new TrackerScheduler();

        sessionLimitTask = new SessionLimitTask(this);

        accountManager = (AccountManager)this.context.getSystemService(Context.ACCOUNT_SERVICE);

        locationTracker = new LocationTracker(eventManager, locationManager);
        systemTracker = new SystemTracker(eventManager);

        if (sessionData.getAppToken() != null) {
            File file = new File(sessionData.getAppToken());
            eventManager.setPersistDir(file);
        }

        // Passes the original context rather than the application one. Lifecycle callbacks are
        // registered only later, once a session is live.
        activityTracker = new ActivityTracker(context, new LifecycleCallback(this));

        JSONObject deviceInfo = buildDeviceInfoJson();
        RequestParams params = buildBaseParams();
        params.put(Strings.START_TIME, String.valueOf(startTime));
        params.put(Strings.DEVICE_DATA, deviceInfo.toString());
        params.put(Strings.APP_DETAILS, AppInfo.getAppDetails(this.context));
        // Connectivity is sampled once, at request time.
        params.put("wifi", ConnectivityChecker.isConnected() ? "on" : "off");

        // The session is live only once ServerConnectCallback hands the response to
        // handleStartResponse; until then session is null and events are queued without a token.
        apiClient.startSession(params, new ServerConnectCallback(this));
    }

    /**
     * Restarts the session without upgrading
     */
    final void restartWithoutUpgrade() {
        // Sends the same start request as start, plus an option that tells the server to skip
        // auto-update. This lets the session begin when the update flow cannot run, and the
        // response goes to a different callback type.
        logVerbose("Restarting Session With No Upgrade");
        JSONObject deviceInfo = buildDeviceInfoJson();
        RequestParams params = buildBaseParams();
        params.put(Strings.START_TIME, String.valueOf(startTime));
        params.put(Strings.DEVICE_DATA, deviceInfo.toString());
        params.put(Strings.APP_DETAILS, AppInfo.getAppDetails(this.context));
        params.put("wifi", ConnectivityChecker.isConnected() ? "on" : "off");

        try {
            // org.json accepts single-quoted keys, so this parses to an object whose
            // ignore-auto-update key is true; the catch only guards the declared exception.
            JSONObject jsonOptions = new JSONObject("{'ignore-auto-update':true}");
            params.put("options", jsonOptions.toString());
        } catch (JSONException ignored) {
        }

        apiClient.startSession(params, new ServerConnectCallback2(this));
    }

    void sendLog(String log) {
        // Seconds since start as a float; for example, a startTime of 10000 and a current time of
        // 12500 give 2.5.
        float timestamp = (System.currentTimeMillis() - startTime) / 1000f;
        RequestParams params = buildBaseParams();
        // Before a session exists this sends the single-space placeholder from getSessionToken.
        params.put("sessionToken", getSessionToken());
        params.put(TEXT_KEY, log);
        params.put("timestamp", String.valueOf(timestamp));
        apiClient.sendLog(params, new ApiCallback());
    }

    void onLocationChanged(Location location) {
        // Location updates are dropped until options arrive in handleStartResponse, and after that
        // only when the GPS option is on.
        if (sessionOptions == null) {
            return;
        }

        if (sessionOptions.isGpsEnabled()) {
            locationTracker.onLocationChanged(location);
            locationTracker.flush(); // send it right away!
        }
    }

    /**
     * Sends a user-defined named event
     */
    void sendNamedEvent(String name) {
        Map<String, String> data = new HashMap<String, String>(1);
        data.put("name", name);
        // The event type 25 carries the user-supplied name under the key "name".
        Event e = new Event(25, data);
        eventManager.addEvent(e);
    }

    static void setCorrelationId(String id) {
        // The first id is kept and later calls only log; unlike identify, this leaves
        // correlationData untouched.
        if (correlationId == null) {
            correlationId = id;
            Log.d("TESTFAIRYSDK", "CorrelationId = " + id);
        } else {
            Log.d("TESTFAIRYSDK", "CorrelationId was ignored, can be set only ones (current correlationId = " + correlationId+ "}");
        }
    }

    /**
     * Sets the id and its traits together, and only if no id was set yet; otherwise both arguments
     * are ignored.
     */
    static void identify(String id, Map traits) {
        if (correlationId == null) {
            correlationId = id;
            correlationData = traits;
            Log.d("TESTFAIRYSDK", "CorrelationId (identify) = " + id);
        } else {
            Log.d("TESTFAIRYSDK", "CorrelationId was ignored, can be set only ones (current correlationId = " + correlationId+ ")");
        }
    }

    public void sendUserData() {
        // Does nothing until three things hold: an id is set, it has not been sent yet, and a
        // session exists. handleStartResponse calls it again, so an id set before the session
        // starts is still sent once the session is live. The sent flag is set before the upload,
        // so a failed upload is not retried.
        if (correlationId != null && !correlationSent && session != null) {
            Log.d("TESTFAIRYSDK", "sendUserData: " + correlationId);
            correlationSent = true;

            try {
                JSONObject userData = new JSONObject();
                if (correlationData != null) {
                    // Replaces the static traits with the filtered copy, so unsupported values are
                    // gone for any later reader too.
                    correlationData = filterStringValues(correlationData);
                    userData = new JSONObject(correlationData);
                    logVerbose(userData.toString());
                }

                userData.put("correlationId", correlationId);
                RequestParams params = new RequestParams();
                params.put("data", userData.toString());
                params.put("sessionToken", getSessionToken());
                apiClient.sendUserData(params, new ApiCallback());
            } catch (Throwable e) {
                Log.d("TESTFAIRYSDK", "sendUserData Throwable ", e);
            }
        }
    }

    /**
     * Keeps only entries with String keys whose values are String or Integer; for example,
     * {"age":30,"vip":true} becomes {"age":30}.
     */
    private Map filterStringValues(Map data) {
        Map values = new HashMap();

        for (Object o : data.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object theKey = entry.getKey();
            Object theValue = entry.getValue();
            if (theKey instanceof String && (theValue instanceof String || theValue instanceof Integer)) {
                values.put((String) theKey, theValue);
            }
        }

        return values;
    }

    String getSessionUrl() {
        return this.sessionUrl;
    }

    private boolean backgrounded = false;
    private boolean paused = false;

    /**
     * Screenshots always pause, but trackers, the watcher and view logging keep running when the
     * options allow recording in the background.
     */
    final void onBackground() {
        backgrounded = true;
        if (sessionOptions != null && !sessionOptions.isRecordOnBackground()) {
            stopCollectors();
        }
        pauseScreenshots();
    }

    /**
     * Unlike onBackground, this pauses every collector no matter what the options say.
     */
    public void onPause() {
        paused = true;
        pauseAll();
    }

    final void onForeground() {
        backgrounded = false;
        resumeIfAllowed();
    }

    public void onResume() {
        paused = false;
        resumeIfAllowed();
    }

    private void pauseAll() {
        stopCollectors();
        pauseScreenshots();
    }

    /**
     * Collectors and screenshots resume only when neither flag is set. A resume while still
     * backgrounded, or a foreground while still paused, therefore keeps everything stopped.
     */
    private void resumeIfAllowed() {
        if(!paused && !backgrounded) {
            startCollectors();
            resumeScreenshots();
        }
    }

    /**
     * Uses trackerScheduler, which start creates, so this must not run before start.
     */
    private void stopCollectors() {
        if (watcher != null) {
            watcher.pause();
        }

        trackerScheduler.pause();
        ViewLogger.pause();
    }

    private void startCollectors() {
        if (watcher != null) {
            watcher.resume();
        }

        trackerScheduler.resume();
        ViewLogger.resume();
    }

    private void pauseScreenshots() {
        if (screenshotTask != null) {
            screenshotTask.setPaused(true);
        }
    }

    private void resumeScreenshots() {
        if (screenshotTask != null) {
            screenshotTask.setPaused(false);
        }
    }

    /**
     * Runs the task on the caller's thread instead of waiting for the 250 ms timer, and does
     * nothing before installHooks has created the task.
     */
    void forceScreenshot() {
        if (screenshotTask != null) {
            screenshotTask.run();
        }
    }

    /**
     * Parses the start reply and turns it into a live session. Any exception, such as a missing
     * sessionToken or endpointAddress, is caught and logged, and every step after it is skipped.
     */
    final void handleStartResponse(String response) {

        logVerbose("Received: " + response);

        try {
            JSONObject json = new JSONObject(response);

            String status = json.getString("status");

            if (status != null && status.equals("fail")) {

                // Code 107 only logs an error and leaves the core without a session; no restart is
                // attempted.
                int code = json.optInt("code", 0);

                if (code == 107) {
                    final String msg = "Failed to initialize SampleKit, this is probably the wrong SDK App Token. Please use the token from https://app.samplekit.example/settings/#app-token and referer to the documentation for more information";
                    Log.e("TESTFAIRYSDK", msg);
                    return;
                }

            }

            if (status == null || !status.equals("ok")) {
                if (status != null && status.equals("fail")) {
                    int code = json.getInt("code");
                    // A fail with code 101 starts the update flow; any other non-ok reply only
                    // logs.
                    if (code == 101) {
                        startAppUpdate(json);
                    } else {
                        logVerbose("Start session fail (code: " + code + ")");
                    }
                } else {
                    logVerbose("Can't start session");
                }
                return;
            }

            String sessionToken = json.getString("sessionToken");
            config = new SessionConfig2(context, response, baseUrl);

            if (json.has("options")) {
                String options = json.getString("options");
                // applyOptions must run before installHooks below, because installHooks reads
                // sessionOptions on its first check.
                applyOptions(options);
                config.saveOptions(options);
            }

            String endpointAddress = json.getString("endpointAddress");

            if (!endpointAddress.startsWith("http://") && !endpointAddress.startsWith("https://")) {
                endpointAddress = "https://" + endpointAddress + "/services/";
            }

            logVerbose("Using " + endpointAddress + " as our endpoint for events");

            if (json.has("credentials")) {
                JSONObject credentials = json.getJSONObject("credentials");
                final int testerId = credentials.getInt("testerId");
                final String secret = credentials.getString("secret");
                config.setTester(testerId, secret);
            }

            // From here events carry the new session token and go to the session-specific
            // endpoint, and requestFlush pushes out anything queued before the session existed.
            session = new SessionConfig(sessionToken, endpointAddress);
            eventManager.setTokenSource(session);
            eventManager.notifyTokenChanged();
            eventsClient = apiClientFactory.create(endpointAddress);
            eventManager.setHttpClient(eventsClient);
            eventManager.requestFlush();

            // end a previously saved session, if there is one
            String endSessionToken = config.popPreviousSessionToken();
            if (endSessionToken != null) {
                config.sendEndSession(endSessionToken);
            }

            // save the current session token
            config.savePreviousSessionToken(session.getSessionId());

            if (json.has("sessionUrl")) {
                sessionUrl = json.getString("sessionUrl");
            }

            // Sends a correlation id that was set before the session existed.
            sendUserData();
            installHooks();

            // Activity lifecycle callbacks exist only from API level 14, so older devices skip the
            // registration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityTracker);
            }

            // Build info is uploaded only when the reply contains this key; its value is not read.
            if (json.has("requestBuildInfo")) {
                sendBuildInfo();
            }
        } catch (Throwable e) {
            logError("Throwable", e);
        }

    }

    /**
     * Needs a context from activityTracker to launch the update screen. Without that context, or
     * when the name, version or URL is missing, it falls back to restartWithoutUpgrade, so the
     * session is still requested.
     */
    private void startAppUpdate(JSONObject json) {
        Context context = activityTracker.getContext();
        if (context == null) {
            logVerbose("Fail to update, there is no Context");
            restartWithoutUpgrade();
        } else {
            String appName = null;
            String newVersion = null;
            String upgradeUrl = null;
            try {
                appName = json.getString("appName");
                newVersion = json.getString("newVersion");
                upgradeUrl = json.getString("upgradeUrl");
            } catch (JSONException e) {
                logError("Fail to update, can parse data", e);
                restartWithoutUpgrade();
                return;                
            }
            // The static callback is set before the activity starts so the update screen can
            // report back to this core.
            AutoUpdateActivity.setUpdateCallback(new AutoUpdateCallback(this));
            Intent intent = new Intent(context, AutoUpdateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is needed because the context that launches the activity may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("appName", appName);
            intent.putExtra("newVersion", newVersion);
            intent.putExtra("upgradeUrl", upgradeUrl);
            intent.putExtra("isUpgradeMandatory", false);
            context.startActivity(intent);
        }
    }

    /**
     * Uploads the icon, activity list and permissions. Any failure, for example an icon that is
     * not a BitmapDrawable and so throws on the cast, drops the whole upload silently.
     */
    private void sendBuildInfo() {
        try {
            Drawable icon = AppInfo.getIcon(context);
            byte[] iconBytes = null;
            if (icon != null) {
                Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // For PNG the quality argument is ignored by Android, since the format is
                // lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
                iconBytes = stream.toByteArray();
            }

            List activityList = AppInfo.getActivities(context);
            List permissions = AppInfo.getPermissions(context);
            RequestParams params = new RequestParams();
            params.put("sessionToken", getSessionToken());
            params.put("activities", new JSONArray(activityList).toString());
            params.put("permissions", new JSONArray(permissions).toString());

            if (iconBytes != null) {
                params.put("icon", new ByteArrayInputStream(iconBytes), "icon.jpeg", "image/png");
            }

            apiClient.uploadBuildInfo(params, new ApiCallback());

        } catch (Throwable e) {  /* build info upload failures are ignored */ }
    }

    /**
     * Returns a single space instead of null before a session exists, so request parameters always
     * carry a token value.
     */
    private String getSessionToken() {
        return session == null ? " " : session.getSessionId();
    }

    /**
     * Fills the object field by field; an exception stops filling and returns whatever was added
     * so far, never null.
     */
    final JSONObject buildDeviceInfoJson() {
        JSONObject json = new JSONObject();
        try {
            DeviceInfo info = new DeviceInfo();
            int cpuCores = info.getCpuCores();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            json.put("product", Build.PRODUCT);
            json.put("deviceModel", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("bootloader", Build.BOOTLOADER);
            json.put("board", Build.BOARD);
            json.put("deviceId", Build.ID);
            json.put("device", Build.DEVICE);
            json.put("display", Build.DISPLAY);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("osRelease", Build.VERSION.RELEASE);
            json.put("apiLevel", String.valueOf(Build.VERSION.SDK_INT));
            json.put("screenWidth", String.valueOf(metrics.widthPixels));
            json.put("screenHeight", String.valueOf(metrics.heightPixels));
            json.put("screenDensity", String.valueOf(metrics.densityDpi));
            json.put("cpuCores", String.valueOf(cpuCores));
            json.put("abi", Build.CPU_ABI);
            json.put("abi2", Build.CPU_ABI2);
            json.put("memorySize", String.valueOf(info.getMemorySize()));
            json.put("osVersion", info.getOsVersion());
            json.put("isRoot", String.valueOf(info.isRoot()));
            json.put("localeCountry", Locale.getDefault().getCountry());
            json.put("localeLanguage", Locale.getDefault().getLanguage());
        } catch (Exception e) {
        }
        return json;
    }

    private void applyOptions(String options) {

        OptionsParser optionsParser = new OptionsParser(context);
        // The server sends options as one comma-separated string; for example, "a,b" becomes two
        // entries for the parser.
        String[] optionsArray = options.split(",");

        sessionOptions = optionsParser.parseOptions(optionsArray);
        // The same parsed options decide the event manager's offline behaviour.
        eventManager.setOfflineMode(sessionOptions);
    }

    /**
     * Wraps the UI code under event type 16, the same shape createEventWithType builds.
     */
    private void sendUiEvent(int uiEventType) {
        HashMap<String, Integer> data = new HashMap<String, Integer>(1);
        data.put("type", uiEventType);
        Event e = new Event(16, data);
        eventManager.addEvent(e);
    }

    /**
     * Picks collectors from sessionOptions and permissions, then starts every timer. The carrier
     * and session-event trackers are always added, and a missing permission queues a marker event
     * instead of its tracker. It dereferences sessionOptions without a null check, so it must
     * follow applyOptions.
     */
    private void installHooks() {
        logVerbose("Installing hooks");

        if (sessionOptions.isNetworkEnabled()) {
        }

        if (sessionOptions.isLogcatEnabled()) {
            logReader = new LogFileReader(new LogCallback(this));
            logReader.start();
        }

        // Uses the logcat-based watcher when /dev/log/main exists, and the polling watcher
        // otherwise.
        if (sessionOptions.isVideoEnabled()) {
            // initialize different flavors of screen watcher
            watcher = hasLogcat() ? new LogcatWatcher(watcherListener) : new PollingWatcher(watcherListener);
            watcher.start();
        }

        if (sessionOptions.isMemoryEnabled()) {
            MemoryTracker memoryTracker = new MemoryTracker(eventManager);
            trackerScheduler.add(memoryTracker);
        }

        if (sessionOptions.isCpuEnabled()) {
            trackerScheduler.add(systemTracker);
        }

        if (sessionOptions.isAnrEnabled()) {
            ActivityMonitor activityMonitor = new ActivityMonitor(eventManager, activityManager);
            trackerScheduler.add(activityMonitor);
        }

        // Not gated by any option: with the permission, tasks are tracked; without it, event 16
        // with type 8 is queued.
        if (hasPermission(context, Manifest.permission.GET_TASKS)) {
            TaskTracker taskTracker = new TaskTracker(eventManager, activityManager, packageManager);
            trackerScheduler.add(taskTracker);
        }
        else {
            Event e = createEventWithType(8);
            eventManager.addEvent(e);
        }

        if (sessionOptions.isPhoneSignalEnabled()) {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                PhoneStateTracker phoneTracker = new PhoneStateTracker(eventManager, telephonyManager);
                trackerScheduler.add(phoneTracker);
            }
            else {
                Event e = createEventWithType(10);
                eventManager.addEvent(e);
            }
        }

        if (sessionOptions.isShakeForFeedback()) {
            feedbackManager = new FeedbackManager(context, sessionData);
            feedbackManager.setSensorManager(sensorManager);

            if (feedbackOptions == null) {
                feedbackOptions = new FeedbackOptions.Builder().build();
            }

            feedbackManager.setOptions(feedbackOptions);
        }

        CarrierTracker carrierTracker = new CarrierTracker(eventManager, telephonyManager);
        trackerScheduler.add(carrierTracker);

        if (sessionOptions.isWifiEnabled()) {
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiTracker wifiTracker = new WifiTracker(eventManager, ConnectivityChecker.getWifiManager());
                trackerScheduler.add(wifiTracker);
            } else {
                Event e = createEventWithType(9);
                eventManager.addEvent(e);
            }
        }

        if (sessionOptions.isVideoEnabled()) {
            ScreenRotationTracker rotationTracker = new ScreenRotationTracker(eventManager, sessionData);
            trackerScheduler.add(rotationTracker);
        }

        SessionEventTracker sessionTracker = new SessionEventTracker(eventManager);
        trackerScheduler.add(sessionTracker);

        // A java.util.Timer runs all of its tasks on one background thread, so a slow tracker or
        // screenshot delays the heartbeat and the others.
        Timer timer = new Timer("lanviza-recorder");
        // The scheduler runs every second, starting at once, and ticks every tracker added above.
        timer.schedule(trackerScheduler, 0L, 1000L);

        // send heartbeat once a minute
        timer.schedule(new HeartbeatTask(this), 0L, 60 * 1000L);

        // runs once, 5 seconds from now
        ReconnectTask r = new ReconnectTask(this);
        // Unlike the repeating tasks, this one fires a single time.
        timer.schedule(r, 5000L);

        // Registers on the application context stored in start, so the receiver map holds one
        // entry at most.
        registerBatteryReceiver(context);

        // create screenshot task
        if (sessionOptions != null && sessionOptions.isVideoEnabled()) {
            screenshotTask = new ScreenshotTask(eventManager, sessionOptions, sessionData, new ScreenshotCallbackImpl(this));
            screenshotTask.setScreenName(screenName);
            // Four screenshot attempts per second, starting immediately; pause and resume toggle
            // the task's flag instead of cancelling it.
            timer.schedule(screenshotTask, 0L, 250L);
        }

        // A cap of -1 means unlimited; any other value schedules sessionLimitTask once after that
        // many milliseconds.
        if (sessionOptions.getSessionLengthCap() != -1) {
            timer.schedule(sessionLimitTask, sessionOptions.getSessionLengthCap());
        }
    }

    /**
     * Requests a flush of the collected events
     */
    public void stop() {
        // Only requests a flush; trackers, timers and receivers keep running.
        if (eventManager != null) {
            eventManager.requestFlush();
        }
    }

    /**
     * Returns false when the context is null instead of throwing.
     */
    private boolean hasPermission(Context context, String permission) {
        boolean result = false;
        if (context == null) {
            logVerbose("Can't check if " + permission + " exist, context is null");
        } else {
            int permResult = context.checkCallingOrSelfPermission(permission);
            result = permResult == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * Reports an exception to the server.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {

        // With a session, the crash goes through crashReporter under the session id; before one
        // exists, it is posted directly with base parameters.
        if (session != null) { // session started
            this.crashReporter.report(session.getSessionId(), e);
        } else { // no session yet

            RequestParams params = buildBaseParams();
            params.put("stackTrace", StackTraces.format(e));
            params.put("message", e.getMessage());
            // Uses the session start time in seconds, not the crash time; for example, a startTime
            // of 5123 ms gives "5".
            params.put("timestamp", String.valueOf(startTime / 1000L));
            params.put("deviceData", buildDeviceInfoJson().toString());
            apiClient.reportCrash(params, null);
        }
    }

    /**
     * Called when data network is available and will push this event to events
     */
    final void onDataNetworkAvailable() {
        // Edge-triggered: the event and flush fire only on a change from unavailable to available.
        if (dataNetworkAvailable == false) {
            dataNetworkAvailable = true;

            Map data = new HashMap(2);
            data.put("data", "true");
            Event e = new Event(15, data);
            eventManager.addEvent(e);

            Log.d("TESTFAIRYSDK", "Data network is available again");

            eventManager.requestFlush();
        }
    }

    /**
     * Called when data network is unavailable and will push this event to events
     */
    final void onDataNetworkUnavailable() {
        // Only the change from available to unavailable emits an event; no flush is requested,
        // since the network is down.
        if (dataNetworkAvailable == true) {
            dataNetworkAvailable = false;

            Map data = new HashMap(2);
            data.put("data", "false");
            Event e = new Event(15, data);
            eventManager.addEvent(e);

            Log.d("TESTFAIRYSDK", "Data network is unavailable");
        }
    }

    /**
     * Logs the specified message to the standard system log.
     */
    static void logVerbose(String message) {
        Log.v("TESTFAIRYSDK", message);
    }

    private static void logError(String msg, Throwable t) {
        Log.e("TESTFAIRYSDK", msg, t);
    }

    /**
     * Event 16 with a numeric subtype; installHooks uses it to record missing permissions as 8, 9
     * or 10.
     */
    static Event createEventWithType(int type) {
        HashMap<String, Integer> data = new HashMap<String, Integer>(1);
        data.put("type", type);
        return new Event(16, data);
    }

    /**
     * Probes for the logcat device file to choose the watcher flavour.
     */
    private static boolean hasLogcat() {
        return new File("/dev/log/main").exists();
    }

    /**
     * Keeps the roots whose context is not an Activity, and returns an empty list for a null or
     * empty array.
     */
    private static List filterNonActivityViews(View[] roots) {
        List result;

        if (roots == null || roots.length == 0) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList(roots.length);
            for (View view : roots) {
                if (!(view.getContext() instanceof Activity)) {
                    result.add(view);
                }
            }
        }

        return result;
    }

    /**
     * Stored for a FeedbackManager created later in installHooks, and applied at once if one
     * already exists.
     */
    public void setFeedbackOptions(FeedbackOptions feedbackOptions) {
        this.feedbackOptions = feedbackOptions;

        if (feedbackManager != null) {
            feedbackManager.setOptions(this.feedbackOptions);
        }
    }

    /**
     * These are built at construction, before start runs, so installHooks and the battery receiver
     * can use them.
     */
    private final WatcherListener watcherListener = new WatcherListenerImpl(this);
    private BatteryCallback batteryCallback = new BatteryCallbackImpl(this);
    private final SessionData sessionData = new SessionDataImpl(this);

    void ignoreView(View v) {
        ScreenshotTask.ignoreView(v);
    }

    static void ignoreViewId(Integer id) {
        ScreenshotTask.ignoreViewId(id);
    }

    /**
     * Registers a BatteryReceiver on context if one has not been registered already
     */
    private void registerBatteryReceiver(Context context) {
        try {
            if (sessionOptions.isBatteryEnabled()) {
                // The WeakHashMap keyed by context stops a second registration on the same context
                // and does not keep the context alive. A throw from a null sessionOptions or from
                // registration is swallowed.
                if (!receivers.containsKey(context)) {
                    IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    BatteryReceiver batteryReceiver = new BatteryReceiver();
                    batteryReceiver.setCallback(batteryCallback);
                    context.registerReceiver(batteryReceiver, filter);
                    receivers.put(context, batteryReceiver);
                    logVerbose("Registered battery receiver " + batteryReceiver + " on " + context);
                }
            }
        } catch (Throwable e) {
            // fail gracefully
        }
    }

    /**
     * Unregister BatteryReceiver from context if it was registered
     */
    private void unregisterBatteryReceiver(Context context) {
        try {
            if (sessionOptions.isBatteryEnabled()) {
                // The receiver is removed from the map before it is unregistered, so a failure
                // while unregistering still leaves no entry behind.
                BroadcastReceiver removed = (BroadcastReceiver) receivers.remove(context);
                if (removed != null) {
                    logVerbose("Unregistering battery receiver " + removed + " from context " + context);
                    context.unregisterReceiver(removed);
                }
            }
        } catch (Throwable e) {
            // fail gracefully
        }
    }

}
