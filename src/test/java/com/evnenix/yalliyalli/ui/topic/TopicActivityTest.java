/*
 * Robolectric test of the topic screen for topicId 101, against a backend the test starts and
 * stops itself. The test waits for the three content rows and checks the topic name and the second
 * row's sentence. Tapping that row must start ContentActivity with contentId 1002, and the
 * toolbar's home item must finish the screen.
 */
package com.evnenix.yalliyalli.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.Backend;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.ui.content.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicActivityTest {
    @Test
    public void topicScreenShowsTheNameAndEveryContentWhichOpensOnTap() throws Exception {
        BackendServer server = Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topicId", 101);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        RecyclerView list = topic.findViewById(R.id.rvSubtitles);
        // Rows are bound only after the asynchronous reply, so the test polls until all three are
        // laid out.
        Backend.await(() -> list.getChildCount() == 3);
        assertEquals("Greetings", ((TextView) topic.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("오랜만이에요 잘 지냈어요", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(1).performClick();
        // Returns the intent started by the tap, or null if the tap started nothing.
        Intent content = shadowOf(topic).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(1002, content.getIntExtra("contentId", 0));
        // android.R.id.home is the toolbar's up button; selecting it must finish the activity.
        shadowOf(topic).clickMenuItem(android.R.id.home);
        assertTrue(topic.isFinishing());
        server.stop();
    }
}
