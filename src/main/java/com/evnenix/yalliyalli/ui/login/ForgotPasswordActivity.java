/*
 * Screen for requesting a password reset. The close button and the back-to-sign-in text both just
 * finish the activity. The reset button sends the typed email to the user service, and a
 * successful reply shows a confirmation toast.
 */
package com.evnenix.yalliyalli.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.network.service.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        ((ImageButton) findViewById(R.id.ib_forgotpage_close_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_back_to_sign_in)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        // The text is read when the button is tapped, as typed and without trimming or checks, so
        // an empty field is sent as an empty string.
        final EditText emailInput = (EditText) findViewById(R.id.et_forgotpw_enteremail);
        ((TextView) findViewById(R.id.btn_reset_password)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestPasswordReset(emailInput.getText().toString());
            }
        });
    }

    /**
     * Only a successful response shows the long confirmation toast. Error responses and network
     * failures show nothing and leave the screen open for another try.
     */
    private final void requestPasswordReset(String email) {
        ApiClient.INSTANCE.userService().resetPassword(email).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), R.string.forgot_password_text2, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }
}
