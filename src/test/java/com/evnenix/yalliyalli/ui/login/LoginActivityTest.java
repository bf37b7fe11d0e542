/*
 * Robolectric tests for the sign-in screen against a local backend, with a fresh LoginActivity
 * built before each test. Email, Google and Facebook sign-in each end by finishing the screen,
 * starting MainActivity and writing the profile into the static App.sharedPreference. Email
 * sign-in also checks the user token and the device registration on the server. The provider tests
 * answer the chooser activity with an account name in the result intent.
 */
package com.evnenix.yalliyalli.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.UserPreferences;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;
    /**
     * Built in setUp; tests click its views and read the intents it starts.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills both fields and taps sign-in; the request runs asynchronously, so callers must wait
     * for its effect.
     */
    private void signIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next start in
     * order, and a call with nothing started fails on the null intent.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emailSignInStoresTheProfileAndOpensMain() {
        // A wrong password must leave the screen open; with no reply to wait for, the test waits a
        // fixed 1.5 seconds before checking that nothing was started.
        signIn("test@example.com", "wrong");
        long answered = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > answered);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        signIn("test@example.com", "password1");
        UserPreferences prefs = App.sharedPreference;
        Backend.await(activity::isFinishing);
        assertOpened(activity, MainActivity.class);
        assertEquals("test@example.com", prefs.getEmail());
        // Profile fields come from the server's answer and are stored under these preference keys;
        // the null default makes a missing key fail the comparison.
        assertEquals("tester", prefs.getPreferenceValue("username", null));
        assertEquals("1", prefs.getPreferenceValue("userId", null));
        assertEquals("Test", prefs.getPreferenceValue("firstName", null));
        assertEquals("User", prefs.getPreferenceValue("lastName", null));
        assertEquals("https://img.backend.example/profile/tester.png", prefs.getPreferenceValue("profileImageUrl", null));
        // The stored token is the server's: the device id was registered under this user with it.
        Backend.await(() -> server.devices.containsKey("test@example.com"));
        assertEquals(prefs.getFirebaseToken(), server.devices.get("test@example.com"));
        // A nonempty user token shows that the sign-in answer was stored.
        assertFalse(prefs.getUserToken().isEmpty());
    }

    @Test
    public void googleSignInEndsLikeEmailSignIn() {
        activity.findViewById(R.id.btnGoogleSignIn).performClick();
        // The Google button starts an activity for result, and its intent is answered as if the
        // user had picked this account.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com"));
        Backend.await(activity::isFinishing);
        assertOpened(activity, MainActivity.class);
        assertEquals("ann@example.com", App.sharedPreference.getEmail());
        assertEquals("ann", App.sharedPreference.getPreferenceValue("username", null));
    }

    @Test
    public void facebookSignInOpensMainAndStoresTheProfile() {
        activity.findViewById(R.id.FBlogin_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "bob@example.com"));
        // The main screen waits for the server's sign-in and profile.
        assertFalse(activity.isFinishing());
        Backend.await(activity::isFinishing);
        assertOpened(activity, MainActivity.class);
        assertFalse(App.sharedPreference.getUserToken().isEmpty());
        assertEquals("bob@example.com", App.sharedPreference.getEmail());
        assertEquals("bob", App.sharedPreference.getPreferenceValue("username", null));
    }

    @Test
    public void linksOpenForgotPasswordAndSignUp() {
        activity.findViewById(R.id.tvResetPassword).performClick();
        // Each assertOpened consumes one started intent, so these checks must follow the clicks in
        // this order.
        assertOpened(activity, ForgotPasswordActivity.class);
        activity.findViewById(R.id.btnSignUp).performClick();
        assertOpened(activity, SignUpActivity.class);
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
