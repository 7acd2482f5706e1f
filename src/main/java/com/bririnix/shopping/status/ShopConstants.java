package com.bririnix.shopping.status;

/**
 * The shop entry a profile shows (ShoppingUtils.getShopEntryState), counted from 1: none, a shop
 * to visit, the owner's onboarded or pending shop, or an owner not onboarded.
 */
public final class ShopConstants {
    public static final int NONE = 1;
    public static final int HAS_SHOP = 2;
    public static final int OWNER_ONBOARDED = 3;
    public static final int OWNER_PENDING = 4;
    public static final int NOT_ONBOARDED = 5;
    private static final int[] VALUES = {NONE, HAS_SHOP, OWNER_ONBOARDED, OWNER_PENDING, NOT_ONBOARDED};

    private ShopConstants() {
    }

    /** Every entry, in order; switch tables are sized by it. */
    public static int[] values() {
        return VALUES.clone();
    }
}
