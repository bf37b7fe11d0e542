/*
 * Opens the feedback screen against a local backend and checks what the server received: an empty
 * field sends nothing, a filled one is posted with content type "common" and then cleared, and the
 * close button finishes the activity.
 */
package com.evnenix.yalliyalli.ui.account;

import static org.junit.Assert.assertEquals;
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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {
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
    public void postsTheMessageClearsTheFieldAndSendsNothingEmpty() {
        SendFeedbackActivity activity = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.etFeedback);
        // Sent while the field is empty; the later count of exactly one stored message shows this
        // click posted nothing.
        activity.findViewById(R.id.btnSend).performClick();
        field.setText("More drama clips, please");
        activity.findViewById(R.id.btnSend).performClick();
        // The field clears only after the send, so an empty field marks that the message reached
        // the server.
        Backend.await(() -> field.getText().length() == 0);
        assertEquals(1, server.feedback.size());
        assertEquals("More drama clips, please", server.feedback.get(0).get("content"));
        assertEquals("common", server.feedback.get(0).get("content_type"));

        activity.findViewById(R.id.btnFeebackClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
