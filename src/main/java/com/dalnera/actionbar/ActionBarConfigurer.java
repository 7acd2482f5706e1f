package com.dalnera.actionbar;

/**
 * A screen that sets up the activity's action bar for itself: the activity calls it each time the
 * screen comes on top and each time the bar is refreshed.
 */
public interface ActionBarConfigurer {
    void configureActionBar(ActionBarService actionBar);
}
