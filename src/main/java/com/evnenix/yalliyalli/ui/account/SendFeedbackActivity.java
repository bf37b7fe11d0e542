/*
 * Lets the user type feedback and post it to the server. onCreate turns the support address in the
 * explanation text into a link and wires two buttons. Send passes non-empty input through
 * submitFeedback to sendFeedback, which builds an authorization header from the stored token and
 * enqueues a Retrofit call. A successful reply clears the input while the screen stays open;
 * failures are only logged. Close finishes the activity.
 */
package com.evnenix.yalliyalli.ui.account;

import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.network.service.UserService;
import com.evnenix.yalliyalli.data.response.App;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendFeedbackActivity extends AppCompatActivity {
    public EditText feedbackInput;
    private final String tag;

    public SendFeedbackActivity() {
        tag = "SendFeedback";
    }

    private final void sendFeedback(String feedback) {
        App.Companion companion = App.companion;
        // For example, the token "abc" gives the header "token abc". A null token or one made only
        // of whitespace gives "".
        String token = companion.getSharedPreference().getUserToken();
        // Without a stored token the request is sent with an empty authorization header.
        String header = token == null || StringsKt.isBlank(token) ? "" : "token " + token;
        UserService userService = ApiClient.INSTANCE.userService();
        String langCode = companion.getLangCode();
        String osVersion = Build.VERSION.RELEASE;
        // The arguments go in this order: header, language code, the fixed values "common" and "",
        // the feedback text, the Android release string, and the stored Firebase token.
        userService.sendFeedback(header, langCode, "common", "", feedback, osVersion, companion.getSharedPreference().getFirebaseToken()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.i(getTag(SendFeedbackActivity.this), "onResponse: " + response.toString());
                // Only a successful status clears the field, so after an error reply the typed
                // text stays for another attempt.
                if (response.isSuccessful()) {
                    getFeedbackInput().getText().clear();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                // Printing the stack trace as well as the message keeps the full cause in the log.
                Log.i(getTag(SendFeedbackActivity.this), "onFailure: " + throwable.getMessage());
                throwable.printStackTrace();
            }
        });
    }

    public final EditText getFeedbackInput() {
        return this.feedbackInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback);
        View view = findViewById(R.id.etFeedback);
        this.feedbackInput = (EditText) view;
        TextView textView = (TextView) findViewById(R.id.tvExplain);
        // Each match of this pattern in tvExplain's text becomes a link. The scheme comes from
        // send_feedback_text4, and the link's URL is that string alone.
        Pattern emailPattern = Pattern.compile("help@feedback.example");
        Linkify.addLinks(textView, emailPattern, getString(R.string.send_feedback_text4), (Linkify.MatchFilter) null, EmptyUrlTransform.INSTANCE);
        ((Button) findViewById(R.id.btnSend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CharSequence msg = SendFeedbackActivity.this.getFeedbackInput().getText().toString();
                // Only empty input is skipped, so whitespace-only text is still sent. The text is
                // read again when it is submitted.
                if (!(msg == null || msg.length() == 0)) {
                    SendFeedbackActivity sendFeedbackActivity = SendFeedbackActivity.this;
                    submitFeedback(sendFeedbackActivity, sendFeedbackActivity.getFeedbackInput().getText().toString());
                }
            }
        });
        ((Button) findViewById(R.id.btnFeebackClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SendFeedbackActivity.this.finish();
            }
        });
    }

    /**
     * Static accessor so the anonymous callbacks can log under this activity's tag.
     */
    public static final String getTag(SendFeedbackActivity activity) {
        return activity.tag;
    }

    /**
     * Static bridge from the click listener to the private sendFeedback.
     */
    public static final void submitFeedback(SendFeedbackActivity activity, String feedback) {
        activity.sendFeedback(feedback);
    }
}
