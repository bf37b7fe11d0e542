/*
 * Seeds a local backend with plays and likes for one device id, then opens MainActivity's history
 * tab and checks the dated lists under its history and liked chips. Each test starts its own
 * BackendServer and stores DEVICE as the Firebase token, so the app's requests and the direct
 * service calls in play and like name the same device. twoDaysAgo uses reflection to give an entry
 * in the server's private maps an older day. tap runs the pending fragment transactions of both
 * the activity and the tab fragment, so fragment state can be checked before any server answer
 * lands.
 */
package com.evnenix.yalliyalli.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.fragments.LikedSubtitlesFragment;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.network.service.DataService;
import com.evnenix.yalliyalli.ui.content.ContentActivity;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryFragmentTest {
    /**
     * The same id goes three ways: into shared preferences as the Firebase token, as the device
     * argument of play and like, and into the "device:" key that twoDaysAgo looks up. All three
     * must match or the edits miss the app's entries.
     */
    private static final String DEVICE = "device-history";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, so plays and likes from one test never show in another;
        // tearDown stops it.
        server = Backend.start();
        App.companion.getSharedPreference().setFirebaseToken(DEVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The token becomes the request's auth value: callers pass an empty string for a device-only
     * play, or "token " plus a user token for a signed-in one. Each call asserts a successful HTTP
     * answer, so a failed seed stops the test before the UI is checked.
     */
    private static void play(String token, int contentId) throws Exception {
        DataService service = ApiClient.INSTANCE.dataService();
        // Java reaches a Kotlin interface method body through DefaultImpls; execute() runs the
        // call synchronously on this thread.
        assertEquals(true, DataService.DefaultImpls.sendContentLog(service, token, DEVICE, null, contentId, 4, null).execute().isSuccessful());
    }

    /**
     * Builds the date as the screen's title should show it, using the locale's best pattern for a
     * month/day/year skeleton, so the comparison holds under any default locale.
     */
    private static String today() {
        return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")).format(new Date());
    }

    /** Moves the server's record of that view or like two days back. */
    @SuppressWarnings("unchecked")
    private void twoDaysAgo(String log, int contentId) throws ReflectiveOperationException {
        // The field is chosen by name ("views" or "likes") and maps a device key to content id to
        // time in milliseconds. 2 * 86_400_000 = 172,800,000 ms, exactly two days. The inner map
        // must already exist for this device, so call this only after a play or like; otherwise
        // get() returns null and put() throws.
        Field field = BackendServer.class.getDeclaredField(log);
        field.setAccessible(true);
        // Holding the server object's monitor keeps this edit from running alongside other code
        // that locks the same server.
        synchronized (server) {
            ((Map<String, Map<Integer, Long>>) field.get(server)).get("device:" + DEVICE).put(contentId, System.currentTimeMillis() - 2 * 86_400_000L);
        }
    }

    /**
     * Null until the history tab's list has been inflated, which is why the waits below check for
     * null before counting children.
     */
    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.rvSubtitles);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void historyChipListsPlayedContentsAndLikedChipLikedOnesTitledWithTheDate() throws Exception {
        // Two plays (1002 and 2001) and two likes (4001 and 3001), all made today before one of
        // each is moved back.
        play("", 1002);
        play("", 2001);
        ApiClient.INSTANCE.dataService().like("", 4001, DEVICE, new HashMap<>()).execute();
        ApiClient.INSTANCE.dataService().like("", 3001, DEVICE, new HashMap<>()).execute();
        // An older day is a second entry of the same page; its items show too, under the newest date
        twoDaysAgo("views", 1002);
        twoDaysAgo("likes", 4001);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.review).performClick();
        // Row 0 must be the content played today: its click below starts content 2001, while 1002,
        // moved two days back, sorts after it. The title still shows today's date even though the
        // list spans two days.
        Backend.await(() -> list(activity) != null && list(activity).getChildCount() == 2);
        assertEquals(today(), text(activity.getWindow().getDecorView(), R.id.tvTitle));
        View newest = list(activity).getChildAt(0);
        assertEquals("Seoul Travel", text(newest, R.id.tv_note));
        assertEquals("Korean Daily", text(list(activity).getChildAt(1), R.id.tv_note));

        // A row click starts ContentActivity with the row's content id in the "contentId" extra.
        newest.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2001, started.getIntExtra("contentId", 0));

        activity.findViewById(R.id.btnLiked).performClick();
        // Right after the chip click the list may still hold the two history rows, so a count of 2
        // alone would pass too early; the first row's text tells the liked list apart.
        Backend.await(() -> list(activity) != null && list(activity).getChildCount() == 2
                && text(list(activity).getChildAt(0), R.id.tv_note).equals("Drama Lines"));
        assertEquals("Food Talk", text(list(activity).getChildAt(1), R.id.tv_note));
        assertEquals(today(), text(activity.getWindow().getDecorView(), R.id.tvTitle));
        controller.pause().stop().destroy();
    }

    /** Taps a tab or chip and runs the fragment transaction it commits at once, before any answer arrives. */
    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The chip swaps a child fragment inside the tab fragment, so that fragment's own manager
        // needs flushing as well as the activity's.
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.main_replacer);
        tab.getChildFragmentManager().executePendingTransactions();
    }

    @Test
    public void anEmptyLikedPageIsAskedForAgainAndAnswersAfterLeavingAreDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tap(activity, R.id.review);
        // The first list is the base of the tab, not an entry that Back could take away
        Fragment history = activity.getSupportFragmentManager().findFragmentById(R.id.main_replacer);
        assertEquals(0, history.getChildFragmentManager().getBackStackEntryCount());
        tap(activity, R.id.btnLiked);
        // Lets the empty first liked page come back before any like exists.
        Backend.awaitAnswers();
        ApiClient.INSTANCE.dataService().like("", 3001, DEVICE, new HashMap<>()).execute();
        // Page 1 came back empty, so the next load asks for page 1 again
        ((LikedSubtitlesFragment) history.getChildFragmentManager().findFragmentById(R.id.history_linear)).loadNextPage();
        Backend.await(() -> list(activity).getChildCount() == 1);

        // Leaving the tab before the liked or the viewed contents come leaves nothing to update
        play("", 1002);
        // Each tab switch is flushed at once, so the history fragment is gone before the answers
        // its visit started can arrive.
        tap(activity, R.id.home);
        tap(activity, R.id.review);
        tap(activity, R.id.home);
        // No assertion follows: the run passes as long as nothing throws while late answers reach
        // fragments that have already been left.
        Backend.awaitAnswers();
        tap(activity, R.id.review);
        tap(activity, R.id.btnHistory);
        tap(activity, R.id.home);
        Backend.awaitAnswers();
        controller.pause().stop().destroy();
    }

    @Test
    public void aSignedInUserSeesThePlaysRecordedWithTheirToken() throws Exception {
        // Signs in the seed user and stores the token where the app reads it, so the history tab
        // asks as that user.
        String token = ApiClient.INSTANCE.userService().signIn("test@example.com", "password1").execute().body().getToken();
        App.companion.getSharedPreference().setPreference("user_token", token);
        play("", 1002);
        // One play without a token and one with it; the history list below has a single row, so
        // the device-only play is not listed for the signed-in user.
        play("token " + token, 4001);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.review).performClick();
        // The chip only exists once the history tab's view has been built after the click.
        Backend.await(() -> activity.findViewById(R.id.btnHistory) != null);
        activity.findViewById(R.id.btnHistory).performClick();
        Backend.await(() -> list(activity) != null && list(activity).getChildCount() == 1);
        assertEquals("Food Talk", text(list(activity).getChildAt(0), R.id.tv_note));
        controller.pause().stop().destroy();
    }
}
