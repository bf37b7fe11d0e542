package com.evnenix.yalliyalli.data.response;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The static fields are set only in onCreate. Fragments read them through companion and get null
 * until this class has run as the application.
 */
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
        Context applicationContext = getApplicationContext();
        sharedPreference = new UserPreferences(applicationContext);
        Context applicationContext2 = getApplicationContext();
        Resources resources = applicationContext2.getResources();
        // Read once at startup, e.g. "en"; later locale changes are not picked up.
        Locale locale = resources.getConfiguration().locale;
        String language = locale.getLanguage();
        langCode = language;
    }
}
