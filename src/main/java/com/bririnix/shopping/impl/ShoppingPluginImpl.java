package com.bririnix.shopping.impl;

import com.bririnix.shopping.config.ShoppingConfig;
import com.bririnix.shopping.provider.ShoppingProvider;

/** The app's shopping feature, set as ShoppingProvider.current at start. */
public final class ShoppingPluginImpl extends ShoppingProvider {
    private final ShoppingConfig config = new ShoppingConfig();

    @Override
    public ShoppingConfig getShoppingConfig() {
        return this.config;
    }
}
