package com.bririnix.profile.detail;

import com.bririnix.shopping.status.ShopConstants;

/**
 * What the profile's shop button does for each shop surface type, indexed by the type's position
 * (ShoppingUtils.getSurfaceType counts from 1, so its value minus one): 1 opens a shop with items,
 * 2 an owner's shop that is still empty, 3 the shop onboarding; 0 does nothing.
 */
public final class ShopActionSwitch {
    public static final int[] surfaceTypes = new int[ShopConstants.values().length];

    static {
        surfaceTypes[ShopConstants.HAS_SHOP - 1] = 1;
        surfaceTypes[ShopConstants.OWNER_ONBOARDED - 1] = 2;
        surfaceTypes[ShopConstants.NOT_ONBOARDED - 1] = 3;
    }

    private ShopActionSwitch() {
    }
}
