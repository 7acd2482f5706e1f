package com.dalnera.base.fragment;

/**
 * A page of a tabbed screen: asked whether it is loading, and told when its tab is chosen and
 * when another tab is.
 */
public interface NavigationStrategyProvider {
    boolean isLoading();

    void onTabSelected();

    void onTabUnselected();

    /** Loads the page again; bypassCache goes straight to the network. */
    void refresh(boolean bypassCache);

    /** Brings the page's list back to its top. */
    void updateScrollPosition();
}
