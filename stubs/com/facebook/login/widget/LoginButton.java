/*
 * Stand-in for the Facebook SDK's LoginButton (sign-in service, not rebuilt): a button that logs
 * in with its read permissions through the LoginManager when no one is logged in, and logs out
 * otherwise; its label follows the current token. A click listener the app sets runs after that.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {

    private final List<String> readPermissions = new ArrayList<String>();
    private final AccessTokenTracker tracker = new AccessTokenTracker() {
        @Override
        protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            showState();
        }
    };
    private OnClickListener externalListener;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        showState();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccessToken.getCurrentAccessToken() == null) {
                    LoginManager.getInstance().a(activity(), readPermissions);
                } else {
                    LoginManager.getInstance().logOut();
                }
                if (externalListener != null) {
                    externalListener.onClick(view);
                }
            }
        });
    }

    private void showState() {
        setText(AccessToken.getCurrentAccessToken() == null ? "Log in with Facebook" : "Log out");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showState();
        tracker.startTracking();
    }

    @Override
    protected void onDetachedFromWindow() {
        tracker.stopTracking();
        super.onDetachedFromWindow();
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("LoginButton is not in an Activity");
        }
        return (Activity) context;
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        readPermissions.addAll(permissions);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalListener = listener;
    }
}
