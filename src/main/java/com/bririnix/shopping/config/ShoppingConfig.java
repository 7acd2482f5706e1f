package com.bririnix.shopping.config;

import android.support.v4.app.Fragment;

import com.bririnix.shopping.destination.ShoppingViewerFragment;

/**
 * Makes the shopping screens that other parts open: the product viewer, which reads the product,
 * its media id and the opening module from the arguments it is given.
 */
public final class ShoppingConfig {
    public Fragment newProductFragment() {
        return new ShoppingViewerFragment();
    }
}
