package com.bririnix.shopping.provider;

import com.bririnix.shopping.config.ShoppingConfig;

/**
 * current must be set before ShoppingUtils.openProductDetails runs.
 */
public abstract class ShoppingProvider {
    public static ShoppingProvider current;

    public abstract ShoppingConfig getShoppingConfig();

    /** Readies the shopping screens before one is opened; gives their factory. */
    public ShoppingConfig initialize() {
        return getShoppingConfig();
    }
}
