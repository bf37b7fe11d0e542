/*
 * Robolectric tests for the dictionary screen, which is started with a "words" list and a
 * "currentIndex" extra. It builds one chip per word, checks the chip at the index and loads the
 * search address for that word into its WebView, and a chip click moves both the check and the
 * loaded address.
 */
package com.evnenix.yalliyalli.ui.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evnenix.yalliyalli.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
    /**
     * Search address prefix; each expected URL is this string followed by the selected word,
     * unencoded.
     */
    private static final String ADDRESS = "https://dict.naver.com/enkodict/#/search?query=";

    @Test
    public void chipsSelectTheWordTheWebViewLoads() {
        Intent intent = new Intent().putStringArrayListExtra("words", new ArrayList<>(Arrays.asList("안녕하다", "만나다", "반갑다")))
                .putExtra("currentIndex", 1);
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
        ChipGroup chips = activity.findViewById(R.id.chipGroup);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(3, chips.getChildCount());
        assertTrue(((Chip) chips.getChildAt(1)).isChecked());
        // getLastLoadedUrl reports only the most recent load, so this shows the last load followed
        // the index rather than the first word.
        assertEquals(ADDRESS + "만나다", shadowOf(webView).getLastLoadedUrl());

        chips.getChildAt(2).performClick();
        assertTrue(((Chip) chips.getChildAt(2)).isChecked());
        assertFalse(((Chip) chips.getChildAt(1)).isChecked());
        assertEquals(ADDRESS + "반갑다", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withoutWordsItStops() {
        // With no intent extras the words list is absent, and setup is expected to fail with a
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(DictionaryActivity.class).setup());
    }
}
