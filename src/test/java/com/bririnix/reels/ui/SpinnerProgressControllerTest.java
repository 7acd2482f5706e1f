/*
 * Wraps a GradientSpinner in a SpinnerProgressController whose listener records each report as a
 * string. Each test calls the playback callbacks, then runs the main looper, because reports are
 * delivered only when that looper runs.
 */
package com.bririnix.reels.ui;

import static org.junit.Assert.assertEquals;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reel playback positions reach the progress listener on the main thread, only the latest one, and
 * none after playback stops.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinnerProgressControllerTest {
    /**
     * Each entry is the reported position and smooth flag joined by a space, e.g. "250 false".
     */
    private final List<String> progress = new ArrayList<>();
    private final SpinnerProgressController controller = new SpinnerProgressController(
            new GradientSpinner(RuntimeEnvironment.getApplication()), (position, smooth) -> progress.add(position + " " + smooth));

    @Test
    public void onlyTheLatestPositionIsReported() {
        controller.onStart();
        controller.onStartAtPosition(100);
        controller.onStopAtPosition(250);
        assertEquals(List.of(), progress);
        ShadowLooper.idleMainLooper();
        // The 100 from onStartAtPosition was replaced by 250 before delivery, and the report came
        // as not smooth.
        assertEquals(List.of("250 false"), progress);
    }

    @Test
    public void stopDropsThePendingPosition() {
        controller.onStartAtPosition(100);
        // No onStart precedes this, and onStop alone is enough to drop the queued 100.
        controller.onStop();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), progress);
    }
}
