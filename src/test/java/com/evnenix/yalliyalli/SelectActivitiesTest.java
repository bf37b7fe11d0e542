/*
 * Checks that tapping btnNext on SelectInterestingActivity starts MainActivity and finishes that
 * screen. It also checks that SelectLevelActivity and SelectPurposeActivity set up with a view
 * whose id is activity_launch.
 */
package com.evnenix.yalliyalli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evnenix.yalliyalli.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The onboarding screens. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivitiesTest {
    @Test
    public void interestingNextOpensMainAndTheOthersShowTheirLayouts() {
        SelectInterestingActivity interesting = Robolectric.buildActivity(SelectInterestingActivity.class).setup().get();
        interesting.findViewById(R.id.btnNext).performClick();
        // getNextStartedActivity reads the intent Robolectric recorded; MainActivity itself is
        // never created here.
        assertEquals(MainActivity.class.getName(),
                shadowOf(interesting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(interesting.isFinishing());

        // Each layout is checked only for the activity_launch id, so changing that id fails both
        // lines.
        assertNotNull(Robolectric.buildActivity(SelectLevelActivity.class).setup().get().findViewById(R.id.activity_launch));
        assertNotNull(Robolectric.buildActivity(SelectPurposeActivity.class).setup().get().findViewById(R.id.activity_launch));
    }
}
