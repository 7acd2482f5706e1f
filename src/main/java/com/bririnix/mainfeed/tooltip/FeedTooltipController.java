package com.bririnix.mainfeed.tooltip;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.audience.FavoritesNuxController;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.StickyHeaderListView;

/**
 * The main feed's close friends badge tooltip: when the list comes to rest (or the feed resumes),
 * the first post on screen that shows the badge below the sticky header gets the tooltip, when
 * FavoritesBadgeNux says it is due. It goes away when the feed leaves the front.
 */
public final class FeedTooltipController implements LifecycleListener, AbsListView.OnScrollListener {
    private final ListView listView;
    private final StickyHeaderListView stickyHeader;
    private final FavoritesNuxController nuxController;

    public FeedTooltipController(Activity activity, ListView listView, UserSession userSession,
                                 StickyHeaderListView stickyHeader) {
        this.listView = listView;
        this.stickyHeader = stickyHeader;
        this.nuxController = new FavoritesNuxController(activity, userSession, null);
    }

    @Override
    public void onResume() {
        maybeShowTooltip();
    }

    @Override
    public void onPause() {
        this.nuxController.dismiss();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            maybeShowTooltip();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void maybeShowTooltip() {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View row = this.listView.getChildAt(i);
            View badge = row.findViewById(R.id.close_friends_badge);
            if (badge != null && badge.isShown()
                    && ItemTypeChecker.getVisibleHeight(this.listView, row, this.stickyHeader) > 0) {
                this.nuxController.maybeShow(badge);
                return;
            }
        }
    }
}
