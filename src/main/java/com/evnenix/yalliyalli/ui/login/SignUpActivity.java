/*
 * Shows the sign-up form with hints on the password and confirm fields, and a close button that
 * finishes the screen.
 */
package com.evnenix.yalliyalli.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.evnenix.yalliyalli.R;

public final class SignUpActivity extends AppCompatActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        String alertText1 = this.getString(R.string.password_text1);
        String alertText2 =this.getString(R.string.password_confirm_text1);

        View view = this.findViewById(R.id.et_signup_enterpass);
        EditText passwordET = (EditText) view;
        // Focus is checked only once, at creation, and no focus listener is set. Whichever hint is
        // chosen here therefore stays as focus changes, and a field that starts focused gets an
        // empty hint.
        if (passwordET.isFocused()) {
            passwordET.setHint("");
        } else {
            passwordET.setHint(alertText1);
        }

        view = this.findViewById(R.id.et_signup_confirmpass);
        EditText confirmPasswordET = (EditText) view;
        if (confirmPasswordET.isFocused()) {
            confirmPasswordET.setHint("");
        } else {
            confirmPasswordET.setHint(alertText2);
        }

        ((ImageButton) this.findViewById(R.id.ib_signup_close_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }
}
