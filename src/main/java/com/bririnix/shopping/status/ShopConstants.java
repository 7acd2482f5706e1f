package com.bririnix.shopping.status;

/**
 * The shop entry a profile shows: none, a shop to visit, or the owner's onboarding state.
 */
public enum ShopConstants {
    NONE,
    HAS_SHOP,
    OWNER_ONBOARDED,
    OWNER_PENDING,
    NOT_ONBOARDED
}
