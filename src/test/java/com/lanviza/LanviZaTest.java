package com.lanviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalravik.android.activity.LaunchActivity;
import com.lanviza.actions.ExpireAction;
import com.lanviza.activities.AutoUpdateActivity;
import com.lanviza.activities.WelcomeActivity;
import com.lanviza.api.ApiClient;
import com.lanviza.crash.CrashReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lanvizaserver.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/**
 * The SDK's jobs, each through LanviZa.begin against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LanviZaTest {

    private static final String TOKEN = "sdk-token";
    private static final long WAIT_MS = 5000;

    private SdkServer server;
    private Application app;
    private String defaultBaseUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        server = new SdkServer();
        defaultBaseUrl = AgentCore.baseUrl;
        AgentCore.baseUrl = server.baseUrl();
        LanviZa.core = new AgentCore();
    }

    @After
    public void tearDown() {
        if (LanviZa.core.session != null) {
            LanviZa.core.onPause();
        }
        AgentCore.baseUrl = defaultBaseUrl;
        server.stop();
    }

    private AgentCore startSession(String options) throws Exception {
        server.registerApp(TOKEN, "JalraVik", options);
        LanviZa.begin(app, TOKEN);
        return awaitSession(LanviZa.core);
    }

    private static AgentCore awaitSession(AgentCore core) throws InterruptedException {
        idleUntil(() -> core.session != null);
        assertNotNull("session did not start", core.session);
        return core;
    }

    /**
     * Runs the main looper, where the answers to calls made on it arrive, until the condition
     * holds or WAIT_MS has passed.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Waits for a batch of events that holds an event of the given type and type code (-1: any).
     */
    private JSONObject awaitEvent(int type, int code) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            for (SdkServer.Request request : server.received("sendEvents")) {
                JSONArray events = new JSONArray(request.params.get("events"));
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    if (event.getInt("type") == type
                            && (code == -1 || event.getJSONObject("data").optInt("type") == code)) {
                        return event;
                    }
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void sessionStartsKeepsItsTokenAndEndsThePreviousOne() throws Exception {
        AgentCore core = startSession("");

        SdkServer.Request start = server.await("startSession", 1, WAIT_MS);
        assertEquals(TOKEN, start.params.get(Strings.APP_TOKEN));
        assertEquals("53", start.params.get("bundleVersion"));
        assertTrue(new JSONObject(start.params.get(Strings.DEVICE_DATA)).has("apiLevel"));
        String token = core.session.getSessionId();
        assertEquals(token, app.getSharedPreferences(SessionConfig2.PREFERENCES_NAME, 0)
                .getString("previousSessionToken", null));
        // the server asked for build info, which is sent under the session token
        assertEquals(token, server.await("uploadBuildInfo", 1, WAIT_MS).params.get("sessionToken"));

        // the next start of the app ends the session kept from this one
        LanviZa.core = new AgentCore();
        LanviZa.begin(app, TOKEN);
        awaitSession(LanviZa.core);
        assertEquals(token, server.await("endSession", 1, WAIT_MS).params.get("sessionToken"));
    }

    @Test
    public void unknownAppTokenStartsNoSession() throws Exception {
        LanviZa.begin(app, "unknown-token");

        assertNotNull(server.await("startSession", 1, WAIT_MS));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(LanviZa.core.session);
    }

    @Test
    public void trackedEventsAndHeartbeatReachTheServer() throws Exception {
        AgentCore core = startSession("memory,cpu");

        assertNotNull("heartbeat", awaitEvent(0, -1));
        assertNotNull("memory", awaitEvent(4, -1));
        assertNotNull("cpu", awaitEvent(3, -1));
        // GET_TASKS is not granted, which is recorded instead of the task tracker's events
        assertNotNull("missing permission", awaitEvent(16, 8));
        for (SdkServer.Request batch : server.received("sendEvents")) {
            assertEquals(core.session.getSessionId(), batch.params.get("sessionToken"));
        }
    }

    @Test
    public void sessionLimitEndsTheRecording() throws Exception {
        startSession("session-length=0m");

        assertNotNull(awaitEvent(16, 2));
    }

    @Test
    public void pauseStopsCollectorsAndResumeRestartsThem() throws Exception {
        AgentCore core = startSession("");
        final int[] ticks = {0};
        core.trackerScheduler.add(() -> ticks[0]++);
        core.setScreenName("Start");

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // the new screen is recorded and sent as the app comes to the foreground
        assertEquals(Activity.class.getName(), awaitEvent(18, -1).getJSONObject("data").getString("name"));

        activity.pause().stop();
        int paused = ticks[0];
        core.trackerScheduler.run();
        assertEquals(paused, ticks[0]);

        activity.start().resume();
        core.trackerScheduler.run();
        assertTrue(ticks[0] > paused);
    }

    @Test
    public void aMoveToAnotherScreenIsRecorded() throws Exception {
        AgentCore core = startSession("");
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(FormActivity.class).setup();
        core.stop();

        assertEquals(FormActivity.class.getName(), awaitEvent(18, -1).getJSONObject("data").getString("name"));
    }

    @Test
    public void crashReportLeftByAnEarlierRunIsUploaded() throws Exception {
        File filesDir = app.getFilesDir();
        // the earlier run could not reach any server
        new CrashReporter(new ApiClient("http://127.0.0.1:1/"), filesDir.getAbsolutePath())
                .report("earlier-session", new IllegalStateException("boom"));

        server.registerApp(TOKEN, "JalraVik", "");
        LanviZa.begin(app, TOKEN);

        SdkServer.Request crash = server.await("reportCrash", 1, WAIT_MS);
        assertEquals("earlier-session", crash.params.get("sessionToken"));
        assertEquals("boom", crash.params.get("message"));
        assertTrue(crash.params.get("stackTrace").contains("IllegalStateException"));
    }

    @Test
    public void upgradeAnswerOffersTheUpgradeAndLaterRestartsWithoutIt() throws Exception {
        server.registerApp(TOKEN, "JalraVik", "");
        server.publishBuild(TOKEN, 54, "2.5.9", "http://127.0.0.1/double.apk");
        LanviZa.begin(app, TOKEN);

        Intent offer = awaitStartedActivity();
        assertEquals(AutoUpdateActivity.class.getName(), offer.getComponent().getClassName());
        Robolectric.buildActivity(AutoUpdateActivity.class, offer).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.5.9"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        awaitSession(LanviZa.core);
        SdkServer.Request restart = server.await("startSession", 2, WAIT_MS);
        assertTrue(new JSONObject(restart.params.get("options")).getBoolean("ignore-auto-update"));
    }

    @Test
    public void expiredBuildOnlyShowsTheExpiryNotice() {
        Intent intent = new Intent(app, WelcomeActivity.class).putExtra("expire", new ExpireAction());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();

        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(Strings.ENCODED_19, shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(welcome.get().isFinishing());
    }

    @Test
    public void launcherOpensTheWelcomeFlowWhichCreatesTheTesterAndHandsOverToTheApp() throws Exception {
        startSession("");
        shadowOf(AccountManager.get(app)).addAccount(new Account("tester@example.com", "com.google"));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());

        acceptTerms(launcher);

        assertEquals("tester@example.com", server.await("createTester", 1, WAIT_MS).params.get("email"));
        assertEquals(LaunchActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        assertEquals(1, SessionConfig2.loadTesterId(app));
    }

    @Test
    public void unknownTesterIsShownTheServersMessageWithTheDevicesEmails() throws Exception {
        startSession("verify-email");
        shadowOf(AccountManager.get(app)).addAccount(new Account("newcomer@example.com", "com.google"));

        AlertDialog terms = acceptTerms(null);
        idleUntil(() -> ShadowAlertDialog.getLatestDialog() != terms);

        String message = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("No tester has these e-mails."));
        assertTrue(message, message.contains("newcomer@example.com"));
    }

    @Test
    public void testerCheckThatCannotReachTheServerOffersToExit() throws Exception {
        startSession("verify-email");
        server.stop();

        AlertDialog terms = acceptTerms(null);
        idleUntil(() -> ShadowAlertDialog.getLatestDialog() != terms);

        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(exit);
        assertEquals(Strings.CONNECTION_ERROR_MESSAGE, shadowOf(exit).getMessage().toString());
    }

    /**
     * Opens the welcome screen with the given intent (null: none) and answers Yes to its terms.
     */
    private static AlertDialog acceptTerms(Intent intent) {
        Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        AlertDialog terms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return terms;
    }

    @Test
    public void screenshotOfTheShownActivityReachesTheServerWithThePasswordMasked() throws Exception {
        startSession("video");
        FormActivity form = Robolectric.buildActivity(FormActivity.class).setup().get();

        SdkServer.Request shot = awaitWhileIdling("uploadScreenshot");
        assertEquals(FormActivity.class.getName(), shot.headers.get(Strings.SCREEN_NAME_KEY.toLowerCase()));
        assertTrue(shot.body.length > 0);
        // what each field showed while the capture drew it
        assertTrue("the password is masked", form.password.drawnColors.contains(Color.TRANSPARENT));
        assertTrue("the name is shown", form.name.drawnColors.contains(Color.BLACK));
        assertFalse(form.name.drawnColors.contains(Color.TRANSPARENT));
        // the field shows its text again once the screenshot is taken
        assertEquals(Color.BLACK, form.password.getCurrentTextColor());
    }

    @Test
    public void shakeOpensTheFeedbackFormAndItsTextIsUploaded() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        AgentCore core = startSession("shake");
        Robolectric.buildActivity(FormActivity.class).setup();
        long end = System.currentTimeMillis() + WAIT_MS;
        while (shadowOf(sensors).getListeners().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        // 300 ms of hard shaking, a reading every 30 ms
        for (int i = 0; i <= 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {14f, 0f, 9.8f}).setTimestamp(i * 30_000_000L).build());
        }
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("The chat froze");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        SdkServer.Request feedback = server.await("sendFeedback", 1, WAIT_MS);
        assertEquals("The chat froze", feedback.params.get("text"));
        assertEquals(core.session.getSessionId(), feedback.params.get("sessionToken"));
        assertNotNull(feedback.files.get("screenshot"));
    }

    /**
     * A small form: a name field and a password field, black text on white.
     */
    public static class FormActivity extends Activity {
        Field name;
        Field password;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            name = field("Robin", InputType.TYPE_CLASS_TEXT);
            password = field("secret12", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(name);
            layout.addView(password);
            setContentView(layout);
        }

        private Field field(String text, int inputType) {
            Field field = new Field(this);
            field.setInputType(inputType);
            field.setText(text);
            field.setTextColor(Color.BLACK);
            field.setBackground(null);
            field.setCursorVisible(false);
            return field;
        }
    }

    /**
     * A field that records the text colour of each drawing (the default graphics mode draws no
     * text into the bitmap).
     */
    public static class Field extends EditText {
        final List<Integer> drawnColors = new ArrayList<>();

        public Field(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawnColors.add(getCurrentTextColor());
            super.onDraw(canvas);
        }
    }

    /**
     * Waits for the first call of that name, running the main looper meanwhile (captures are
     * drawn there).
     */
    private SdkServer.Request awaitWhileIdling(String call) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (server.received(call).isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no " + call, !server.received(call).isEmpty());
        return server.received(call).get(0);
    }

    private Intent awaitStartedActivity() throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("no activity started", intent);
        return intent;
    }
}
