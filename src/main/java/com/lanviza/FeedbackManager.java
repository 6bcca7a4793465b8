package com.lanviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;

import com.lanviza.api.ApiClient;
import com.lanviza.http.RequestParams;
import com.lanviza.screenshot.CaptureListener;
import com.lanviza.screenshot.ViewCapturer;
import com.lanviza.session.SessionData;
import com.lanviza.util.ActivityFinder;
import com.lanviza.util.ViewFinder;
import com.lanviza.util.ViewNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Shake for feedback: a shake of the device opens a feedback form over the current activity, and
 * the text written there is sent with a screenshot of the screen as it was.
 */
class FeedbackManager implements ShakeListener {

    private static final int JPEG_QUALITY = 80;

    private final Context context;
    private final SessionData sessionData;
    private final ShakeDetector shakeDetector = new ShakeDetector();
    private FeedbackOptions options;
    private boolean formShown = false;

    FeedbackManager(Context context, SessionData sessionData) {
        this.context = context;
        this.sessionData = sessionData;
        shakeDetector.setListener(this);
    }

    /**
     * Starts listening to the accelerometer; nothing happens on a device without one.
     */
    void setSensorManager(SensorManager sensorManager) {
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    void setOptions(FeedbackOptions options) {
        this.options = options;
    }

    @Override
    public void onShake() {
        final Activity activity = ActivityFinder.findActivity(ViewFinder.findViews());
        if (activity == null || sessionData.getDeviceProfile() == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showForm(activity);
            }
        });
    }

    /**
     * At most one form is open at a time; the screenshot is taken before the form covers the
     * screen.
     */
    private void showForm(Activity activity) {
        if (formShown || activity.isFinishing()) {
            return;
        }
        formShown = true;
        Log.v("LanviZa", Strings.ENCODED_32);

        final byte[] screenshot = takeScreenshot(activity.getWindow().getDecorView());
        final EditText text = new EditText(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(Strings.ENCODED_27);
        builder.setView(text);
        builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                formShown = false;
                send(text.getText().toString(), screenshot);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                formShown = false;
                Log.v("LanviZa", Strings.ENCODED_35);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void send(String text, byte[] screenshot) {
        SessionConfig session = sessionData.getDeviceProfile();
        RequestParams params = new RequestParams();
        params.put("sessionToken", session.getToken());
        params.put("text", text);
        params.put("timestamp", String.valueOf((System.currentTimeMillis() - sessionData.getStartTime()) / 1000f));
        if (screenshot != null) {
            params.put("screenshot", new ByteArrayInputStream(screenshot), "screenshot.jpeg", "image/jpeg");
        }
        new ApiClient(session.getEndpoint()).sendFeedback(params, new FeedbackCallback(LanviZa.core));
    }

    /**
     * JPEG bytes of the view as a screenshot shows it, password fields masked, or null when it
     * has no size or memory is short.
     */
    private static byte[] takeScreenshot(View view) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ViewCapturer(new CaptureListener() {
            @Override
            public void onCapture(Bitmap bitmap, ViewNode viewNode) {
                onCaptureWithViews(bitmap, viewNode, null);
            }

            @Override
            public void onCaptureWithViews(Bitmap bitmap, ViewNode rootNode, List captureTargets) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                }
            }

            @Override
            public SurfaceHolder wrapSurfaceHolder(SurfaceHolder holder) {
                return new SurfaceHolderWrapper(holder);
            }
        }).capture(view, Collections.emptySet(), null);
        return out.size() == 0 ? null : out.toByteArray();
    }
}
