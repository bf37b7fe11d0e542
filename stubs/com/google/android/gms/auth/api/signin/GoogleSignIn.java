// Stand-in for Google sign-in's GoogleSignIn (Google sign-in can't run here). The sign-in intent is Android's
// account chooser for Google accounts; its result names the chosen account (AccountManager.KEY_ACCOUNT_NAME),
// which is remembered in the app's preferences so that silent sign-in succeeds from then on.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int SIGN_IN_CANCELLED = 12501;
    // Context of the latest client, where the signed-in account is kept.
    private static Context context;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        context = activity.getApplicationContext();
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        accounts().edit().putString("email", email).apply();
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    static Intent signInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
    }

    static Task<GoogleSignInAccount> lastSignedIn() {
        String email = accounts().getString("email", null);
        if (email == null) {
            return Tasks.forException(new ApiException(SIGN_IN_REQUIRED));
        }
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    private static SharedPreferences accounts() {
        return context.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
    }
}
