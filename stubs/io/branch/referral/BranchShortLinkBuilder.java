/*
 * Stand-in for the Branch SDK's BranchShortLinkBuilder (the deep-link service is not rebuilt):
 * makes a short link on this machine's loopback for the channel, feature and parameters given,
 * and keeps them so a session opened with the link gets them back (see Branch).
 */
package io.branch.referral;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class BranchShortLinkBuilder {

    private static final String CODE_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JSONObject data = new JSONObject();

    public BranchShortLinkBuilder(Context context) {
    }

    public BranchShortLinkBuilder setChannel(String channel) {
        return put("~channel", channel);
    }

    public BranchShortLinkBuilder setFeature(String feature) {
        return put("~feature", feature);
    }

    public BranchShortLinkBuilder addParameters(String key, String value) {
        return put(key, value);
    }

    private BranchShortLinkBuilder put(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Makes the link and hands it to the listener at once. */
    public void generateShortUrl(Branch.BranchLinkCreateListener listener) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            code.append(CODE_CHARACTERS.charAt(RANDOM.nextInt(CODE_CHARACTERS.length())));
        }
        String url = Branch.LINK_BASE + code;
        try {
            Branch.keepLink(url, new JSONObject(data.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onLinkCreate(url, null);
    }
}
