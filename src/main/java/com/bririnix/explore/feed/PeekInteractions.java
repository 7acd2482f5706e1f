package com.bririnix.explore.feed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListAdapter;

import com.bririnix.feed.navigation.FeedScrollCoordinator;
import com.bririnix.feed.peek.PeekCallback;
import com.bririnix.feed.peek.PeekInteractionController;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.ListViewScrollTracker;

/**
 * Builds the explore grid's after-peek interactions. The module, adapter, sponsored info, session
 * and scroll source are the screen's, which the controller reaches through the fragment and the
 * scroll coordinator; only what it acts with is kept.
 */
final class PeekInteractions {
    private PeekInteractions() {
    }

    static PeekInteractionController create(Fragment fragment, FragmentManager fragmentManager, AnalyticsSession module, ListAdapter adapter,
                                            SponsoredInfo sponsoredInfo, FeedScrollCoordinator scrollCoordinator, UserSession userSession,
                                            ScrollSource scrollSource, ListViewScrollTracker scrollTracker, PeekCallback peekListener,
                                            AnalyticsLogger clickLogger) {
        return new PeekInteractionController(fragment, fragmentManager, scrollCoordinator, scrollTracker, peekListener, clickLogger);
    }
}
