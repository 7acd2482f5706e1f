/*
 * Handles a single tap on a product's call-to-action, reading destination, product and title from
 * the owning ProductTouchListener at tap time. With a CTA URL and an attached activity it logs a
 * webclick event and opens the URL in the in-app browser; otherwise it only logs a
 * cta_click_before_load event.
 */
package com.bririnix.shopping.adapter;

import android.view.MotionEvent;

import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.shopping.analytics.ProductImpressionLogger;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.destination.ShoppingViewerFragment;
import com.bririnix.shopping.model.Product;
import com.bririnix.sponsored.CtaType;
import com.dalnera.ui.touch.SingleTapGestureListener;

final class CtaTapListener
  extends SingleTapGestureListener
{
  final ProductTouchListener owner;

  CtaTapListener(ProductTouchListener productTouchListener)
  {
    owner = productTouchListener;
  }
  
  @Override
  protected final void onSingleTap(MotionEvent motionEvent)
  {
    FeedProductActions feedProductActions = owner.destination;
    Product product = owner.product;
    String title = owner.title;
    // getActivity returns null once the fragment is detached, and the browser launcher is built
    // from that activity, so both conditions gate the launch.
    if ((product.ctaUrl != null) && (feedProductActions.viewer.getActivity() != null))
    {
      ProductImpressionLogger productImpressionLogger = feedProductActions.viewer.logger;
      ShoppingViewerFragment fragment = feedProductActions.viewer;
      FeedEventBuilder feedEventBuilder = productImpressionLogger.buildProductEvent("action", fragment, product, false);
      // The action field overrides the generic product event so it is logged as a web click.
      feedEventBuilder.action = "webclick";
      productImpressionLogger.logEvent(feedEventBuilder, fragment);
      InAppBrowserLauncher inAppBrowserLauncher = new InAppBrowserLauncher(feedProductActions.viewer.getActivity(), feedProductActions.viewer.userSession, product.ctaUrl, CtaType.PRODUCT_CTA);
      inAppBrowserLauncher.params.title = title;
      inAppBrowserLauncher.params.referrer = product.ctaLabel;
      inAppBrowserLauncher.params.moduleName = feedProductActions.viewer.moduleName;
      inAppBrowserLauncher.launch();
      return;
    }
    feedProductActions.viewer.logger.logProductEvent("cta_click_before_load", feedProductActions.viewer, product);
  }
}
