/*
 * Signs a user in by email and password, Facebook or Google, then opens the main screen once the
 * server accepts. Each route ends in a server call that returns an app token. That token goes to
 * requestUserInfo, which registers the device's Firebase id, fetches the user's profile, saves the
 * token and profile fields in the app's shared preferences and then replaces this screen with
 * MainActivity. onCreate must run first, because it binds the view model, finds the input fields
 * and builds the Google client that the click handlers use. Failure callbacks here are empty, so
 * after a failed call the user stays on this screen.
 */
package com.evnenix.yalliyalli.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Token;
import com.evnenix.yalliyalli.model.User;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.network.service.UserService;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.databinding.LoginBinding;
import com.evnenix.yalliyalli.ui.main.MainActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Arrays;

import kotlin.Pair;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is login activity class
 */
public final class LoginActivity extends AppCompatActivity {
    /**
     * Created directly rather than through a ViewModelProvider, so it lives and dies with this
     * activity instance; onCreate hands it to the layout binding.
     */
    private final LoginViewModel viewModel = new LoginViewModel();
    /**
     * Stays null until the Facebook button is pressed, and each press replaces it with a new one.
     * onActivityResult forwards non-Google results to it only when it is set.
     */
    public CallbackManager callbackManager;
    public GoogleSignInClient googleSignInClient;
    public TextInputEditText passwordEditText;
    public ImageButton facebookLoginButton;
    /**
     * Both input fields are looked up in onCreate and read by loginWithEmail, so loginWithEmail
     * must not run before onCreate.
     */
    public EditText emailEditText;
    private String logTag = "LoginActivity";
    /**
     * Request code for the Google sign-in screen; onActivityResult compares against it to tell the
     * Google result apart from Facebook's.
     */
    private int rcSignIn = 9001;

