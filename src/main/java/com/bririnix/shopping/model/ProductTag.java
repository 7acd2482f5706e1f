package com.bririnix.shopping.model;

import android.content.Context;
import android.graphics.PointF;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.image.ImageQuality;
import com.dalnera.model.media.MediaDimensions;

/**
 * A product tagged in a post: the product, where the tag sits (fractions of the width and
 * height), the tag's details as logged, and the post it is on.
 */
public class ProductTag {
    /** What a tag carries beside the product: the value logged with tag events. */
    public static final class Details {
        public String value;
    }

    public final Product product = new Product();
    public final Details details = new Details();
    public PointF position;
    public FeedItem feedItem;

    public ProductTag() {
        this.product.productTag = this;
    }

    public Product getProduct() {
        return this.product;
    }

    /** The tagged product, whose id this tag reads and writes. */
    public Product getTaggedModel() {
        return this.product;
    }

    public FeedItem getFeedItem() {
        return this.feedItem;
    }

    /** The product's image best suited to the screen, or null when the product has none. */
    public MediaDimensions getThumbnail(Context context) {
        return this.product.image != null ? this.product.image.select(context, ImageQuality.DEFAULT) : null;
    }
}
