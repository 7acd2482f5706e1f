package com.bririnix.save.plugin;

import com.bririnix.save.fragments.factory.SaveFragmentFactory;

/**
 * The save feature as the rest of the app reaches it; the application sets the instance at start.
 */
public abstract class SavePlugin {
    public static SavePlugin instance;

    public abstract SaveFragmentFactory getFragmentFactory();
}
