package com.dalnera.actionbar;

/**
 * An activity that shows an action bar above its screens.
 */
public interface ActionBarProvider {
    ActionBarService getActionBarService();
}
