/*
 * Stand-in for the Branch deep-link SDK (io.branch.referral.Branch); the deep-link service is not
 * rebuilt. Links are made on this device (BranchShortLinkBuilder) and kept here. A session starts
 * from the data Uri of the launching intent and hands the listener, on the main looper, the link
 * data as a JSONObject:
 * - no Uri, or one that carries nothing: "+clicked_branch_link" false;
 * - a link made here: its parameters, "~channel", "~feature" and "+clicked_branch_link" true;
 * - any other Uri with query parameters: each parameter (as a string) and "+clicked_branch_link"
 *   true, so a test can launch the app with the link data in the Uri itself.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Branch {

    /** Receives the link data of a started session. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Receives a link once it is made. */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    /** Where the links made on this device live: this machine's loopback, never an outside host. */
    static final String LINK_BASE = "http://127.0.0.1/branch/";

    private static final Map<String, JSONObject> LINKS = new ConcurrentHashMap<String, JSONObject>();

    private static Branch instance;

    private Branch() {
    }

    public static Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    static void keepLink(String url, JSONObject data) {
        LINKS.put(url, data);
    }

    public boolean initSession(final BranchReferralInitListener listener, Uri data, Activity activity) {
        final JSONObject params = new JSONObject();
        try {
            JSONObject link = data == null ? null : LINKS.get(data.toString());
            boolean clicked = link != null;
            if (link != null) {
                for (java.util.Iterator<String> keys = link.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, link.get(key));
                }
            } else if (data != null && data.isHierarchical()) {
                for (String key : data.getQueryParameterNames()) {
                    params.put(key, data.getQueryParameter(key));
                    clicked = true;
                }
            }
            params.put("+clicked_branch_link", clicked);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitFinished(params, null);
                }
            }
        });
        return true;
    }
}
