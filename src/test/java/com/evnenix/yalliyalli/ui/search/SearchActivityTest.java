/*
 * Robolectric tests of the search-results screen, run against a backend server that setUp starts
 * and tearDown stops for every test, with the stored Firebase token set to "device-search". Each
 * test opens SearchActivity through search(), which passes the keyword as the "keyword" extra.
 * Results load asynchronously, so each test polls with Backend.await until the lists have drawn,
 * then checks views and the "search_history" JSON array in the app's shared preferences. The tests
 * cover paging of topics and channels, switching between the search and results fragments,
 * trimming of the history, and recreation of the screen. Each test destroys its own controller
 * before tearDown stops the server.
 */
package com.evnenix.yalliyalli.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server.
     */
    private BackendServer server;
    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        // The tests seed and read the "search_history" key in this file; mode 0 is
        // Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("com.evnenix.yalliyalli", 0);
        // Set before any activity is built, so the screen can read it during setup.
        App.companion.getSharedPreference().setFirebaseToken("device-search");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs the activity through create, start, resume and visible; the caller must destroy
     * the returned controller itself.
     */
    private ActivityController<SearchActivity> search(String keyword) {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(context, SearchActivity.class).putExtra("keyword", keyword)).setup();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if root has no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * With "ing" there are 5 topics and 2 channels. The screen shows only the first 4 topics, so
     * the button reads "View more (1)" for the 5 - 4 = 1 hidden topic. Both channels fit, so the
     * channel show-more button stays gone.
     */
    @Test
    public void resultsShowFourOfEachTitledWithTotalsAndViewMoreReloadsAll() throws Exception {
        ActivityController<SearchActivity> controller = search("ing");
        SearchActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Waits until the channel list exists and both lists have laid out their first rows,
        // because the replies arrive on other threads.
        Backend.await(() -> activity.findViewById(R.id.rvChannels) != null
                && ((RecyclerView) activity.findViewById(R.id.rvResults)).getChildCount() == 4
                && ((RecyclerView) activity.findViewById(R.id.rvChannels)).getChildCount() == 2);
        RecyclerView topics = activity.findViewById(R.id.rvResults);
        assertEquals("5 Titles", text(root, R.id.tvResultTitle));
        assertEquals("2 Channels", text(root, R.id.tvChannels));
        assertEquals("Tasting", text(topics.getChildAt(0), R.id.tv_title));
        // findViewById on the list returns the first matching row view, so this checks the first
        // channel's title.
        assertEquals("Food Talk", text(activity.findViewById(R.id.rvChannels), R.id.tv_channel_title));
        assertEquals(View.GONE, activity.findViewById(R.id.btnShowMoreChannels).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.groupNoResult).getVisibility());
        // The keyword just searched is stored at index 0 of the history array.
        assertEquals("ing", new JSONArray(preferences.getString("search_history", "[]")).getString(0));

        TextView viewMore = activity.findViewById(R.id.btnShowMoreResults);
        assertTrue(viewMore.isShown());
        assertEquals("View more (1)", viewMore.getText().toString());
        // The click loads the one remaining topic, after which the list holds 5 rows and the
        // button hides.
        viewMore.performClick();
        Backend.await(() -> topics.getChildCount() == 5);
        assertEquals(View.GONE, viewMore.getVisibility());

        // the toolbar's search button switches to the search page and back to the results
        View toggle = activity.findViewById(R.id.btnSearch);
        // The first click shows SearchFragment and the second click returns to
        // SearchResultsFragment; each switch is awaited before the next step.
        toggle.performClick();
        Backend.await(() -> activity.getCurrentFragment() instanceof SearchFragment);
        assertTrue(activity.findViewById(R.id.etSearch).isShown());
        toggle.performClick();
        Backend.await(() -> activity.getCurrentFragment() instanceof SearchResultsFragment);
        // Destroys the activity before tearDown stops the server.
        controller.pause().stop().destroy();
    }

    /**
     * Seeds a full history k0..k19 with k0 newest. "zzz" is inserted at index 0, k0..k18 shift to
     * 1..19, and k19 falls off. That leaves 20 entries with k18 last.
     */
    @Test
    public void noMatchShowsTheNoResultGroupAndHistoryKeepsTwentyNewestFirst() throws Exception {
        JSONArray old = new JSONArray();
        for (int i = 0; i < 20; i++) {
            old.put("k" + i);
        }
        // commit() writes synchronously, so the activity sees the seeded history when it starts.
        preferences.edit().putString("search_history", old.toString()).commit();
        ActivityController<SearchActivity> controller = search("zzz");
        SearchActivity activity = controller.get();
        // "zzz" matches nothing, so the test waits for the no-result message once the asynchronous
        // reply has been handled.
        Backend.await(() -> activity.findViewById(R.id.groupNoResult) != null
                && activity.findViewById(R.id.tvNoResult).isShown());

        JSONArray history = new JSONArray(preferences.getString("search_history", "[]"));
        assertEquals(20, history.length());
        assertEquals("zzz", history.getString(0));
        assertEquals("k18", history.getString(19));
        controller.pause().stop().destroy();
    }

    /**
     * After recreate(), the new activity instance searches again from its keyword extra and must
     * show 4 rows with a total of 5.
     */
    @Test
    public void aRecreatedScreenSearchesItsKeywordAgainAndAnswersAfterLeavingAreDropped() throws Exception {
        ActivityController<SearchActivity> controller = search("ing");
        Backend.awaitAnswers();
        controller.recreate();
        // Checks the adapter's item count rather than laid-out children, so the check passes once
        // the data are bound.
        Backend.await(() -> ((RecyclerView) controller.get().findViewById(R.id.rvResults)).getAdapter().getItemCount() == 4);
        assertEquals("5 Titles", text(controller.get().getWindow().getDecorView(), R.id.tvResultTitle));

        // The server answers only once the screen is gone
        synchronized (server) {
            search("ing").pause().stop().destroy();
        }
        // Lets the held reply arrive after the screen is gone; the test fails if handling that
        // late reply throws.
        Backend.awaitAnswers();
        controller.pause().stop().destroy();
    }
}
