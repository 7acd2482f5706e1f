package com.dalnera.ui.listview;

/** A screen whose list refreshes when pulled down: whether a pull may start now, and the refresh. */
public interface PullToRefreshDelegate {
    boolean canPullToRefresh();

    void refresh();
}
