package com.dalnera.nux.impl;

import android.content.Context;

import com.bririnix.flow.SignupMethod;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.registration.SignupFacebookState;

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

    @Override
    public final void start(Context context, boolean facebookLinked, String sessionId, SignupMethod signupMethod) {
        SignupFacebookState.getInstance().start(facebookLinked);
    }
}
