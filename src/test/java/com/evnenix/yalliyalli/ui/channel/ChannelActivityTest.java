/*
 * Drives ChannelActivity for seed channel 1 against a local backend, signed in as the seed user
 * before each test. It checks the header counts, the titles and subtitles tabs with their paging,
 * the follow toggle as recorded on the server, the sticky header while scrolling, and a title row
 * rebound to a topic with no contents. signIn and followedOnServer are public static so other
 * tests can reuse the stored login and the server-side follow check.
 */
package com.evnenix.yalliyalli.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.model.Channel;
import com.evnenix.yalliyalli.model.Topic;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.ui.topic.TopicActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelActivityTest {
    private BackendServer server;
    /**
     * The Authorization value from signIn, in the "token <token>" form the channel service expects
     * here.
     */
    private String auth;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        auth = signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs the seed user in and stores the token as LoginActivity does; returns the Authorization header. */
    public static String signIn() throws Exception {
        String token = ApiClient.INSTANCE.userService().signIn("test@example.com", "password1").execute().body().getToken();
        App.sharedPreference.setPreference("user_token", token);
        // The same token is stored under "user_token", so the activity's own requests run as this
        // user.
        return "token " + token;
    }

    /** The channel ids the server records as followed for that Authorization header. */
    public static List<Integer> followedOnServer(String auth) {
        List<Integer> ids = new ArrayList<>();
        try {
            // Reads only the first page of at most 100 follows, enough for the single channel
            // these tests follow.
            for (Channel c : ApiClient.INSTANCE.channelService().getFollows(auth, "en", 1, 100, "").execute().body().getList()) {
                ids.add(c.getChannelId());
            }
        } catch (java.io.IOException e) {
            // Rethrown unchecked so callers need no throws clause, including the conditions handed
            // to Backend.await.
            throw new AssertionError(e);
        }
        return ids;
    }

    private static ActivityController<ChannelActivity> open(int channelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("channelId", channelId);
        return Robolectric.buildActivity(ChannelActivity.class, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(ChannelActivity activity) {
        // Searches only inside channel_replacer, so the list found is the one in whichever tab
        // fragment fills it now.
        return activity.findViewById(R.id.channel_replacer).findViewById(R.id.rvSubtitles);
    }

    @Test
    public void channelScreenShowsHeaderTabsAndFollowsOnServer() throws Exception {
        ChannelActivity activity = open(1).get();
        // An empty title means the channel detail has not been shown yet; everything below depends
        // on it.
        Backend.await(() -> text(activity.getWindow().getDecorView(), R.id.tv_channel_title).length() > 0);
        assertEquals("Everyday Korean from short clips", text(activity.getWindow().getDecorView(), R.id.tv_channel_description));
        assertEquals("Korean Daily", text(activity.getWindow().getDecorView(), R.id.tv_channel_title));
        // The follower count starts at 0 because no test has followed the channel on this fresh
        // server.
        assertEquals("0 Followers |   5 Titles   |   11 Subtitles", text(activity.getWindow().getDecorView(), R.id.tv_channel_subs));

        // Titles tab: the channel's topics, each with its contents in a pager; a tap opens the topic
        Backend.await(() -> list(activity).getChildCount() == 5);
        View titles = activity.findViewById(R.id.channel_replacer);
        assertEquals("5 Titles", text(titles, R.id.tvTitle));
        View firstTopic = list(activity).getChildAt(0);
        assertEquals("Greetings", text(firstTopic, R.id.tv_title));
        // The first topic's pager holds one page per content of that topic: three.
        assertEquals(3, ((ViewPager2) firstTopic.findViewById(R.id.vpChannel)).getAdapter().getItemCount());
        firstTopic.performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(101, topic.getIntExtra("topicId", 0));

        // Subtitles tab: the channel's contents, first page of 10
        activity.findViewById(R.id.btnSubtitle).performClick();
        Backend.await(() -> text(activity.findViewById(R.id.channel_replacer), R.id.tvTitle).equals("11 Subtitles"));
        // The first subtitles page holds 10 of the channel's 11 contents; the eleventh needs a
        // scroll to the bottom.
        assertEquals(10, list(activity).getAdapter().getItemCount());

        // Follow toggle follows and unfollows on the server
        ToggleButton follow = activity.findViewById(R.id.btn_follow);
        assertFalse(follow.isChecked());
        // Follow, unfollow, follow: the server must end with the channel followed, which the
        // reopened screen below relies on.
        follow.performClick();
        Backend.await(() -> followedOnServer(auth).contains(1));
        follow.performClick();
        Backend.await(() -> followedOnServer(auth).isEmpty());
        follow.performClick();
        Backend.await(() -> followedOnServer(auth).contains(1));

        // Opened again, the toggle and the count show the server's state
        ChannelActivity again = open(1).get();
        Backend.await(() -> text(again.getWindow().getDecorView(), R.id.tv_channel_title).length() > 0);
        assertTrue(((ToggleButton) again.findViewById(R.id.btn_follow)).isChecked());
        // The count went from 0 to 1 after the net single follow.
        assertTrue(text(again.getWindow().getDecorView(), R.id.tv_channel_subs).startsWith("1 Followers"));
    }

    @Test
    public void bottomOfScrollLoadsNextPageUntilEmptyWhileHeaderSticks() {
        ChannelActivity activity = open(1).get();
        NestedScrollView scroll = activity.findViewById(R.id.stickyScrollView);
        View header = activity.findViewById(R.id.header_view);
        Backend.await(() -> list(activity).getChildCount() == 5);
        // Reaching the bottom of the titles list asks for the next page.
        scrollToBottom(scroll);
        // The header is pinned: its laid-out top plus its translation equals the scroll offset, so
        // it sits at the top edge of what is visible.
        assertEquals(scroll.getScrollY(), header.getTop() + (int) header.getTranslationY());
        // The second titles page is empty, so a toast reports it and the list keeps its 5 items.
        Backend.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("No more data", ShadowToast.getTextOfLatestToast());
        assertEquals(5, list(activity).getAdapter().getItemCount());
        scroll.scrollTo(0, 0);
        // Back at the top the header loses its translation.
        assertEquals(0f, header.getTranslationY(), 0f);

        // A recreated titles view starts again from the first page
        Fragment titles = activity.getSupportFragmentManager().findFragmentById(R.id.channel_replacer);
        // Detaching and attaching the tab fragment tears down and rebuilds its view; a count of 5
        // rather than 10 shows the rebuilt list loaded page 1 again instead of adding to old
        // items.
        activity.getSupportFragmentManager().beginTransaction().detach(titles).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(titles).commitNow();
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 5);

        activity.findViewById(R.id.btnSubtitle).performClick();
        Backend.await(() -> list(activity).getChildCount() == 10);
        scrollToBottom(scroll);
        // 10 items on page 1 plus the single item on page 2 gives 11.
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 11);
        scrollToBottom(scroll);
        // A third page is empty: a second toast appears and the count stays at 11.
        Backend.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(11, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aTitleRowBoundAgainToATopicWithoutContentsKeepsNoOtherPages() {
        ChannelActivity activity = open(1).get();
        Backend.await(() -> list(activity).getChildCount() == 5);
        ChannelAdapter.ViewHolder row = (ChannelAdapter.ViewHolder) list(activity).getChildViewHolder(list(activity).getChildAt(0));
        // Binds row 0, which already showed a topic with contents, to a topic with an empty
        // contents list, as recycling would.
        row.bind(new Gson().fromJson("{\"topic_id\": 9, \"topic\": \"Empty\", \"contents\": []}", Topic.class), 0);
        // No adapter is left on the pager, so the earlier topic's pages are not shown.
        assertEquals(null, row.getPager().getAdapter());
    }

    private static void scrollToBottom(NestedScrollView scroll) {
        // Waits for a layout pass so measured heights are current before computing the bottom.
        Backend.await(() -> !scroll.isLayoutRequested());
        // The largest scroll offset is the content's height minus the view's own height.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }
}
