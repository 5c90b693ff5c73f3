// Stand-in for the Facebook SDK's LoginButton (a sign-in service's client): a click signs in
// the test's account (see LoginManager.setAccountForTest) or cancels when there is none.
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Conectare");
        }
        setOnClickListener(v -> {
            AccessToken token = LoginManager.getInstance().signIn();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback == null) {
                    return;
                }
                if (token == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(token));
                }
            });
        });
    }

    /**
     * The permissions are ignored here. The SDK's button requests them at sign-in.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    /**
     * The manager goes unused in this stub.
     */
    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
