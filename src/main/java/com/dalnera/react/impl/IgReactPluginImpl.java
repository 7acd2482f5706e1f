package com.dalnera.react.impl;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.react.launcher.ReactNativeLauncher;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;

/**
 * The plugin the app installs at start: launchers and fragments of the React Native screens, all
 * hosted in BaseReactFragment.
 */
public final class IgReactPluginImpl extends ReactPlugin implements ReactPlugin.FragmentFactory {
    /** The screens of launchers that name no app key. */
    static final String DEFAULT_APP_KEY = "IgRouterApp";

    final Application application;

    public IgReactPluginImpl(Application application) {
        this.application = application;
    }

    @Override
    public ReactNativeLauncher newReactNativeLauncher(UserSession session, String appKey) {
        return new ReactNativeLauncher(this, session, appKey != null ? appKey : DEFAULT_APP_KEY);
    }

    @Override
    public FragmentFactory getFragmentFactory() {
        return this;
    }

    @Override
    public Fragment createFragment(Bundle arguments) {
        BaseReactFragment fragment = new BaseReactFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
