package com.bririnix.save.impl;

import com.bririnix.save.fragments.factory.SaveFragmentFactory;
import com.bririnix.save.plugin.SavePlugin;

/** The app's save feature: its screens come from SaveFragmentFactory. */
public final class SavePluginImpl extends SavePlugin {
    @Override
    public SaveFragmentFactory getFragmentFactory() {
        return SaveFragmentFactory.getInstance();
    }
}
