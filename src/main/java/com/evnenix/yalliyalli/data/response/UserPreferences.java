/*
 * Wraps one private SharedPreferences file. It has fixed keys for the user token, the e-mail and
 * the Firebase token, and generic get and set by key. Writes go through apply(), which updates the
 * in-memory values at once and writes to disk in the background. The user token has no setter of
 * its own: setPreference with "user_token" writes the slot that getUserToken reads.
 */
package com.evnenix.yalliyalli.data.response;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPreferences {
    private final String emailKey;
    private final String firebaseTokenKey;
    private final SharedPreferences preferences;
    private final String userTokenKey;

    public UserPreferences(Context context) {
        // Every instance opened with this name shares the same stored values. MODE_PRIVATE keeps
        // the file readable only by this app.
        this.preferences = context.getSharedPreferences("com.evnenix.yalliyalli", Context.MODE_PRIVATE);
        this.firebaseTokenKey = "firebase_token";
        this.userTokenKey = "user_token";
        this.emailKey = "email";
    }

    public final String getUserToken() {
        // Returns "" when no token is stored. The shown callers then send an empty string in place
        // of the "token ..." value.
        return String.valueOf(this.preferences.getString(this.userTokenKey, ""));
    }

    public final String getEmail() {
        return String.valueOf(this.preferences.getString(this.emailKey, ""));
    }

    public final String getFirebaseToken() {
        return String.valueOf(this.preferences.getString(this.firebaseTokenKey, ""));
    }

    /**
     * Performs the same lookup as getPreferenceValueOrDefault: defValue is returned when the key
     * is absent.
     */
    public final String getPreferenceValue(String key, String defValue) {
        return String.valueOf(this.preferences.getString(key, defValue));
    }

    public final String getPreferenceValueOrDefault(String key, String defValue) {
        return String.valueOf(this.preferences.getString(key, defValue));
    }

    public final void setEmail(String value) {
        // A value written here can be read back at once in this process, because apply() updates
        // memory before the disk write finishes.
        this.preferences.edit().putString(this.emailKey, value).apply();
    }

    public final void setFirebaseToken(String token) {
        this.preferences.edit().putString(this.firebaseTokenKey, token).apply();
    }

    public final void setPreference(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }
}
