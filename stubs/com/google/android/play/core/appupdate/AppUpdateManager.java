// Stand-in for Play Core's AppUpdateManager (the app store can't be reached here). It answers that no update is
// available (1); only a test's own call to setUpdateAvailability may say otherwise. The update flow opens the
// app's store page for a result.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public final class AppUpdateManager {
    private static int updateAvailability = 1;

    AppUpdateManager() {
    }

    /** For tests only. */
    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        if (appUpdateInfo.updateAvailability() == 1) {
            return false;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
