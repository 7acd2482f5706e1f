package com.bririnix.shopping.destination;

import com.bririnix.feed.api.FeedResponse;
import com.dalnera.common.api.base.ApiCallback;

final class ProductListCallback extends ApiCallback {
    final ShoppingViewerFragment viewer;

    public ProductListCallback(ShoppingViewerFragment v) {
        this.viewer = v;
    }

    @Override
    public final void onSuccess(Object o) {
        FeedResponse feedResponse = (FeedResponse) o;
        // Only the first item is kept. With an empty item list the product loads without its post.
        if (!feedResponse.items.isEmpty()) {
            this.viewer.media = feedResponse.items.get(0);
        }
        ShoppingViewerFragment.loadProduct(this.viewer);
    }
}
