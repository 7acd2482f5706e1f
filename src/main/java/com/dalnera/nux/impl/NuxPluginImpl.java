package com.dalnera.nux.impl;

import com.dalnera.nux.plugin.NuxPlugin;

/**
 * The app's sign-up and recovery plugin (set as NuxPlugin.instance at start): one fragment
 * factory for every screen of the logged-out app.
 */
public final class NuxPluginImpl extends NuxPlugin {
    private final NuxFragmentFactory fragmentFactory = new NuxFragmentFactory();

    @Override
    public final NuxFragmentFactory getFragmentFactory() {
        return this.fragmentFactory;
    }
}
