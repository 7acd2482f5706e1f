package com.bririnix.feed.ui.lifecycle;

import android.view.View;

import com.bririnix.feed.prefetch.ScrollSource;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;

/**
 * The stories tray's observer of the main feed (ReelTrayPresenter registers it on the feed
 * fragment): the feed marks it active as its header moves (HeaderScrollCallback), re-enables its
 * scroll as the swipe navigation settles (MainFeedFragment.onSwipeStateChanged), and hands it the
 * action bar's camera button. What it does with them is not yet worked out: it only keeps the
 * state, and a pause makes it inactive.
 */
public final class FeedLifecycleObserver implements LifecycleListener {
    final BaseListFragment fragment;
    final ScrollSource feed;
    final UserSession userSession;
    /** The action bar's camera button, set when the feed's action bar is configured. */
    public View cameraButton;
    boolean active;
    boolean scrollEnabled = true;

    public FeedLifecycleObserver(BaseListFragment fragment, ScrollSource feed, UserSession userSession) {
        this.fragment = fragment;
        this.feed = feed;
        this.userSession = userSession;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void onPause() {
        active = false;
    }

    @Override
    public void onDestroyView() {
        cameraButton = null;
    }
}
