/*
 * Robolectric tests for the home fragment's topic list in MainActivity against a local backend,
 * with a fixed screen size. Setup waits until more than one row is laid out. The first test checks
 * the rows, their channel strip and the screens that rows and cards open. The second checks
 * paging: scrolling near the end fetches the next page, a category chip reloads from page one, and
 * a late page for the previous category is ignored. Which pages were fetched is read from the
 * fragment's log.
 */
package com.evnenix.yalliyalli.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.channel.adapter.DarkContentAdapter;
import com.evnenix.yalliyalli.ui.channel.ChannelActivity;
import com.evnenix.yalliyalli.ui.content.ContentActivity;
import com.evnenix.yalliyalli.ui.topic.TopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import backend.BackendServer;

/**
 * The fixed width, height and density make the laid-out rows and cards the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainFragmentTest {
    private BackendServer server;
    private ActivityController<MainActivity> main;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        list = main.get().findViewById(R.id.rvMainList);
        // Waiting for more than one child means that at least the first two rows, which the first
        // test reads, are laid out.
        Backend.await(() -> list.getChildCount() > 1);
    }

    @After
    public void close() {
        main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void homeShowsTopicRowsWhoseCardsStripAndRowOpenTheirScreens() {
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Greetings", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        ViewPager2 pager = row.findViewById(R.id.vpChannel);
        assertTrue(pager.getAdapter() instanceof DarkContentAdapter);
        // Only the first row uses the dark card adapter; the second row uses a different one.
        assertFalse(((ViewPager2) list.getChildAt(1).findViewById(R.id.vpChannel)).getAdapter() instanceof DarkContentAdapter);
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, whose first child
        // is the first channel card.
        View card = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals("Korean Daily", ((TextView) card.findViewById(R.id.tv_channel_title)).getText().toString());

        card.performClick();
        Intent content = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        // These IDs come from the backend's first topic and its first card.
        assertEquals(1001, content.getIntExtra("contentId", 0));
        assertEquals(101, content.getIntExtra("topicId", 0));
        // Clicking the channel area inside a card opens the channel rather than the content.
        card.findViewById(R.id.layout_channel).performClick();
        Intent channel = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(1, channel.getIntExtra("channelId", 0));
        row.performClick();
        Intent topic = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(101, topic.getIntExtra("topicId", 0));
    }

    @Test
    public void scrollingNearTheEndAddsTheNextPageAndAChipReloadsFromPageOne() throws Exception {
        // Page two of category 10001 must not be fetched before scrolling, so its later appearance
        // is caused by the scroll.
        assertFalse(asked(10001, 2));
        list.scrollToPosition(9);
        // Scrolling to the last of the ten rows triggers the next page; the count becomes 11, the
        // first page plus one topic from page two.
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(asked(10001, 2));

        main.get().findViewById(R.id.chipCategory10002).performClick();
        // The chip replaces the list with page one of its category, which has six topics.
        Backend.await(() -> asked(10002, 1) && list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(0);
        // After scrolling back, the first row is the new category's first topic.
        Backend.await(() -> "Shopping".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));

        // A later page of the category checked before comes after the switch and is dropped
        Fragment home = main.get().getSupportFragmentManager().findFragmentById(R.id.main_replacer);
        // The private fetchTopics is called by reflection with the old category and page 2, as if
        // that request had been sent before the switch and answered after it.
        Method fetchTopics = MainFragment.class.getDeclaredMethod("fetchTopics", View.class, int.class, int.class);
        fetchTopics.setAccessible(true);
        fetchTopics.invoke(home, home.requireView(), 10001, 2);
        // Once all answers are in, the count is still six because the stale page was dropped.
        Backend.awaitAnswers();
        assertEquals(6, list.getAdapter().getItemCount());

        main.get().findViewById(R.id.chipCategory10003).performClick();
        // Category 10003 has no topics, so the list empties and the no-result view shows.
        Backend.await(() -> main.get().findViewById(R.id.noResult).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Whether the topics of the category came back for that page (MainFragment logs each answer with its URL). */
    private static boolean asked(int category, int page) {
        // The trailing ampersand keeps page 1 from matching "page_count=10", and the "code=200"
        // part means only successful answers count.
        return ShadowLog.getLogsForTag("FragmentMain").stream().anyMatch(log -> log.msg.contains("/category/" + category
                + "/topics?") && log.msg.contains("page_count=" + page + "&") && log.msg.contains("code=200"));
    }
}
