package com.bririnix.profile.detail;

import com.bririnix.shopping.status.ShopConstants;

/**
 * What the profile's shop button does for each shop surface type (ShoppingUtils.getSurfaceType,
 * counted from 1): indexed by the type minus one, 1 opens a shop with items, 2 an owner's shop
 * that is still empty, 3 the shop onboarding; 0 does nothing.
 */
public final class ShopActionSwitch {
    public static final int[] surfaceTypes = new int[Math.max(Math.max(ShopConstants.HAS_SHOP, ShopConstants.OWNER_ONBOARDED),
            Math.max(Math.max(ShopConstants.NOT_ONBOARDED, ShopConstants.OWNER_PENDING), ShopConstants.NONE))];

    static {
        surfaceTypes[ShopConstants.HAS_SHOP - 1] = 1;
        surfaceTypes[ShopConstants.OWNER_ONBOARDED - 1] = 2;
        surfaceTypes[ShopConstants.NOT_ONBOARDED - 1] = 3;
    }

    private ShopActionSwitch() {
    }
}
