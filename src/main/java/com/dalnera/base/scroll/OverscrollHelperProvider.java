package com.dalnera.base.scroll;

/**
 * A screen whose list moves views (the action bar, a header) out of the way as it scrolls: it
 * gives the helper that does it, which refreshes and menus reset when they change the list.
 */
public interface OverscrollHelperProvider {
    RefreshOverscrollHelper getOverscrollHelper();
}
