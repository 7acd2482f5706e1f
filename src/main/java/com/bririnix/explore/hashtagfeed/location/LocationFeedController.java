/*
 * Location feed header controller: it hands the base class the LOCATION_FEED source and builds the
 * pieces its callbacks use. callbacks is a field initializer, so it runs after super and before
 * the constructor body, while adapter is still null. LocationFeedCallbacks reads feed.adapter only
 * when called, so it sees the finished controller as long as no callback fires during
 * construction.
 */
package com.bririnix.explore.hashtagfeed.location;

import com.bririnix.discovery.ui.header.ReelsHeaderBase;
import com.bririnix.discovery.ui.header.ReelsHeaderCallback;
import com.bririnix.shopping.ui.FeedDataSource;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.ui.ReelScrollController;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.bririnix.reels.model.ViewProvider;
import com.dalnera.service.session.UserSession;

public final class LocationFeedController extends ReelsHeaderBase {
    final UserSession userSession;
    final BaseListFragment fragment;
    public final FeedDataSource dataSource;
    public final ReelsHeaderCallback callbacks = new LocationFeedCallbacks(this);
    final ReelScrollController adapter;
    public final LocationFeedState state;

    public LocationFeedController(BaseListFragment fragment, ViewProvider viewProvider, RefreshOverscrollHelper refreshOverscrollHelper, UserSession userSession, FeedDataSource dataSource) {
        super(fragment, viewProvider, refreshOverscrollHelper, FeedSource.LOCATION_FEED, userSession);
        this.fragment = fragment;
        this.userSession = userSession;
        this.dataSource = dataSource;
        this.state = new LocationFeedState(super.headerUpdater);
        this.adapter = new ReelScrollController(fragment, fragment.getFragmentManager(), userSession);
    }
}
