/*
 * Robolectric test of the search tab in MainActivity, run against a backend that is started before
 * the test and stopped after it, with the stored Firebase token set to "device-search". The test
 * opens the tab and waits for the suggested channels and subtitles to draw, then checks the
 * headings, the categories and the first rows. It follows a channel and confirms the follow by
 * querying the follows endpoint directly through ApiClient. It checks that an empty search starts
 * nothing, while a typed keyword starts SearchActivity with that keyword. It also checks that
 * detaching and reattaching the tab keeps its four child fragments.
 */
package com.evnenix.yalliyalli.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.ChannelsResponse;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchFragmentTest {
    /**
     * Created in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        App.companion.getSharedPreference().setFirebaseToken("device-search");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchTabShowsItsPartsAndOpensSearchForTheTypedKeyword() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Opens the search tab. Its lists load asynchronously, hence the await that follows.
        activity.findViewById(R.id.search).performClick();
        // The first page holds 3 suggested channels and 10 subtitle rows, while the subtitle
        // heading reports 11 in total, one more than a first page.
        Backend.await(() -> activity.findViewById(R.id.rvSubtitles) != null
                && ((RecyclerView) activity.findViewById(R.id.rvChannelFollow)).getChildCount() == 3
                && ((RecyclerView) activity.findViewById(R.id.rvSubtitles)).getChildCount() == 10);
        RecyclerView channels = activity.findViewById(R.id.rvChannelFollow);
        RecyclerView subtitles = activity.findViewById(R.id.rvSubtitles);

        // Searches the whole search layout for a shown text equal to "Situations", wherever it
        // sits in the hierarchy.
        assertTrue(shows(activity.findViewById(R.id.search_linear), "Situations"));
        RecyclerView categories = activity.findViewById(R.id.rvCategories);
        // Uses the adapter count because rows below the 640dp-tall screen need not be laid out as
        // children.
        assertEquals(11, categories.getAdapter().getItemCount());
        View firstCategory = categories.getChildAt(0);
        assertEquals("Celeb", ((TextView) firstCategory.findViewById(R.id.tvCategory)).getText().toString());
        assertTrue(((ImageView) firstCategory.findViewById(R.id.ivCategory)).getDrawable() != null);
        assertEquals("Food Talk", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_channel_title)).getText().toString());
        assertEquals("11 Subtitles", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Korean Daily", ((TextView) subtitles.getChildAt(0).findViewById(R.id.tv_note)).getText().toString());

        // the follow toggle of a suggested channel follows it for this device
        ToggleButton follow = channels.getChildAt(0).findViewById(R.id.btn_follow);
        follow.performClick();
        // Each poll makes a real HTTP request, so the follow is confirmed on the server and not
        // just in the toggle's state.
        Backend.await(() -> followedChannels() == 1);
        assertTrue(follow.isChecked());

        EditText input = activity.findViewById(R.id.etSearch);
        // With the field still empty, the search action must start nothing; getNextStartedActivity
        // returns null when no intent was queued.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());
        input.setText("Seoul");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity also removes the intent from the queue, so each started activity
        // can be read only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Seoul", started.getStringExtra("keyword"));

        // A recreated view keeps its four parts, and a recreated screen brings them back
        Fragment searchTab = activity.getSupportFragmentManager().findFragmentById(R.id.main_replacer);
        // Detaching and attaching rebuilds the tab's view while the fragment instance stays the
        // same.
        activity.getSupportFragmentManager().beginTransaction().detach(searchTab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(searchTab).commitNow();
        // Runs any pending child transactions so the count below sees their result.
        searchTab.getChildFragmentManager().executePendingTransactions();
        // Exactly four, so reattaching neither drops the child fragments nor adds a second set.
        assertEquals(4, searchTab.getChildFragmentManager().getFragments().size());
        // Only needs to complete without throwing; nothing is asserted afterwards.
        controller.recreate();
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given text exactly. The loop
     * runs only for ViewGroups, so any other view that fails the first check returns false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the follows endpoint synchronously with execute() on the test thread, passing the same
     * "device-search" string set in setUp. It returns the number of channels on that page. An
     * IOException becomes an AssertionError, which fails the test from inside Backend.await.
     */
    private static int followedChannels() {
        try {
            ChannelsResponse body = ApiClient.INSTANCE.channelService()
                    .getFollows("", "en", 1, 10, "device-search").execute().body();
            return body.getList().size();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
