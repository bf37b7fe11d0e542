/*
 * Drives MainActivity's following tab against a local backend under Robolectric. Each test signs
 * in, opens the tab and runs the main looper until server answers have changed the views it
 * checks. With nothing followed, the tab shows its prompt and ChannelFollowFragment's list of four
 * channels, whose toggles follow and unfollow on the server. With channels followed, a row of them
 * plus a footer appears above LatestUpdateFragment. The last test checks that a rebuilt view and
 * answers arriving after leaving or stopping keep a single child list.
 */
package com.evnenix.yalliyalli.following;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evnenix.yalliyalli.ui.channel.ChannelActivityTest.followedOnServer;
import static com.evnenix.yalliyalli.ui.channel.ChannelActivityTest.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.ui.channel.ChannelActivity;
import com.evnenix.yalliyalli.ui.channel.ChannelFollowFragment;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FollowingFragmentTest {
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private String auth;

    @Before
    public void setUp() throws Exception {
        // The backend starts first, so its server address is set before signIn runs.
        server = Backend.start();
        auth = signIn();
    }

    @After
    public void tearDown() {
        // Every test opens the tab, so controller is set by the time this runs; the activity is
        // destroyed before the server stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    private FollowingFragment openFollowingTab() {
        // setup takes the new MainActivity through create, start and resume, as a launch would.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.following).performClick();
        // The click only queues the tab switch, so the test waits on the main looper until
        // main_replacer holds a FollowingFragment.
        Backend.await(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.main_replacer) instanceof FollowingFragment);
        return (FollowingFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_replacer);
    }

    /**
     * The child fragment in follow_linear is the channel list when nothing is followed, and the
     * latest list otherwise.
     */
    private static Fragment shownBelow(FollowingFragment following) {
        return following.getChildFragmentManager().findFragmentById(R.id.follow_linear);
    }

    /**
     * getChildAt counts laid-out rows, so row matches the adapter position only while the list
     * sits at its top.
     */
    private static ToggleButton toggle(ChannelFollowFragment channels, int row) {
        RecyclerView list = channels.requireView().findViewById(R.id.rvChannelFollow);
        return list.getChildAt(row).findViewById(R.id.btn_follow);
    }

    @Test
    public void withNoneFollowedThePromptAndChannelListFollowOnServer() {
        FollowingFragment following = openFollowingTab();
        Backend.await(() -> shownBelow(following) instanceof ChannelFollowFragment
                && ((ChannelFollowFragment) shownBelow(following)).getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, following.getIvChannelAdd().getVisibility());
        assertEquals(View.VISIBLE, following.getTvFollowingInfo().getVisibility());
        // With nothing followed, the row of followed channels is gone and the prompt shows
        // instead.
        assertEquals(View.GONE, following.getRvFolloingChannels().getVisibility());

        ChannelFollowFragment channels = (ChannelFollowFragment) shownBelow(following);
        // Four children means every row is laid out, so index 1 is the second channel.
        Backend.await(() -> ((RecyclerView) channels.requireView().findViewById(R.id.rvChannelFollow)).getChildCount() == 4);
        View second = ((RecyclerView) channels.requireView().findViewById(R.id.rvChannelFollow)).getChildAt(1);
        assertEquals("Drama Lines", ((TextView) second.findViewById(R.id.tv_channel_title)).getText().toString());
        toggle(channels, 1).performClick();
        // Channels come newest first, as 4, 3, 2, 1, so row 1 is channel 3 and tapping it leaves
        // the server list as just 3.
        Backend.await(() -> followedOnServer(auth).equals(List.of(3)));
        toggle(channels, 1).performClick();
        // The same toggle tapped again unfollows, leaving the server list empty.
        Backend.await(() -> followedOnServer(auth).isEmpty());
    }

    @Test
    public void followedChannelsShowInARowWithLatestContentsAndAddFooter() throws Exception {
        // execute runs the call synchronously, so channels 1 and 3 are followed before the tab
        // opens.
        ApiClient.INSTANCE.channelService().follow(auth, 1, "").execute();
        ApiClient.INSTANCE.channelService().follow(auth, 3, "").execute();
        FollowingFragment following = openFollowingTab();
        RecyclerView row = following.getRvFolloingChannels();
        // Three children are the two followed channels plus the footer at index 2.
        Backend.await(() -> row.getChildCount() == 3);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Korean Daily", ((TextView) row.getChildAt(0).findViewById(R.id.tvChannelTitle)).getText().toString());
        assertEquals("Drama Lines", ((TextView) row.getChildAt(1).findViewById(R.id.tvChannelTitle)).getText().toString());

        // Latest contents of the followed channels, newest first, 10 a page
        Backend.await(() -> shownBelow(following) instanceof LatestUpdateFragment
                && ((LatestUpdateFragment) shownBelow(following)).getAdapter().getItemCount() == 10);
        RecyclerView latest = shownBelow(following).requireView().findViewById(R.id.rvSubtitles);
        Backend.await(() -> latest.getChildCount() > 0);
        // The newest of those contents belongs to Drama Lines, so it heads the list.
        assertEquals("Drama Lines", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_note)).getText().toString());

        row.getChildAt(0).performClick();
        // Tapping the first channel records a ChannelActivity start for channel 1 rather than
        // launching it.
        Intent channel = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(1, channel.getIntExtra("channelId", 0));

        // The footer opens the channel list, whose toggles show what is followed
        row.getChildAt(2).performClick();
        Backend.await(() -> shownBelow(following) instanceof ChannelFollowFragment
                && ((RecyclerView) shownBelow(following).requireView().findViewById(R.id.rvChannelFollow)).getChildCount() == 4);
        ChannelFollowFragment channels = (ChannelFollowFragment) shownBelow(following);
        // Newest channel first: 4, 3, 2, 1
        assertTrue(toggle(channels, 1).isChecked() && toggle(channels, 3).isChecked());
        assertTrue(!toggle(channels, 0).isChecked() && !toggle(channels, 2).isChecked());
    }

    /** Taps a bottom tab and runs its fragment transaction at once, before any answer arrives. */
    private void tap(int tab) {
        controller.get().findViewById(tab).performClick();
        // Running the pending transaction at once swaps the fragment synchronously, so the next
        // tap acts on the new tab.
        controller.get().getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void aRecreatedViewKeepsOneLatestListAndLateAnswersChangeNothing() throws Exception {
        ApiClient.INSTANCE.channelService().follow(auth, 1, "").execute();
        FollowingFragment following = openFollowingTab();
        Backend.await(() -> shownBelow(following) instanceof LatestUpdateFragment);
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view while
        // keeping the same fragment instance.
        controller.get().getSupportFragmentManager().beginTransaction().detach(following).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(following).commitNow();
        Backend.awaitAnswers();
        // One child fragment shows the rebuilt view did not add a second latest list.
        assertEquals(1, following.getChildFragmentManager().getFragments().size());

        // The server answers only after the tab was left, or after the screen stopped
        synchronized (server) {
            // Home, following, home leaves the tab again before any answer to its requests can be
            // handled.
            tap(R.id.home);
            tap(R.id.following);
            tap(R.id.home);
        }
        Backend.awaitAnswers();
        synchronized (server) {
            tap(R.id.following);
            // Pausing and stopping here means the tab's answers arrive while the activity is
            // stopped.
            controller.pause().stop();
        }
        Backend.awaitAnswers();
        // After restart and resume, the tab must still show its latest list.
        controller.restart().resume();
        Backend.await(() -> shownBelow(following) instanceof LatestUpdateFragment);
    }
}
