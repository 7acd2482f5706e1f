package com.bririnix.shopping.tags;

import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.model.ProductTag;
import com.dalnera.common.events.Event;

/**
 * Posted when a product tag on a post is tapped; the feed's tap controller opens the product or
 * explains its review status.
 */
public final class ProductTapEvent implements Event {
    public final ProductTag productTag;
    public final Product product;

    public ProductTapEvent(ProductTag productTag) {
        this.productTag = productTag;
        this.product = productTag.getProduct();
    }
}
