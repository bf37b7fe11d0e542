/*
 * Robolectric tests for the forgot-password screen against a local backend. A reset request for an
 * address the server does not know shows no toast, while a known address shows the confirmation
 * string and is recorded in the server's passwordResets list. The close button and the
 * back-to-sign-in link each finish the screen.
 */
package com.evnenix.yalliyalli.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownAddressGetsTheConfirmationAndUnknownNone() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.et_forgotpw_enteremail);
        email.setText("nobody@example.com");
        activity.findViewById(R.id.btn_reset_password).performClick();
        // No answer is expected, so there is nothing to wait for; the test waits a fixed 1.5
        // seconds of wall-clock time, long enough for a reply to arrive, before checking that no
        // toast appeared.
        long answered = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > answered);
        assertNull(ShadowToast.getTextOfLatestToast());

        email.setText("test@example.com");
        activity.findViewById(R.id.btn_reset_password).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.forgot_password_text2), ShadowToast.getTextOfLatestToast());
        // Only the known address is recorded, which shows the unknown request added nothing to the
        // reset list.
        assertEquals(Collections.singletonList("test@example.com"), server.passwordResets);
    }

    @Test
    public void closeAndBackLinksFinish() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.findViewById(R.id.ib_forgotpage_close_btn).performClick();
        assertTrue(activity.isFinishing());
        // A new activity is built because the first one is already finishing.
        activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.findViewById(R.id.tv_back_to_sign_in).performClick();
        assertTrue(activity.isFinishing());
    }
}
