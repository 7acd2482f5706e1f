package com.bririnix.mainfeed.controller;

import android.widget.ListView;

import com.bririnix.feed.core.MediaItemKey;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.dalnera.common.analytics.intf.AnalyticsArray;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.startup.tracking.StartupTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that the main feed shows the same media when the user comes back to it: the media on
 * screen at pause (lastSeenItems, with the event that logs them) are compared at resume with
 * those on screen then. One per session. A cold start is not checked.
 */
public final class MainFeedContentChecker {
    /** Whether the app's cold start is still being traced. */
    public static final class ColdStartState {
        public boolean inProgress;
    }

    public final ColdStartState coldStartState = new ColdStartState();
    public Set<MediaItemKey> lastSeenItems;
    public AnalyticsEvent endEvent;

    public static MainFeedContentChecker get(UserSession session) {
        MainFeedContentChecker checker;
        synchronized (session.components) {
            checker = (MainFeedContentChecker) session.components.get(MainFeedContentChecker.class);
            if (checker == null) {
                checker = new MainFeedContentChecker();
                session.components.put(MainFeedContentChecker.class, checker);
            }
        }
        checker.coldStartState.inProgress = StartupTracker.getInstance().isColdStart();
        return checker;
    }

    /** The media of the feed rows on screen, by id and row. */
    public static Set<MediaItemKey> collectVisibleItems(MainFeedFragment fragment, MainFeedAdapter adapter) {
        Set<MediaItemKey> items = new HashSet<>();
        ListView listView = fragment.getListViewSafe();
        if (listView == null) {
            return items;
        }
        int headers = listView.getHeaderViewsCount();
        for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++) {
            int row = position - headers;
            if (row >= 0 && row < adapter.getCount() && adapter.getItem(row) instanceof FeedItem) {
                items.add(new MediaItemKey(((FeedItem) adapter.getItem(row)).id, row));
            }
        }
        return items;
    }

    /** The media ids, in the order of their rows, for an analytics event. */
    public static AnalyticsArray toItemList(Set<MediaItemKey> items, MainFeedAdapter adapter) {
        List<MediaItemKey> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<MediaItemKey>() {
            @Override
            public int compare(MediaItemKey first, MediaItemKey second) {
                return first.position - second.position;
            }
        });
        AnalyticsArray list = new AnalyticsArray();
        for (MediaItemKey key : sorted) {
            list.add(key.mediaId);
        }
        return list;
    }
}
