/*
 * Shared constant naming the from-the-community product section for click handlers.
 */
package com.bririnix.shopping.adapter;

import com.bririnix.shopping.status.ProductSection;

public final class FromCommunityConstants {
    public static final ProductSection fromCommunity = ProductSection.FROM_THE_COMMUNITY;
}
