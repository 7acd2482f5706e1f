package com.dalnera.business.promote.plugin;

import android.support.v4.app.Fragment;

import com.dalnera.business.factory.FragmentFactory;

/**
 * The way into promoting posts (the profile's Promote button): the business hub, where the
 * account's promotions are, opened for the given entry point.
 */
public final class PromotePlugin {
    private static final PromotePlugin INSTANCE = new PromotePlugin();
    private final FragmentFactory fragmentFactory = new FragmentFactory();

    private PromotePlugin() {
    }

    public static PromotePlugin getInstance() {
        return INSTANCE;
    }

    public Fragment createPromoteFragment(String entryPoint) {
        return this.fragmentFactory.createHubFragment(entryPoint);
    }
}
