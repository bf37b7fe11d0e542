// Stand-in for Google sign-in's GoogleSignInClient (Google sign-in can't run here): see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return GoogleSignIn.signInIntent();
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.lastSignedIn();
    }
}
