/*
 * Robolectric test for the sign-up screen: the two password fields show the password and
 * confirmation hint strings, and the close button finishes the activity.
 */
package com.evnenix.yalliyalli.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evnenix.yalliyalli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @Test
    public void showsPasswordHintsAndCloses() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertEquals(activity.getString(R.string.password_text1),
                ((EditText) activity.findViewById(R.id.et_signup_enterpass)).getHint().toString());
        assertEquals(activity.getString(R.string.password_confirm_text1),
                ((EditText) activity.findViewById(R.id.et_signup_confirmpass)).getHint().toString());
        activity.findViewById(R.id.ib_signup_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
