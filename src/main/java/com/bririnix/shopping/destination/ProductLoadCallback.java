/*
 * Handles the product-details response by storing the product on the viewer and copying the
 * product, related posts, other products and community posts into the section controller. It then
 * rebuilds the sections, caches both post lists under the current media id and logs success. On
 * failure it runs the base ApiCallback handling first, then logs a failure with whatever product
 * the viewer already holds.
 */
package com.bririnix.shopping.destination;

import com.bririnix.shopping.adapter.ProductSectionController;
import com.bririnix.shopping.plugin.navigation.ShopCacheHolder;
import com.bririnix.shopping.status.ProductSection;
import com.bririnix.shopping.tagging.ProductItemResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class ProductLoadCallback extends ApiCallback {
    final ShoppingViewerFragment viewer;

    ProductLoadCallback(ShoppingViewerFragment v) {
        this.viewer = v;
    }

    @Override
    public final void onSuccess(Object o) {
        ProductItemResponse result = (ProductItemResponse) o;
        this.viewer.product = result.product;
        ProductSectionController productSectionController = this.viewer.sectionController;
        productSectionController.product = result.product;
        // A missing related-posts or community-posts container becomes a null list instead of an
        // error, and that null is also what gets cached.
        productSectionController.relatedMedia = result.relatedPosts != null ? result.relatedPosts.items : null;
        productSectionController.moreProducts = result.otherProducts;
        productSectionController.communityMedia = result.communityPosts != null ? result.communityPosts.items : null;
        // This runs only after all four controller fields are set, so the rebuilt sections reflect
        // this response alone.
        ProductSectionController.updateSections(productSectionController);
        // This falls back to the "media_id" argument when the post itself hasn't loaded, so the
        // cache key still matches the post the product came from.
        String mediaId = this.viewer.media != null ? this.viewer.media.id : this.viewer.getArguments().getString("media_id");
        ShopCacheHolder.getInstance().putPosts(mediaId, ProductSection.RELATED_POSTS, productSectionController.relatedMedia);
        ShopCacheHolder.getInstance().putPosts(mediaId, ProductSection.FROM_THE_COMMUNITY, productSectionController.communityMedia);
        this.viewer.logger.log("load_success", this.viewer, this.viewer.product);
    }

    @Override
    public final void onFail(ApiError error) {
        super.onFail(error);
        this.viewer.logger.log("load_failure", this.viewer, this.viewer.product);
    }
}
