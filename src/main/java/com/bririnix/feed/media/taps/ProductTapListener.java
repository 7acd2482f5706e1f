/*
 * Handles a tap on a product tag in a feed item. It logs the viewport and a product_tap event
 * carrying the product id and status, then branches on the status. Approved products log a tag
 * click and open the product detail screen. Pending ones show a pending dialog, and rejected ones
 * show an options dialog from ProductRejectedHelper. Any other status does nothing beyond the
 * logging.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.android.R;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.shopping.analytics.ProductTagAnalytics;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.model.ProductStatus;
import com.bririnix.shopping.tags.ProductPendingDialog;
import com.bririnix.shopping.tags.ProductRejectedHelper;
import com.bririnix.shopping.tags.ProductTapEvent;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.ui.dialog.DialogBuilder;

final class ProductTapListener implements EventReceiver<ProductTapEvent> {
    final FeedTapController controller;

    ProductTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(ProductTapEvent event) {
        ProductTapEvent event2 = event;
        // The feed item comes from the product tag, while the product itself travels separately on
        // the event.
        FeedItem feedItem = event2.productTag.getFeedItem();
        Product product = event2.product;
        FeedTapController.logViewport(this.controller, feedItem);
        String productId = product.productId;
        ProductStatus productStatus = product.status;
        SponsoredInfo sponsoredInfo = this.controller.sponsoredTracker;
        FeedEventBuilder builder = FeedAnalytics.newEvent("product_tap", feedItem, sponsoredInfo).forItem(feedItem);
        builder.productId = productId;
        builder.productStatus = productStatus;
        // Logged for every status before the branch, with position -1 whether or not the item is
        // sponsored.
        FeedAnalytics.logEvent(builder, feedItem, sponsoredInfo, -1);
        switch (product.status) {
            // Only approved products record a tag click and navigate away.
            case APPROVED:
                ProductTagAnalytics.logTagClick(product.productId, feedItem, this.controller.sponsoredTracker);
                ShoppingUtils.openProductDetail(feedItem.id, product, this.controller.sponsoredTracker, this.controller.fragmentManager);
                return;
            case PENDING:
                new ProductPendingDialog(this.controller.fragment.getContext()).dialog.show();
                return;
            case REJECTED:
                // A new helper is made on each tap, so its dialog field holds whatever the
                // helper's constructor set. The builder chain runs only when that field is null.
                ProductRejectedHelper productRejectedHelper = new ProductRejectedHelper(this.controller.fragment.getContext(), this.controller.sponsoredTracker, feedItem, this.controller.userSession, product.productId);
                if (productRejectedHelper.dialog == null) {
                    DialogBuilder titleBuilder = new DialogBuilder(productRejectedHelper.context).setTitle(R.string.product_rejected_dialog_title);
                    DialogBuilder messageBuilder = titleBuilder.setMessage(titleBuilder.context.getText(R.string.product_rejected_dialog_message));
                    messageBuilder.cancelable = true;
                    // The dialog can be cancelled, also by a tap outside it, and lists the
                    // helper's options wired to the helper's listener.
                    DialogBuilder itemsBuilder = messageBuilder.setItems(productRejectedHelper.options, productRejectedHelper.optionsListener);
                    itemsBuilder.dialog.setCanceledOnTouchOutside(true);
                    productRejectedHelper.dialog = itemsBuilder.create();
                }
                productRejectedHelper.dialog.show();
                return;
            // Any other status is only logged above.
            default:
                return;
        }
    }
}
