package com.bririnix.feed.peek;

import android.content.Context;
import android.widget.ListView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prerender.text.TextPrerenderController;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.adapter.ModeSwitchable;
import com.dalnera.common.lifecycle.base.ViewModelBase;

/**
 * The contextual feed of a media grid screen: a tap on a thumbnail shows the grid's media as full
 * feed rows, scrolled to the tapped item, and back returns to the grid. The action bar is set up
 * anew on each switch, since the screen's configurer reads {@link #config} (or {@link #viewState}).
 */
public final class FeedInteractionController extends ViewModelBase {
    /** Whether the contextual feed is what the screen shows. */
    public static final class ContextualMode {
        boolean showing;

        public boolean isEnabled() {
            return this.showing;
        }

        public boolean isShowing() {
            return this.showing;
        }

        /** The header's subtitle (the tab shown) is given while the feed rows show. */
        public boolean isSubtitleEnabled() {
            return this.showing;
        }
    }

    public final ContextualMode config = new ContextualMode();
    public final ContextualMode viewState = this.config;
    private final CommentAdapterCallback adapter;
    private final ActionBarService actionBar;
    private final BaseListFragment fragment;
    private final boolean scrollToItem;

    /**
     * The scroll listeners, load trigger, feed component and text prerenderer are the screen's,
     * which already route its list to them in either mode; the action bar's configurer is the
     * screen itself, which the action bar asks again on refresh.
     */
    public FeedInteractionController(Context context, CompositeScrollListener scrollListeners, CommentAdapterCallback adapter, ActionBarService actionBar, ScrollLoadTrigger loadTrigger, FeedComponent feedComponent, BaseListFragment fragment, ActionBarConfigurer actionBarConfigurer, TextPrerenderController textPrerenderer, boolean scrollToItem) {
        this.adapter = adapter;
        this.actionBar = actionBar;
        this.fragment = fragment;
        this.scrollToItem = scrollToItem;
    }

    /** A thumbnail was tapped: the feed rows show, from the tapped item on. */
    public void onItemClick(FeedItem item) {
        if (this.config.showing || !(this.adapter instanceof ModeSwitchable)) {
            return;
        }
        this.config.showing = true;
        ((ModeSwitchable) this.adapter).switchToContextualMode();
        ListView listView = this.fragment.getListViewSafe();
        if (this.scrollToItem && listView != null) {
            int row = findRow(item);
            if (row >= 0) {
                listView.setSelection(row + listView.getHeaderViewsCount());
            }
        }
        this.actionBar.refresh();
    }

    /** A grid cell was tapped: its target, when a media, opens the feed rows at it. */
    public void onItemClicked(Object target) {
        if (target instanceof FeedItem) {
            onItemClick((FeedItem) target);
        }
    }

    private int findRow(FeedItem item) {
        for (int i = 0; i < this.adapter.getCount(); i++) {
            Object row = this.adapter.getItem(i);
            if (row == item || (row instanceof FeedItem && ((FeedItem) row).getId() != null && ((FeedItem) row).getId().equals(item.getId()))) {
                return i;
            }
        }
        return -1;
    }

    /** Back while the feed rows show returns to the grid; true when it did. */
    public boolean canGoBack() {
        if (!this.config.showing) {
            return false;
        }
        this.config.showing = false;
        if (this.adapter instanceof ModeSwitchable) {
            ((ModeSwitchable) this.adapter).switchToGridMode();
        }
        ListView listView = this.fragment.getListViewSafe();
        if (listView != null) {
            listView.setSelection(0);
        }
        this.actionBar.refresh();
        return true;
    }

    public boolean onBackPressed() {
        return canGoBack();
    }
}
