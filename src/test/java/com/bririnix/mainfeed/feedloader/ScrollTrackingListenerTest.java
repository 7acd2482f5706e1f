/*
 * Feeds scroll states and action names to the listener with tracking off and then on, and checks
 * that its set of events holds only what came while tracking, each name once.
 */
package com.bririnix.mainfeed.feedloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * What the user did while a feed fetch was running: scrolls and actions, each once.
 */
public class ScrollTrackingListenerTest {

    @Test
    public void recordsScrollsAndActionsOnlyWhileTracking() {
        ScrollTrackingListener listener = new ScrollTrackingListener();
        listener.track("like");
        listener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertTrue(listener.events.isEmpty());

        // Tracking is switched on by setting the field directly; an idle state alone still records
        // nothing.
        listener.tracking = true;
        listener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(listener.events.isEmpty());
        listener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        listener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        listener.track("like");
        listener.track("like");
        // Touch scroll and fling both give "scroll", and the two likes give a single "like".
        assertEquals(new HashSet<>(Arrays.asList("scroll", "like")), listener.events);
    }
}
