package com.lanviza.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.lanviza.AgentCore;
import com.lanviza.LanviZa;
import com.lanviza.SessionConfig2;
import com.lanviza.options.NetworkMonitor;
import com.lanviza.options.OptionsParser;

import java.util.List;

/**
 * State of the welcome flow: the session asset with its project, build, tester and server, and
 * the options read from it. The asset comes from the app's assets; a build without one uses the
 * settings the server sent when the session started, which have the same form.
 */
public class Bootstrap {

    /**
     * The one instance; it also provides the app state to the background uploader.
     */
    public static final Bootstrap APP_STATE_PROVIDER = new Bootstrap();

    private Context context;
    private SessionConfig2 sessionAsset;
    private String mainActivity;

    public static Bootstrap getInstance() {
        return APP_STATE_PROVIDER;
    }

    public void initialize(Activity activity) {
        context = activity.getApplicationContext();
        reloadSessionAsset(activity);
    }

    /**
     * Reads the asset again, so tester credentials stored since then are picked up.
     */
    public void reloadSessionAsset(Context context) {
        try {
            sessionAsset = SessionConfig2.load(context, AgentCore.baseUrl);
            return;
        } catch (Exception e) {
            Log.v("LanviZa", "No session asset, using the session's settings");
        }
        SessionConfig2 live = LanviZa.getSessionConfig();
        if (live != null) {
            try {
                sessionAsset = new SessionConfig2(context, live.toString(), live.getToken());
            } catch (Exception e) {
                Log.e("LanviZa", "Unreadable session settings", e);
            }
        }
    }

    public SessionConfig2 getSessionAsset() {
        return sessionAsset;
    }

    public NetworkMonitor getOptions() {
        return new OptionsParser(context).parseOptions(sessionAsset.getOptions().split(","));
    }

    public List<ResolveInfo> resolveIntentActivities(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * The activity the welcome flow hands over to.
     */
    public void setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;
    }
}
