package com.bririnix.feed.comments.actions;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The comment box's typing measures, sent with a posted comment: the time from the first typed
 * character, and how many edits shortened the text; taking the time starts a new measurement.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentInputTrackerTest {
    @Test
    public void measuresTypingTimeAndDeletions() {
        EditText box = new EditText(RuntimeEnvironment.getApplication());
        CommentInputTracker tracker = new CommentInputTracker();
        box.addTextChangedListener(tracker);

        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        box.setText("");
        box.append("hel");
        ShadowSystemClock.advanceBy(Duration.ofMillis(1200));
        box.getText().delete(2, 3);
        box.append("llo");
        box.setText("h");
        assertEquals(2, tracker.burstCount);
        assertEquals(1200, tracker.takeTypingDuration());

        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        box.append("i");
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        assertEquals(400, tracker.takeTypingDuration());
    }
}
