package com.bririnix.direct.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.model.Product;

/**
 * A product shared into a thread: the product, the post it is tagged on, and the sender's text.
 */
public final class ProductShare {
    public Product product;
    public FeedItem feedItem;
    public String text;
    public String productName;
}
