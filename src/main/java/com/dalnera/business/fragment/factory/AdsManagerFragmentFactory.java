/*
 * Singleton that forwards to BusinessFragmentFactory's newPromotionsFragment, giving callers
 * outside the business package the promotions screen for an entry point.
 */
package com.dalnera.business.fragment.factory;

import android.support.v4.app.Fragment;

import com.dalnera.business.navigation.factory.BusinessFragmentFactory;

/**
 * Opens the ads manager (the user's promotions) from outside the business part.
 */
public final class AdsManagerFragmentFactory {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final AdsManagerFragmentFactory instance = new AdsManagerFragmentFactory();

    private AdsManagerFragmentFactory() {
    }

    public static AdsManagerFragmentFactory getInstance() {
        return instance;
    }

    public Fragment createFragment(String entryPoint) {
        return BusinessFragmentFactory.getInstance().newPromotionsFragment(entryPoint);
    }
}
