/*
 * Checks the page counting of EndlessScrollListener with a LinearLayoutManager whose item count
 * and last visible position are read from two fields. Each scroll sets those fields and calls
 * onScrolled; the pages passed to onLoadMore are collected and compared at the end.
 */
package com.evnenix.yalliyalli.ui.components;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    /**
     * Read by the overridden getItemCount and findLastVisibleItemPosition, so each scroll step can
     * set the list's size and position directly.
     */
    private int itemCount;
    private int lastVisible;

    @Test
    public void pagesCountUpOncePerGrowthAndResetStartsOver() {
        LinearLayoutManager layout = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return itemCount;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        };
        List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
                pages.add(page);
            }
        };
        scroll(listener, 10, 2);  // far from the end
        scroll(listener, 10, 6);  // near the end: page 1
        scroll(listener, 10, 9);  // still loading, the list has not grown
        scroll(listener, 20, 16); // grown and near the end: page 2
        listener.resetState();
        scroll(listener, 10, 6);  // a new list counts from 1 again
        assertEquals(Arrays.asList(1, 2, 1), pages);
    }

    private void scroll(EndlessScrollListener listener, int count, int last) {
        itemCount = count;
        lastVisible = last;
        // A null RecyclerView and a downward dy of 1: the listener must rely only on the layout
        // manager for these scrolls.
        listener.onScrolled(null, 0, 1);
    }
}
