package com.bririnix.discovery.ui.header;

import com.bririnix.reels.model.FeedSource;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;

/**
 * The base of a feed header that shows a reel ring (hashtag, location): the screen, its session,
 * the feed source the reel viewer opens with, and the updater that fits the list to the header.
 * The host is the list adapter the header sits over.
 * It follows its screen's lifecycle (the screen adds it to its listener set).
 */
public abstract class ReelsHeaderBase implements LifecycleListener {
    public final BaseListFragment fragment;
    public final UserSession userSession;
    public final FeedSource feedSource;
    public final HeaderUpdater headerUpdater;

    protected ReelsHeaderBase(BaseListFragment fragment, Object host, RefreshOverscrollHelper overscrollHelper, FeedSource feedSource, UserSession userSession) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.feedSource = feedSource;
        this.headerUpdater = new HeaderUpdater(host, overscrollHelper);
    }
}
