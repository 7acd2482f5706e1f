package com.bririnix.feed.scroll;

import android.widget.AbsListView;

import com.dalnera.ui.widget.loadmore.LoadMoreController;

/**
 * Loads a list's next page as it is scrolled near its end (its top for UP): once no more than
 * mode rows are left beyond the visible ones, and the controller has more, is not loading and did
 * not just fail. A page is asked for once per list size; state.reset() allows it again. A
 * FeedScrollListener controller decides itself in onScrolledNearEnd.
 */
public class ScrollLoadTrigger implements AbsListView.OnScrollListener {

    /** What the trigger remembers between scrolls. */
    public static final class State {
        /** The list size at which the last page was asked for; -1 for none. */
        int requestedAt = -1;

        /** Forgets the last request, e.g. when the list is filtered anew. */
        public void reset() {
            this.requestedAt = -1;
        }
    }

    public final ScrollDirection direction;
    /** How many rows beyond the visible ones may be left when the next page is asked for. */
    public int mode;
    /** While set, scrolling asks for nothing. */
    public boolean paused;
    /** Cleared, scrolling asks for nothing either (the content warning's name for pausing). */
    public boolean enabled = true;
    public final State state = new State();
    private final LoadMoreController controller;

    public ScrollLoadTrigger(ScrollDirection direction, int mode, LoadMoreController controller) {
        this.direction = direction;
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.paused || !this.enabled || totalItemCount == 0 || this.state.requestedAt == totalItemCount) {
            return;
        }
        int left = this.direction == ScrollDirection.UP ? firstVisibleItem : totalItemCount - (firstVisibleItem + visibleItemCount);
        if (left <= this.mode && this.controller.hasMoreItems() && !this.controller.isLoading() && !this.controller.isFailed()) {
            this.state.requestedAt = totalItemCount;
            if (this.controller instanceof FeedScrollListener) {
                ((FeedScrollListener) this.controller).onScrolledNearEnd();
            } else {
                this.controller.loadMore();
            }
        }
    }

    /** When the list comes to rest, checks again where it stopped. */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view != null && view.getAdapter() != null) {
            onScroll(view, view.getFirstVisiblePosition(), view.getChildCount(), view.getAdapter().getCount());
            if (this.controller instanceof FeedScrollListener) {
                ((FeedScrollListener) this.controller).onVisibleItemsChanged();
            }
        }
    }
}
