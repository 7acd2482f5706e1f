package com.bririnix.feed.ui.cta;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Shows an ad's call-to-action bar at the bottom of a list screen: the bar waits below the screen
 * and slides in once the viewer first scrolls the list, and the list keeps room below its last
 * row so the bar hides none of it.
 */
public final class UniversalCtaController implements LifecycleListener, AbsListView.OnScrollListener {
    private static final long SLIDE_DURATION_MS = 200;

    private final int height;
    private View ctaView;
    private ListView listView;
    private boolean shown;

    public UniversalCtaController(int height) {
        this.height = height;
    }

    /** Puts the bar in place, hidden below the screen, and makes room for it in the host's list. */
    public void attach(View ctaView, UniversalCtaHost host) {
        this.ctaView = ctaView;
        this.shown = false;
        ctaView.setTranslationY(this.height);
        this.listView = host.getListView();
        if (this.listView != null) {
            this.listView.setClipToPadding(false);
            this.listView.setPadding(this.listView.getPaddingLeft(), this.listView.getPaddingTop(),
                    this.listView.getPaddingRight(), this.listView.getPaddingBottom() + this.height);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && this.ctaView != null && !this.shown) {
            this.shown = true;
            this.ctaView.animate().translationY(0).setDuration(SLIDE_DURATION_MS).start();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onDestroyView() {
        if (this.ctaView != null) {
            this.ctaView.animate().cancel();
        }
        if (this.listView != null) {
            this.listView.setPadding(this.listView.getPaddingLeft(), this.listView.getPaddingTop(),
                    this.listView.getPaddingRight(), Math.max(0, this.listView.getPaddingBottom() - this.height));
        }
        this.ctaView = null;
        this.listView = null;
    }
}
