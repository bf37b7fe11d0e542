/*
 * Robolectric tests for the notification screen and the account button on the main toolbar. The
 * notification screen shows its title and an empty-state message and finishes on the home arrow;
 * the account button on MainActivity starts AccountActivity.
 */
package com.evnenix.yalliyalli.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.ui.account.AccountActivity;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Test
    public void showsTitleAndEmptyStateAndHomeArrowCloses() {
        // No backend is started here; the empty-state message is expected right after setup.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(activity.getString(R.string.notification),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPushNoti).getVisibility());
        assertEquals(activity.getString(R.string.account_no_notification),
                ((TextView) activity.findViewById(R.id.tvPushNoti)).getText().toString());
        // Simulates the toolbar's up arrow, which is delivered as the android.R.id.home menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainToolbarAccountButtonOpensAccount() throws Exception {
        // Started because MainActivity loads its home tab from the backend; it is stopped at the
        // end of the test.
        BackendServer server = Backend.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.btnAccount).performClick();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // The activity is torn down before the server stops.
        main.pause().stop().destroy();
        server.stop();
    }
}
