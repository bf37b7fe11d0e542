/*
 * Checks the account screen and the three web page screens against a local backend.
 * AccountActivity must show the stored profile values and start the right screen for each button,
 * and its cache dialog must cancel or delete. FAQ, terms and privacy screens must load the address
 * the server gives, and a 200 answer with no body must be logged instead. That last test points
 * the app at its own empty HttpServer through the "yalliyalli.server" system property.
 */
package com.evnenix.yalliyalli.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getNextStartedActivity removes and returns the oldest started intent not yet read, so
     * consecutive calls pair each click with its own start only while every click starts exactly
     * one activity.
     */
    private static void assertOpens(Activity from, int button, Class<?> screen) {
        from.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheStoredProfileAndOpensEachScreen() {
        App.sharedPreference.setEmail("test@example.com");
        App.sharedPreference.setPreference("firstName", "Test");
        // The image address points at the local server, so loading the profile picture needs no
        // outside network; the check only requires some drawable to be set.
        App.sharedPreference.setPreference("profileImageUrl", "http://127.0.0.1:" + server.port() + "/none.png");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("test@example.com", ((TextView) activity.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("Test", ((EditText) activity.findViewById(R.id.edtUsername)).getText().toString());
        // The version name the app reports in this build.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.ivProfile)).getDrawable());

        assertOpens(activity, R.id.btnSignIn, LoginActivity.class);
        assertOpens(activity, R.id.tvFaq, FaqActivity.class);
        assertOpens(activity, R.id.btnFaq, FaqActivity.class);
        assertOpens(activity, R.id.btnTos, TermsOfServiceActivity.class);
        assertOpens(activity, R.id.btnPrivacyPolicy, PrivacyPolicyActivity.class);
        assertOpens(activity, R.id.btnFeedback, SendFeedbackActivity.class);
    }

    @Test
    public void pagesLoadTheAddressTheServerGives() {
        // Each page screen is expected to load this prefix plus its own page name.
        String base = "http://127.0.0.1:" + server.port() + "/pages/";
        assertLoads(Robolectric.buildActivity(FaqActivity.class).setup().get().getWebView(), base + "faq");
        assertLoads(Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get().getWebView(), base + "terms-of-service");
        assertLoads(Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().getWebView(), base + "privacy-policy");
    }

    private static void assertLoads(WebView webView, String url) {
        // Waits for any load first, then compares the latest one, so a later load would replace an
        // earlier address.
        Backend.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aSuccessfulEmptyAnswerLoadsNoPage() throws Exception {
        // Port 0 lets the system pick a free port; a response length of -1 sends the 200 with no
        // body at all.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        System.setProperty("yalliyalli.server", "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            for (Class<? extends Activity> page : Arrays.asList(FaqActivity.class, TermsOfServiceActivity.class, PrivacyPolicyActivity.class)) {
                Robolectric.buildActivity(page).setup();
                // Each screen logs under its simple class name; the first entry must carry the 200
                // code, showing the empty successful answer was logged rather than loaded.
                Backend.await(() -> !ShadowLog.getLogsForTag(page.getSimpleName()).isEmpty());
                assertTrue(ShadowLog.getLogsForTag(page.getSimpleName()).get(0).msg.contains("code=200"));
            }
        } finally {
            // In finally so the server's port is released even when an assertion above fails.
            empty.stop(0);
        }
    }

    @Test
    public void deleteCacheDialogCancelsOrDeletesTheCache() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "image_cache/1.png");
        // mkdirs() returns false if the directory already exists, so this also requires a cache
        // directory that starts out empty.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());

        activity.findViewById(R.id.delete_cache).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel must close the dialog and leave the file in place.
        dialog.findViewById(R.id.del_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());

        activity.findViewById(R.id.delete_cache).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.del_apply).performClick();
        assertFalse(dialog.isShowing());
        // Apply removes the whole image_cache directory, not only the file inside it.
        assertFalse(cached.getParentFile().exists());
    }
}
