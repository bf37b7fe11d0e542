/*
 * Opens ContentActivity for seed contents against a local backend and checks the detail, the like
 * and follow actions as seen by the server, the related topic list, the sentence pager with its
 * word chips, the dictionary intents, and playback logging. DEVICE is stored as the Firebase token
 * before each test, and get() sends the same id, so direct requests see the same likes and history
 * as the app. open() keeps its controller in a field for tearDown to close. Several tests read the
 * server's JSON as a string and check fragments of it.
 */
package com.evnenix.yalliyalli.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.fragments.TopicFragment;
import com.evnenix.yalliyalli.model.ContentDetail;
import com.evnenix.yalliyalli.model.Sentence;
import com.evnenix.yalliyalli.ui.channel.ChannelActivity;
import com.evnenix.yalliyalli.ui.dict.DictionaryActivity;
import com.google.android.exoplayer2.ui.PlayerView;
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
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentActivityTest {
    /**
     * Must match the Firebase token set in setUp, because get() sends it as device_id when reading
     * the server directly.
     */
    private static final String DEVICE = "content-device";
    private BackendServer server;
    /**
     * Holds only the last screen built by open(); tearDown destroys that one, so a test opening a
     * second screen has to close the first itself.
     */
    private ActivityController<ContentActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        App.companion.getSharedPreference().setFirebaseToken(DEVICE);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /** Opens the content as MainFragment's cards do and waits for its detail to show. */
    private ContentActivity open(int contentId, int topicId) {
        // An id of 0 means the "topicId" extra is left out entirely.
        Intent intent = new Intent().putExtra("contentId", contentId);
        if (topicId != 0) intent.putExtra("topicId", topicId);
        controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        ContentActivity activity = controller.get();
        // Every content opened here belongs to the "Korean Daily" channel, so its title showing
        // means the detail answer arrived.
        Backend.await(() -> text(activity, R.id.tv_channel_title).equals("Korean Daily"));
        return activity;
    }

    private static String text(ContentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks the server directly, as this device. */
    private String get(String path) {
        // The path must carry no query string of its own, since "?device_id=" is appended. Any
        // failure becomes an AssertionError, so this can run inside the conditions passed to
        // Backend.await.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path + "?device_id=" + DEVICE).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void detailLikeFollowChannelAndRelatedTopic() {
        ContentActivity activity = open(1001, 101);
        assertNotNull(((ImageView) activity.findViewById(R.id.ivChannelLogo)).getDrawable());
        assertEquals("0", text(activity, R.id.tv_like));
        ToggleButton follow = activity.findViewById(R.id.btn_follow);
        assertFalse(follow.isChecked());

        activity.findViewById(R.id.layout_like).performClick();
        // The screen count and the server's like_count, a string in its JSON, must both go 0 → 1 →
        // 0.
        Backend.await(() -> text(activity, R.id.tv_like).equals("1"));
        assertTrue(get("/yy/contents/1001").contains("\"like_count\":\"1\""));
        activity.findViewById(R.id.layout_like).performClick();
        Backend.await(() -> text(activity, R.id.tv_like).equals("0"));
        assertTrue(get("/yy/contents/1001").contains("\"like_count\":\"0\""));

        follow.performClick();
        // Follow state is read back from the server's channel detail for this device.
        Backend.await(() -> get("/yy/channels/1").contains("\"follow\":true"));
        follow.performClick();
        Backend.await(() -> get("/yy/channels/1").contains("\"follow\":false"));

        activity.findViewById(R.id.layout_channel).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(1, channel.getIntExtra("channelId", 0));

        // The related list lives in the fragment under content_replacer; topic 101 has three
        // contents.
        TopicFragment related = (TopicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_replacer);
        Backend.await(() -> related.getAdapter().getItemCount() > 0);
        assertEquals(3, related.getAdapter().getItemCount());
        assertEquals("Greetings", text(activity, R.id.tvExpandingTitle));
    }

    @Test
    public void pagerChipsTogglesAndDictionaryButton() throws Exception {
        ContentActivity activity = open(1001, 101);
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        View decor = activity.getWindow().getDecorView();
        // 360dp × 640dp at xhdpi (2×) is 720 × 1280 px. Laying out the window at that size lets
        // ViewPager2 lay out its first page, so a view holder exists to find.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Backend.await(() -> ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0) != null);
        // ViewPager2's first child is its inner RecyclerView, where the pages' view holders live.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("안녕하세요 만나서 반갑습니다", ((TextView) page.findViewById(R.id.tvSentenceKr)).getText().toString());
        assertEquals(2, pager.getAdapter().getItemCount());
        // The indicator has one child per sentence page: two.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());

        // By default only the first word is shown; chipThree fills the third slot and the longer
        // translation, and chipTwo then clears the third slot again.
        assertEquals("안녕하세요", text(activity, R.id.word_one));
        assertEquals("", text(activity, R.id.word_two));
        assertEquals("hello", text(activity, R.id.tv_word_trans));
        activity.findViewById(R.id.chipThree).performClick();
        assertEquals("반갑습니다", text(activity, R.id.word_three));
        assertEquals("hello meeting you glad", text(activity, R.id.tv_word_trans));
        activity.findViewById(R.id.chipTwo).performClick();
        assertEquals("만나서", text(activity, R.id.word_two));
        assertEquals("", text(activity, R.id.word_three));
        // false skips the smooth scroll so the page change, and the reset of the word slots to the
        // new sentence, apply at once.
        pager.setCurrentItem(1, false);
        assertEquals("저는", text(activity, R.id.word_one));
        assertEquals("I am a student", text(activity, R.id.tv_word_trans));
        activity.findViewById(R.id.chipOne).performClick();
        assertEquals("I", text(activity, R.id.tv_word_trans));
        // Back on page 0, so the page view taken earlier is the current one again.
        pager.setCurrentItem(0, false);

        page.findViewById(R.id.iv_repeat).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.wc_repeat).getVisibility());
        // The private contentData field is read by reflection to confirm the repeat click marked
        // sentence 0 as selected.
        Field data = ContentActivity.class.getDeclaredField("contentData");
        data.setAccessible(true);
        assertTrue(((ContentDetail) data.get(activity)).getSentences().get(0).isSelected());
        // Drill mode hides the sentence group and shows the drill group in the same page.
        page.findViewById(R.id.btnDrill).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.groupSentence).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.groupDrill).getVisibility());

        page.findViewById(R.id.iv_dictionary).performClick();
        Intent dictionary = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), dictionary.getComponent().getClassName());
        // The dictionary gets the dictionary forms of the sentence's words and starts at index 0.
        assertEquals(new ArrayList<>(Arrays.asList("안녕하다", "만나다", "반갑다")), dictionary.getStringArrayListExtra("words"));
        assertEquals(0, dictionary.getIntExtra("currentIndex", -1));
    }

    @Test
    public void aWordOpensTheDictionaryAtItsOwnEntry() {
        // 좀 has no dictionary entry, so the dictionary's words start at 깎아's.
        ContentActivity activity = open(1007, 103);
        activity.findViewById(R.id.chipThree).performClick();
        activity.findViewById(R.id.word_three).performClick();
        Intent dictionary = shadowOf(activity).getNextStartedActivity();
        // Counted in the dictionary's own word list, the third word is at index 1, not 2.
        assertEquals(new ArrayList<>(Arrays.asList("깎다", "주다")), dictionary.getStringArrayListExtra("words"));
        assertEquals(1, dictionary.getIntExtra("currentIndex", -1));
    }

    @Test
    public void aRecycledSentenceRowShowsItsOwnColourAndDictionaryButton() {
        Gson gson = new Gson();
        WordAdapter adapter = new WordAdapter(false);
        adapter.addItems(Arrays.asList(
                gson.fromJson("{\"sentence\":\"좀\",\"is_main\":true,\"words\":[{\"word\":\"좀\",\"dictionary_word\":[]}]}", Sentence.class),
                gson.fromJson("{\"sentence\":\"주세요\",\"words\":[{\"word\":\"주세요\",\"dictionary_word\":[{\"dictionary_word\":\"주다\"}]}]}", Sentence.class)));
        Context context = RuntimeEnvironment.getApplication();
        // One holder is bound to row 0 and then to row 1, as recycling does, so row 1 must undo
        // row 0's state.
        WordAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        // Row 0's only word has an empty dictionary_word list, so its dictionary button is hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_dictionary).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_dictionary).getVisibility());
        TextView sentence = holder.itemView.findViewById(R.id.tvSentenceKr);
        // Row 1 is not the main sentence, so the main row's colour and background must not carry
        // over.
        assertEquals(context.getColor(R.color.black), sentence.getCurrentTextColor());
        assertNull(sentence.getBackground());
    }

    @Test
    public void anAnswerAfterTheScreenClosedIsDropped() {
        ActivityController<ContentActivity> closed;
        // The server answers only once the screen is gone
        synchronized (server) {
            // The server's monitor is released only after create() and destroy() have both run.
            closed = Robolectric.buildActivity(ContentActivity.class, new Intent().putExtra("contentId", 1001)).create().destroy();
        }
        // The late answer is logged with a message starting "onResponse"; the player view must
        // still have no player, so the answer built nothing on the closed screen.
        Backend.await(() -> ShadowLog.getLogsForTag("ContentActivity").stream().anyMatch(log -> log.msg.startsWith("onResponse")));
        assertNull(((PlayerView) closed.get().findViewById(R.id.exo_player)).getPlayer());
    }

    @Test
    public void playingSendsTheContentPlayLogOnce() {
        ContentActivity activity = open(1001, 101);
        PlayerView playerView = activity.findViewById(R.id.exo_player);
        // 3 is ExoPlayer's STATE_READY; being ready alone must not log a play, as the next check
        // shows.
        Backend.await(() -> playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() == 3);
        assertFalse(get("/yy/history/contents").contains("\"content_id\":1001"));
        playerView.getPlayer().play();
        Backend.await(() -> get("/yy/history/contents").contains("\"content_id\":1001"));
        // Seeking back to 0 and playing on from the start.
        playerView.getPlayer().seekTo(0);
        Backend.await(() -> playerView.getPlayer().getPlaybackState() == 3);
        long settled = System.currentTimeMillis() + 500;
        // A fixed half-second lets any second log request arrive; view_count must still be 1.
        Backend.await(() -> System.currentTimeMillis() > settled);
        assertTrue(get("/yy/contents/1001").contains("\"view_count\":\"1\""));
    }

    @Test
    public void videoSourceShownOnlyWhenTheContentHasOne() {
        ContentActivity activity = open(1001, 101);
        // Content 1001 has a video source, shown with its title and a link button.
        assertEquals("Korean Daily ep.1 - YouTube", text(activity, R.id.tv_video_source));
        activity.findViewById(R.id.btn_video_source_link).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link opens with a plain ACTION_VIEW intent carrying the source's address.
        assertEquals("https://www.youtube.com/results?search_query=korean+greetings", link.getDataString());
        // Closed here because the next open() replaces the controller field, and tearDown closes
        // only the one it holds.
        controller.pause().stop().destroy();

        // Without a "topicId" extra the related list falls back to the content's own topic.
        ContentActivity other = open(1002, 0);
        // Content 1002 has no video source, so both views are gone.
        assertEquals(View.GONE, other.findViewById(R.id.tv_video_source).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.btn_video_source_link).getVisibility());
        Backend.await(() -> text(other, R.id.tvExpandingTitle).equals("Greetings"));
    }

    @Test
    public void refusedLikeLeavesTheCount() {
        // With an empty device token the server refuses the like.
        App.companion.getSharedPreference().setFirebaseToken("");
        ContentActivity activity = open(1002, 101);
        activity.findViewById(R.id.layout_like).performClick();
        long answered = System.currentTimeMillis() + 1000;
        // Nothing on screen changes on a refusal, so a fixed second is waited instead of a
        // condition.
        Backend.await(() -> System.currentTimeMillis() > answered);
        assertEquals("0", text(activity, R.id.tv_like));
        // Both the screen and the server still show 0 likes.
        assertTrue(get("/yy/contents/1002").contains("\"like_count\":\"0\""));
    }
}