    /**
     * Called with the app token returned by any of the three logins. It starts device-token
     * registration without waiting for it, then asks the server for the current user with the
     * token prefixed by "token ", so for abc123 the value sent is "token abc123".
     */
    private void requestUserInfo(String token) {
            Log.i("getMyInfo", "requesting user info");

            registerDeviceToken(token);
            UserService userService = ApiClient.INSTANCE.userService();
            Call<User> user = userService.getMe("token " + token, "yalliyalli_app");
            user.enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    Log.i(LoginActivity.this.logTag, "onResponse " + response.toString());
                    if (response.isSuccessful()) {
                        User user = response.body();
                        if (user != null) {
                            Log.i("isSuccessful", String.valueOf(user));
                            // Required fields are written every time. The optional fields below
                            // are written only when present, so a null coin or name leaves any
                            // value stored by an earlier login in place.
                            App.Companion companion = App.companion;
                            companion.getSharedPreference().setEmail(user.getEmail());
                            companion.getSharedPreference().setPreference("username", user.getUsername());
                            companion.getSharedPreference().setPreference("userId", user.getUserId());
                            companion.getSharedPreference().setPreference("user_token",token);
                            if (user.getCoin() != null) {
                                companion.getSharedPreference().setPreference("coin", user.getCoin());
                            }
                            if (user.getFirstName() != null) {
                                companion.getSharedPreference().setPreference("firstName", user.getFirstName());
                            }
                            if (user.getLastName() != null) {
                                companion.getSharedPreference().setPreference("lastName", user.getLastName());
                            }
                            if (user.getProfileImageLocation() != null) {
                                companion.getSharedPreference().setPreference("profileImageUrl", user.getProfileImageLocation());
                            }
                            // Reached only after a successful response with a body; a failed
                            // request, an error status or an empty body leaves the user on this
                            // screen.
                            openMainActivity();
                        }
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                }
            });
        }

    /**
     * States 1 and 2 are only logged and state 3 opens the main screen; a null pair, a null state
     * or any other number does nothing. Observing with this activity as owner stops updates once
     * it is destroyed.
     */
    private void observeLoginState() {
        Log.i(logTag,"onActivityCreated");
        viewModel.getLoginResult().observe(this, new Observer<Pair<User, Integer>>() {
            @Override
            public void onChanged(Pair<User, Integer> loginResult) {
                Integer state = null;
                if (loginResult != null) {
                    state = loginResult.getSecond();
                }
                if (state != null && state.intValue() == 1) {
                    Log.i(logTag, "1");
                } else if (state != null && state.intValue() == 2) {
                    Log.i(logTag, "2");
                } else if (state != null && state.intValue() == 3) {
                    Log.i(logTag, "3");
                    openMainActivity();
                }
            }
        });
    }

    /**
     * Handles both the interactive result from onActivityResult and the silent sign-in started in
     * onCreate. getResult throws ApiException when sign-in failed; that exception is logged with
     * its status code and ends the flow.
     */
    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
            try {
                GoogleSignInAccount account = completedTask.getResult(ApiException.class);
                String idToken = "";
                String personId = account != null ? account.getId() : null;
                if (personId == null) {
                    personId = "";
                }
                String personGivenName = account != null ? account.getGivenName() : null;

                if (personGivenName == null) {
                    personGivenName = "";
                }
                String personFamilyName = account != null ? account.getFamilyName() : null;
                if (personFamilyName == null) {
                    personFamilyName = "";
                }

                String personEmail = account != null ? account.getEmail() : null;
                if (personEmail == null) {
                    personEmail = "";
                }
                String personPhoto = String.valueOf(account != null ? account.getPhotoUrl() : null);


                // With no account or no id token, idToken stays empty and loginWithGoogle is still
                // called with "".
                if (account != null) {

                    String accountIdToken = account.getIdToken();
                    if (accountIdToken != null) {
                        idToken = accountIdToken;
                    }
                }

                loginWithGoogle(idToken);
            } catch (ApiException e) {
                Log.e("failed code=", String.valueOf(e.getStatusCode()));
            }
        }

    /**
     * Asks the Graph API for the signed-in user's fields asynchronously. The callback only logs
     * the returned JSON, and nothing else in this class uses the result.
     */
    private void fetchFacebookProfile(AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public final void onCompleted(JSONObject object, GraphResponse response) {
                String name = object != null ? object.toString() : null;
                if (object != null) {
                    object.toString();
                }

                String token = object != null ? object.toString() : null;
                Log.i(LoginActivity.this.logTag, "name + " + name);
                Log.i(LoginActivity.this.logTag, "token + " + token);
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,email,accesstoken");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Reads both fields at click time and sends them to the sign-in endpoint. Only a successful
     * response with a body passes its token on to requestUserInfo; anything else ends here.
     */
    private void loginWithEmail() {
            UserService userService = ApiClient.INSTANCE.userService();
            String email = emailEditText.getText().toString();
            String password = String.valueOf(passwordEditText.getText());

            Call<Token> token = userService.signIn(email, password);
            token.enqueue(new Callback<Token>() {
                @Override
                public void onResponse(Call<Token> call, Response<Token> response) {
                    Log.i(logTag, response.toString());
                    if (response.isSuccessful()) {
                        Token t = response.body();
                        if (t != null) {
                            Log.i("isSuccessful", String.valueOf(t));
                            requestUserInfo(t.getToken());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Token> call, Throwable t) {
                }
            });
        }


    /**
     * SINGLE_TOP reuses the forgot-password screen when it is already on top instead of stacking
     * another copy.
     */
    public final void openForgotPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes the activities
     * above it. finish then removes this screen, so Back does not return to login. Reached from
     * requestUserInfo and from login state 3.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    public final CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    public final GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }


    public final void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }



    /**
     * Exchanges the Facebook access token for an app token on the server. As with the other
     * logins, only a successful response with a body continues to requestUserInfo.
     */
    public final void loginWithFacebook(String accessToken) {
        Log.i(logTag, "tryToLogin-FaceBook");
        UserService userService = ApiClient.INSTANCE.userService();

        Call<Token> token = userService.facebookSignIn(accessToken);

        token.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                Log.i(logTag, "tryToLogin-FaceBook " + response.toString());
                if (response.isSuccessful()) {
                    Token t = response.body();
                    if (t != null) {
                        Log.i(logTag, "tryToFacebook " + t);
                        requestUserInfo(t.getToken());
                    }
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
            }
        });
    }

    /**
     * Same flow for a Google id token; handleGoogleSignIn may pass an empty string when no token
     * was available.
     */
    public final void loginWithGoogle(String googleIdToken) {
        Log.i(logTag, "tryToLogin-Google");
        UserService userService = ApiClient.INSTANCE.userService();

        Call<Token> token = userService.googleSignIn(googleIdToken);

        token.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                Log.i(logTag, "tryToGoogle " + response.toString());
                if (response.isSuccessful()) {

                    Token t = response.body();

                    if (t != null) {
                        requestUserInfo(t.getToken());
                    }
                }

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account task is built from the returned intent and handled the same way as the
        // silent sign-in result.
        if (requestCode == rcSignIn) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignIn(task);
        } else {
            // Results of other requests go to the Facebook login flow
            CallbackManager manager = this.callbackManager;
            // Null when the Facebook button was never pressed, in which case the result is
            // dropped.
            if (manager != null) {
                manager.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is bound before observeLoginState, so the layout and the observer share
        // the same instance.
        LoginBinding binding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
        binding.setLoginViewModel(viewModel);
        observeLoginState();
        ((ImageButton) findViewById(R.id.close_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvResetPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openForgotPassword();
            }
        });

        // These casts rely on the layout's widget types; a mismatch throws ClassCastException here
        // during onCreate.
        View view = this.findViewById(R.id.edtEmail);
        emailEditText = (EditText) view;
        view = this.findViewById(R.id.edtPassword);
        passwordEditText = (TextInputEditText) view;
        ((Button) this.findViewById(R.id.btnSignIn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                loginWithEmail();
            }
        });

        ((TextView) this.findViewById(R.id.btnSignUp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Sign-up replaces this screen, since finish removes login from the back stack.
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                finish();
            }
        });

        this.facebookLoginButton = this.findViewById(R.id.FBlogin_button);
        this.facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View item) {
                // A fresh CallbackManager is made for each press and stored before login starts,
                // so onActivityResult can forward the Facebook result to it.
                LoginActivity.this.setCallbackManager(CallbackManager.Factory.create());
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList(new String[]{"public_profile", "email"}));

                // The callback is registered after the Facebook login screen is launched. That
                // still works because the result arrives later through onActivityResult.
                LoginManager.getInstance().registerCallback(getCallbackManager(), new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.i(logTag, String.valueOf(exception));
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        Log.i(logTag, "facebook access token received");
                        // The main screen opens once the server login has stored the app token
                        // (requestUserInfo), as for the other logins.
                        if (loginResult.getAccessToken() != null) {
                            // The profile request only logs its result. The server login runs
                            // alongside it and does not wait for it.
                            fetchFacebookProfile(accessToken);
                            LoginActivity.this.loginWithFacebook(accessToken.getToken());


                        } else {
                            Log.d("error", "access token is nullll");
                        }

                    }
                });
            }
        });
        // Requests an id token and the e-mail address; the id token is what loginWithGoogle sends
        // to the server.
        GoogleSignInOptions signInOptions = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);
        // The Google button uses this stored client, while the silent sign-in below uses a second
        // client built from the same options.
        googleSignInClient = client;
        client = GoogleSignIn.getClient(this, signInOptions);
        ((ImageButton) this.findViewById(R.id.btnGoogleSignIn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent signInIntent = LoginActivity.this.getGoogleSignInClient().getSignInIntent();
                // The result returns through onActivityResult with rcSignIn as its request code.
                LoginActivity.this.startActivityForResult(signInIntent, LoginActivity.this.rcSignIn);
            }


        });
        // Try to sign in silently with a previously used Google account
        client.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public final void onComplete(Task<GoogleSignInAccount> task) {
                // A failed silent attempt throws inside handleGoogleSignIn and is only logged, so
                // the screen stays usable. A success logs in without any click.
                handleGoogleSignIn(task);
            }
        });

   }

    // Sends the Firebase instance id to the server and stores it locally
    private void registerDeviceToken(final String token) {
        // Runs on every requestUserInfo call, independently of the profile request.
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        instance.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // A failed id lookup stops here, so neither the server nor local storage is
                // updated.
                if (!task.isSuccessful()) {
                    return;
                }
                InstanceIdResult result = task.getResult();
                String deviceId = result != null ? result.getToken() : null;
                Log.i(logTag, "deviceId: " + deviceId);
                UserService userService = ApiClient.INSTANCE.userService();
                String authorization = "token " + token;
                if (deviceId != null) {
                    // Sent with the same "token " prefix as the profile request; the reply is only
                    // logged.
                    Call<String> updateCall = userService.updateUser(authorization, deviceId);

                    updateCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Log.i(logTag, "onResponse: " + response.toString());
                            if (response.isSuccessful()) {
                                Log.i(logTag, "isSuccessful");
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Log.i(logTag, "onFailure: " + t.getMessage());
                            t.printStackTrace();
                        }
                    });
                } else {
                    throw new NullPointerException();
                }

                // Stored as soon as the update is queued, without waiting for the server's reply.
                App.companion.getSharedPreference().setFirebaseToken(deviceId);
            }
        });
    }
}
