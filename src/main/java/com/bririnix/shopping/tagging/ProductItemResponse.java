/*
 * Holds a product page's response: the product, the other products listed with it, and the related
 * and community post feeds.
 */
package com.bririnix.shopping.tagging;

import com.bririnix.feed.api.FeedResponse;
import com.bririnix.shopping.model.Product;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class ProductItemResponse extends ActivityFeedResponse {
    public Product product;
    public List<Product> otherProducts;
    public FeedResponse relatedPosts;
    public FeedResponse communityPosts;
}
