package com.bririnix.feed.peek;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.navigation.FeedScrollCoordinator;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.ui.listview.ListViewScrollTracker;

/**
 * What a grid screen does after a peek for a user who goes on from it: the media peeked at and
 * then opened is logged as clicked and the list is brought to its row; the peek's listener (if
 * any) hears that the peek moved to the opened item's page. While the screen is paused nothing is
 * opened.
 */
public class PeekInteractionController extends ViewModelBase {
    private final Fragment fragment;
    private final FragmentManager fragmentManager;
    private final FeedScrollCoordinator scrollCoordinator;
    private final ListViewScrollTracker scrollTracker;
    private final PeekCallback peekListener;
    private final AnalyticsLogger clickLogger;
    private boolean resumed;

    public PeekInteractionController(Fragment fragment, FragmentManager fragmentManager, FeedScrollCoordinator scrollCoordinator,
                                     ListViewScrollTracker scrollTracker, PeekCallback peekListener, AnalyticsLogger clickLogger) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.scrollCoordinator = scrollCoordinator;
        this.scrollTracker = scrollTracker;
        this.peekListener = peekListener;
        this.clickLogger = clickLogger;
    }

    @Override
    public void onResume() {
        this.resumed = true;
    }

    @Override
    public void onPause() {
        this.resumed = false;
    }

    /**
     * The peeked media (its carousel page index) is opened from the peek. False when the screen is
     * not in front or the list does not hold the media.
     */
    public boolean openPeekedItem(FeedItem item, int index) {
        if (!this.resumed || this.fragmentManager.isStateSaved() || !this.fragment.isAdded()) {
            return false;
        }
        this.clickLogger.logMediaView(this.fragment.getContext(), item, false);
        if (this.peekListener != null) {
            this.peekListener.onPeekIndexChanged(index);
        }
        return this.scrollCoordinator.scrollToItem(item);
    }

    /** Where the list stood when last scrolled (the tracker's position). */
    public int getScrollPosition() {
        return this.scrollTracker.getScrollPosition();
    }
}
