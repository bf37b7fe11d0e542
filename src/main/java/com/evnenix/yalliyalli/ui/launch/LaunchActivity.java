/*
 * Runs the splash screen: it plays a layout animation and, when the animation ends, opens
 * MainActivity and closes itself. While the animation runs, it asks Google Play for update info
 * and starts the immediate update flow when an update is available. It resumes that flow in
 * onResume if it is still in progress. It also sends the Firebase messaging token to the server,
 * fetching and saving it first when none is stored yet.
 */
package com.evnenix.yalliyalli.ui.launch;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.network.service.UserService;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.ui.main.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LaunchActivity extends AppCompatActivity {
   private final String tag = "LaunchActivity";
   /**
    * Passed to startUpdateFlowForResult so that onActivityResult can tell the update flow's result
    * apart from other results.
    */
   private final int requestCode = 10000;
   /**
    * Set by checkForUpdate, which onCreate calls. onResume uses it without a check, so it relies
    * on onCreate having run first, as the activity lifecycle ensures.
    */
   private AppUpdateManager appUpdateManager;
   public ConstraintLayout layout;
   public Animation anim;

   /**
    * Creates the update manager and asks Play for update info asynchronously. The blocking update
    * flow starts only when both checks in the success listener pass.
    */
   private final void checkForUpdate() {
      this.appUpdateManager = AppUpdateManagerFactory.create(this);
      this.appUpdateManager.getAppUpdateInfo();
      this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
         @Override
         public final void onSuccess(AppUpdateInfo appUpdateInfo) {
            Log.i(tag, "appUpdateInfo.updateAvailability() " + appUpdateInfo.updateAvailability());
            Log.i(tag, "appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) " + appUpdateInfo.isUpdateTypeAllowed(1));
            // 2: update available, 1: immediate update type
            if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
               startImmediateUpdate(appUpdateInfo);
            }
         }
      });
   }

   /**
    * TokenListener saves a fetched token to shared preferences, then the second listener calls
    * sendTokenToServer again, which now finds the saved token and sends it. If the task fails, the
    * holder stays empty and nothing is sent.
    */
   private final String fetchFcmToken() {
      // A one-element array lets the anonymous listeners write the token back, since a captured
      // local variable must be effectively final.
      String[] tokenHolder = {""};
      FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenListener(tokenHolder)).addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
         @Override
         public void onComplete(Task<InstanceIdResult> task) {
            // TokenListener has stored the fetched token by now, so this sends it.
            if (tokenHolder[0] != null && !StringsKt.isBlank(tokenHolder[0])) {
               sendTokenToServer();
            }
         }
      });
      // The listeners fill the holder and send the token asynchronously; the value held right now is returned
      return tokenHolder[0];
   }

   /**
    * Flow type 1 is the immediate update, and its outcome arrives in onActivityResult under
    * requestCode 10000. A failure to launch the flow is only printed, and the splash carries on.
    */
   private final void startImmediateUpdate(AppUpdateInfo appUpdateInfo) {
      try {
         this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, this.requestCode);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any result other than RESULT_OK from the update flow, including a user cancel, shows
      // the toast.
      if (requestCode == this.requestCode && resultCode != RESULT_OK) {
         Toast.makeText(this.getApplicationContext(), "업데이트가 취소 되었습니다.", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_launch);
      this.layout = (ConstraintLayout) this.findViewById(R.id.activity_launch);
      this.anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.splash);
      Log.i(tag, "lang code " + App.companion.getLangCode());
      // Both calls only start asynchronous work, so the splash animation below begins without
      // waiting for them.
      this.checkForUpdate();
      this.sendTokenToServer();
      this.anim.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationRepeat(Animation animation) {
         }

         @Override
         public void onAnimationStart(Animation animation) {
         }

         @Override
         public void onAnimationEnd(Animation animation) {
            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
            LaunchActivity.this.startActivity(intent);
            // Finishing takes the splash off the back stack, so pressing Back in MainActivity does
            // not return here.
            LaunchActivity.this.finish();
         }
      });
      this.layout.startAnimation(this.anim);
   }

   /**
    * Sends the saved token through a queued Retrofit call whose result is only logged. If no token
    * is saved yet, it hands off to fetchFcmToken instead.
    */
   private final void sendTokenToServer() {
      String storedToken = App.companion.getSharedPreference().getFirebaseToken();
      String token;
      // A stored token is preferred. When it is null or blank, the fetched token is not there yet:
      // the fetch stores it and calls this again to send it.
      if (storedToken == null || StringsKt.isBlank(storedToken)) {
         this.fetchFcmToken();
         return;
      } else {
         token = App.companion.getSharedPreference().getFirebaseToken();
      }

      String authKey = App.companion.getSharedPreference().getUserToken();
      String authHeader;
      // Example: a saved user token abc gives the header "token abc". With no user token, the
      // request goes out with an empty header.
      if (authKey == null || StringsKt.isBlank(authKey)) {
         authHeader = "";
      } else {
         authHeader = "token " + authKey;
      }

      Log.i(tag, "token: " + token);
      UserService userService = ApiClient.INSTANCE.userService();
      // Throws before the request is built if the second read of the preference returns null.
      if (token == null) {
         throw new NullPointerException();
      }
      userService.updateUser(authHeader, token).enqueue(new Callback<String>() {
         @Override
         public void onFailure(Call<String> call, Throwable t) {
            Log.i(tag, "onFailure: " + t.getMessage());
            t.printStackTrace();
         }

         @Override
         public void onResponse(Call<String> call, Response<String> response) {
            Log.i(tag, "onResponse: " + response.toString());
            if (response.isSuccessful()) {
               Log.i(tag, "isSuccessful");
            }
         }
      });
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Update info is only queried on API 21 (Lollipop) and above.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public final void onSuccess(AppUpdateInfo appUpdateInfo) {
               // 3: an update flow started earlier is still in progress
               if (appUpdateInfo.updateAvailability() == 3) {
                  try {
                     LaunchActivity.this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, LaunchActivity.this, LaunchActivity.this.requestCode);
                  } catch (IntentSender.SendIntentException e) {
                     // A failure to restart the flow is rethrown unchecked here, instead of being
                     // printed as in startImmediateUpdate.
                     throw new RuntimeException(e);
                  }
               }
            }
         });
      }
   }
}
