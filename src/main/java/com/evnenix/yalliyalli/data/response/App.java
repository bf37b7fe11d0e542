/*
 * Keeps two process-wide values that are set once when the application starts: a UserPreferences
 * store on the application context, and the device language code. Both are static, so other code
 * reads them through the Companion getters, and both are null until onCreate has run.
 */
package com.evnenix.yalliyalli.data.response;

import android.app.Application;

public final class App extends Application {
    public static final Companion companion = new Companion();
    public static String langCode;
    public static UserPreferences sharedPreference;

    public static final class Companion {
        private Companion() {
        }

        public final String getLangCode() {
            return App.langCode;
        }

        public final UserPreferences getSharedPreference() {
            return App.sharedPreference;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreference = new UserPreferences(getApplicationContext());
        // Holds only the language part of the locale, with no region; for example, an English-US
        // device gives "en".
        langCode = getApplicationContext().getResources().getConfiguration().locale.getLanguage();
    }
}
