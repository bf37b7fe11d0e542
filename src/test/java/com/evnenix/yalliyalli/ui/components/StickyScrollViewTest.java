/*
 * Lays out a StickyScrollView by hand with a header between two plain views, scrolls to fixed
 * offsets and checks the header's translation and the stick and free callbacks. The header stays
 * in place until the scroll passes its top, then follows the scroll; scrolling back above it frees
 * it.
 */
package com.evnenix.yalliyalli.ui.components;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StickyScrollViewTest {
    @Test
    public void headerSticksOncePastTheTopAndIsFreedScrollingBack() {
        Context context = RuntimeEnvironment.getApplication();
        StickyScrollView scroll = new StickyScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View header = new View(context);
        // Content layout: a 100 px view, then the 50 px header at top 100, then 2000 px more, in a
        // 500 px high viewport.
        content.addView(new View(context), new LinearLayout.LayoutParams(100, 100));
        content.addView(header, new LinearLayout.LayoutParams(100, 50));
        content.addView(new View(context), new LinearLayout.LayoutParams(100, 2000));
        scroll.addView(content);
        List<String> heard = new ArrayList<>();
        scroll.setHeader(header);
        scroll.setStickListener(v -> { heard.add("stick"); return Unit.INSTANCE; });
        scroll.setFreeListener(v -> { heard.add("free"); return Unit.INSTANCE; });
        // Measured and laid out by hand so the header's top is 100 before any scroll; without it
        // every position would be 0.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 500);

        // 60 is above the header's top of 100, so there is no translation and no callback.
        scroll.scrollTo(0, 60);
        assertEquals(0f, header.getTranslationY(), 0f);
        scroll.scrollTo(0, 150);
        // 150 − 100 = 50: the translation keeps the header's visible top at the scroll offset.
        assertEquals(50f, header.getTranslationY(), 0f);
        scroll.scrollTo(0, 400);
        assertEquals(300f, header.getTranslationY(), 0f);
        // 400 − 100 = 300; only one stick callback was heard for two scrolls past the top.
        assertEquals(List.of("stick"), heard);

        scroll.scrollTo(0, 40);
        assertEquals(0f, header.getTranslationY(), 0f);
        // Back to 40, above 100, the translation returns to 0 and the free callback fires once.
        assertEquals(List.of("stick", "free"), heard);
    }
}
