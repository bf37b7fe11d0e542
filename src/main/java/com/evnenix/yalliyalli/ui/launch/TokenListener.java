/*
 * On a successful instance-ID task, copies the token into the shared one-element array and saves
 * it in shared preferences. A failed task leaves both unchanged.
 */
package com.evnenix.yalliyalli.ui.launch;

import com.evnenix.yalliyalli.data.response.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public final class TokenListener implements OnCompleteListener<InstanceIdResult> {
    final String[] tokenHolder;

    TokenListener(String[] tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            return;
        }
        InstanceIdResult result = task.getResult();
        tokenHolder[0] = result != null ? result.getToken() : null;
        App.companion.getSharedPreference().setFirebaseToken(tokenHolder[0]);
    }
}
