// Stand-in for the Facebook SDK's LoginManager (Facebook login can't run here). Login opens Android's account
// chooser for Facebook accounts; its result, passed to CallbackManager.onActivityResult, reaches the registered
// callback: onSuccess with the token "facebook:<email>" of the chosen account (AccountManager.KEY_ACCOUNT_NAME),
// onCancel when no account came back.
package com.facebook.login;

import android.accounts.AccountManager;
import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                new String[]{"com.facebook.auth.login"}, null, null, null, null), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.ByRequestCode) callbackManager).register(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (resultCode != Activity.RESULT_OK || email == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(new AccessToken("facebook:" + email)));
            }
        });
    }
}
