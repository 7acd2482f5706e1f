package com.dalnera.ui.listview;

/** The screen that acts on the button of its list's empty state: it shares to followers. */
public interface ListViewSetup {
    void showFollowersShare();
}
