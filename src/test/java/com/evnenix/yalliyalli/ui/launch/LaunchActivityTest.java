/*
 * Robolectric tests for the launch screen against a local backend that is started before each test
 * and stopped after it. The splash test follows control from LaunchActivity to MainActivity and
 * checks that the device token is stored in shared preferences and sent to the server on each
 * launch. The update test makes the update manager report another availability, then checks the
 * store intent and the toast shown when the update is canceled.
 */
package com.evnenix.yalliyalli.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.ui.main.MainActivity;
import com.evnenix.yalliyalli.ui.main.MainFragment;
import com.google.android.play.core.appupdate.AppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopServer() {
        // The availability is static state set by the update test, so it is put back before the
        // next test runs.
        AppUpdateManager.setUpdateAvailability(1);
        server.stop();
    }

    @Test
    public void splashSendsTheDeviceTokenAndOpensTheHomeTab() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The main screen is started after asynchronous work, so the test waits on a peek, which
        // leaves the intent in place for getNextStartedActivity.
        Backend.await(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // The first launch fetches, stores and sends the device token; the next one sends the stored token.
        String token = App.companion.getSharedPreference().getFirebaseToken();
        assertFalse(token.isEmpty());
        Backend.await(() -> token.equals(server.devices.get("device:" + token)));
        // Clearing the map makes the next wait pass only if the second launch sends the token
        // again.
        server.devices.clear();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Backend.await(() -> token.equals(server.devices.get("device:" + token)));

        // The captured intent is replayed to check that MainActivity opens with the home fragment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.main_replacer) instanceof MainFragment);
        main.pause().stop().destroy();
    }

    @Test
    public void anAvailableUpdateOpensTheStoreAndACancelShowsTheToast() {
        AppUpdateManager.setUpdateAvailability(2);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs queued main-thread tasks so that the update flow has started its activities.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(launch).getNextStartedActivity();
        // Other intents may be started first; they are skipped until the VIEW intent to the store.
        while (!Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(launch).getNextStartedActivity();
        }
        assertEquals("market://details?id=com.evnenix.yalliyalli", store.getDataString());
        // A canceled result from the store is expected to raise the Korean cancel toast.
        shadowOf(launch).receiveResult(store, Activity.RESULT_CANCELED, null);
        assertEquals("업데이트가 취소 되었습니다.", ShadowToast.getTextOfLatestToast());
    }
}
