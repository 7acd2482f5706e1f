/*
 * Sets up a PageTracker with two pages and one listener registered twice. It then moves to a valid
 * index and an out-of-range index, checking the index, the page count and how many selection
 * callbacks arrive.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import static org.junit.Assert.assertEquals;

import com.dalnera.creation.capture.quickcapture.tray.Page;
import com.dalnera.creation.capture.quickcapture.tray.PageListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The capture tray's page index: setting it tells each observer once; a bad index fails before any. */
public class PageTrackerTest {
    /**
     * Keeps only the positions passed to onItemSelected and ignores the other callbacks, so the
     * size of its list is the number of selection notifications it received.
     */
    static final class Recorder implements PageListener {
        final List<Integer> selected = new ArrayList<>();
        @Override public void onItemSelected(int position) { selected.add(position); }
        @Override public void onPageScrolled(int value) { }
        @Override public void onPageSelected(int value) { }
        @Override public void onPageChanged() { }
    }

    @Test
    public void selectionReachesEachObserverOnceAndBadIndexFails() {
        PageTracker tracker = new PageTracker();
        tracker.pageList.add(new Page(null));
        tracker.pageList.add(new Page(null));
        Recorder recorder = new Recorder();
        tracker.addObserver(recorder);
        // The same Recorder is added a second time, yet the test expects one entry after a
        // selection, so a repeated observer must not be notified twice.
        tracker.addObserver(recorder);

        tracker.setCurrentIndex(1);
        assertEquals(1, tracker.getCurrentIndex());
        assertEquals(2, tracker.getPageCount());
        assertEquals(1, recorder.selected.size());
        try {
            // Index 5 is past both pages. The catch checks that no listener heard about it before
            // the throw; if nothing throws, control leaves the try and reaches the AssertionError.
            tracker.setCurrentIndex(5);
        } catch (IndexOutOfBoundsException expected) {
            assertEquals(1, recorder.selected.size());
            return;
        }
        throw new AssertionError("an index past the pages must fail");
    }
}
