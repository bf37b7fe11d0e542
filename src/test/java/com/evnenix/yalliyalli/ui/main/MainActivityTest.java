/*
 * Robolectric tests for MainActivity against a local backend. They cover the double-back exit
 * rule, and check that a second or recreated main screen loads its own home list and search tab
 * while the first screen keeps its fragment.
 */
package com.evnenix.yalliyalli.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsCloses() throws Exception {
        BackendServer server = Backend.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first back press only shows the hint toast and starts the two-second window.
        main.get().onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        // Sleeping 2.1 seconds lets the window lapse, so the next press counts as a first press
        // again and only the third, right after it, closes the screen.
        Thread.sleep(2100);
        main.get().onBackPressed();
        assertFalse(main.get().isFinishing());
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aSecondOrRecreatedMainScreenShowsItsOwnTabs() throws Exception {
        BackendServer server = Backend.start();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the backend answer both screens' pending requests before the recreate.
        Backend.awaitAnswers();
        main.recreate();
        RecyclerView topics = main.get().findViewById(R.id.rvMainList);
        // After recreate the new instance must load the home list again; ten is the size of the
        // first page.
        Backend.await(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 10);
        main.get().findViewById(R.id.search).performClick();
        Backend.await(() -> main.get().findViewById(R.id.rvChannelFollow) != null);
        // The first screen still holds its own home fragment after the second was recreated.
        assertTrue(first.get().getSupportFragmentManager().findFragmentById(R.id.main_replacer).isAdded());
        main.pause().stop().destroy();
        first.pause().stop().destroy();
        server.stop();
    }
}
