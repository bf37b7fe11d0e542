// Stand-in for Google sign-in's GoogleSignInAccount (Google sign-in can't run here): an account known by its
// email address; its id token "google:<email>" is what the backend stand-in accepts as access_token.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.UUID;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getId() {
        return UUID.nameUUIDFromBytes(email.getBytes()).toString();
    }

    public String getGivenName() {
        return email.split("@")[0];
    }

    public String getFamilyName() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getIdToken() {
        return "google:" + email;
    }
}
