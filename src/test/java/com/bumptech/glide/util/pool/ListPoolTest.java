package com.bumptech.glide.util.pool;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListPoolTest {
    @Test
    public void aReleasedListComesBackEmpty() {
        Pools.Pool<List<String>> pool = a.e();
        List<String> list = pool.acquire();
        list.add("word");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
