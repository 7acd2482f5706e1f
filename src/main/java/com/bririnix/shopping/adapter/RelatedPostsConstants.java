/*
 * Shared constant naming the related-posts product section for the row and click handlers.
 */
package com.bririnix.shopping.adapter;

import com.bririnix.shopping.status.ProductSection;

public final class RelatedPostsConstants {
    public static final ProductSection relatedPosts = ProductSection.RELATED_POSTS;
}
