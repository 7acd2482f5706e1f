package com.dalnera.actionbar;

/**
 * A screen that keeps an action bar of its own in its layout (an ActionBar built on one of its
 * containers) and sets it up.
 */
public interface ActionBarDelegate {
    void configureActionBar(ActionBar actionBar);
}
