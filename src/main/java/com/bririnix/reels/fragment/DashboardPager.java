package com.bririnix.reels.fragment;

import android.content.Context;
import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.PageChangeListener;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

/**
 * A pager of the reel dashboard: it keeps {@link #currentPosition} on the page it shows, can bind
 * one page again after its item changed, and can make another pager follow its page.
 */
public class DashboardPager extends ReboundViewPager {
    public int currentPosition;

    public DashboardPager(Context context) {
        super(context);
        addPageListener(new PageChangeListener() {
            @Override
            public void onPageSwitched(int from, int to) {
                currentPosition = to;
            }
        });
    }

    @Override
    public void scrollToPosition(int position, double velocity, boolean animate) {
        super.scrollToPosition(position, velocity, animate);
        if (!animate) {
            currentPosition = currentIndex;
        }
    }

    /** Binds the page at position to its item again (animated when the page is showing). */
    public void refreshItem(int position, boolean animate) {
        View page = getPageView(position);
        if (adapter != null && page != null && position < adapter.getCount()) {
            adapter.getView(position, page, this);
            if (animate && position == currentPosition) {
                page.setAlpha(0.5f);
                page.animate().alpha(1f).start();
            }
        }
    }

    /** Moves the other pager to each page this one settles on. */
    public void follow(final DashboardPager other) {
        addPageListener(new PageChangeListener() {
            @Override
            public void onPageSettled(int page, int previous) {
                if (other.currentPosition != page) {
                    other.scrollToPosition(page, 0.0d, true);
                }
            }
        });
    }
}
