package com.bririnix.shopping.provider;

import android.support.v4.app.Fragment;

import com.bririnix.shopping.config.ShoppingConfig;
import com.bririnix.shopping.destination.ProductSectionFragment;
import com.bririnix.shopping.status.ProductSection;

/**
 * current must be set before ShoppingUtils.openProductDetails runs.
 */
public abstract class ShoppingProvider {
    public static ShoppingProvider current;

    public static ShoppingProvider getInstance() {
        return current;
    }

    public abstract ShoppingConfig getShoppingConfig();

    /**
     * A product's post section on a page of its own, seen by the session of userId, from the
     * product screen of mediaId; selectedMediaId opens it as a feed at that post.
     */
    public Fragment createFragment(ProductSection section, String userId, String mediaId, String selectedMediaId) {
        return ProductSectionFragment.newInstance(section, userId, mediaId, selectedMediaId);
    }

    /** Readies the shopping screens before one is opened; gives their factory. */
    public ShoppingConfig initialize() {
        return getShoppingConfig();
    }
}
