package com.bririnix.people.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A people row's check box changes only when the app sets it (a tap is reported, not applied), and
 * shows a spinner while the change is pending.
 */
@RunWith(RobolectricTestRunner.class)
public class IndeterminateCheckBoxTest {
    @Test
    public void onlyTheAppChangesTheBox() {
        IndeterminateCheckBox box = new IndeterminateCheckBox(RuntimeEnvironment.getApplication());
        final int[] taps = {0};
        box.setOnClickListener(v -> taps[0]++);
        box.checkBox.performClick();
        assertEquals(1, taps[0]);
        assertFalse(box.checkBox.isChecked());
        box.setChecked(true);
        assertTrue(box.checkBox.isChecked());
        box.setIndeterminate(true);
        assertEquals(1, box.getDisplayedChild());
        box.setIndeterminate(false);
        assertEquals(0, box.getDisplayedChild());
    }
}
