/*
 * Logs a product_image_scroll event for a fixed product whenever the image pager moves between
 * pages.
 */
package com.bririnix.shopping.adapter;

import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.shopping.analytics.ProductImpressionLogger;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.destination.ShoppingViewerFragment;
import com.bririnix.shopping.model.Product;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPagerListener;

public final class ProductScrollListener
  extends ReboundViewPagerListener
{
  final FeedProductActions destination;
  final Product product;
  
  public ProductScrollListener(FeedProductActions feedProductActions, Product product)
  {
    destination = feedProductActions;
    this.product = product;
  }
  
  @Override
  public final void onScrollChanged(int fromPage, int toPage)
  {
    // The base listener's handling runs first, before the event is logged.
    super.onScrollChanged(fromPage, toPage);
    ProductImpressionLogger productImpressionLogger = destination.viewer.logger;
    ShoppingViewerFragment fragment = destination.viewer;
    FeedEventBuilder feedEventBuilder = productImpressionLogger.buildProductEvent("product_image_scroll", fragment, product, false);
    // The destination page is stored in scrollY and the source page in scrollX; a scroll from page
    // 0 to page 2 logs scrollX 0 and scrollY 2.
    feedEventBuilder.scrollY = toPage;
    feedEventBuilder.scrollX = fromPage;
    productImpressionLogger.logEvent(feedEventBuilder, fragment);
  }
}
