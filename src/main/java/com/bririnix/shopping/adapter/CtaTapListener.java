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

/**
 * Handles a tap on the product call to action by opening the product's link in the in-app browser.
 */
final class CtaTapListener
  extends SingleTapGestureListener
{
  final ProductTouchListener owner;

  CtaTapListener(ProductTouchListener paramProductTouchListener)
  {
    owner = paramProductTouchListener;
  }
  
  @Override
  protected final void onSingleTap(MotionEvent paramMotionEvent)
  {
    FeedProductActions localFeedProductActions = owner.destination;
    Product localProduct = owner.product;
    String str = owner.title;
    // If there is no link or no attached activity, nothing opens. The tap is only logged as
    // cta_click_before_load.
    if ((localProduct.ctaUrl != null) && (localFeedProductActions.viewer.getActivity() != null))
    {
      ProductImpressionLogger localProductImpressionLogger = localFeedProductActions.viewer.logger;
      ShoppingViewerFragment localFragment = localFeedProductActions.viewer;
      FeedEventBuilder localFeedEventBuilder = localProductImpressionLogger.buildProductEvent("action", localFragment, localProduct, false);
      localFeedEventBuilder.action = "webclick";
      localProductImpressionLogger.logEvent(localFeedEventBuilder, localFragment);
      InAppBrowserLauncher localInAppBrowserLauncher = new InAppBrowserLauncher(localFeedProductActions.viewer.getActivity(), localFeedProductActions.viewer.userSession, localProduct.ctaUrl, CtaType.PRODUCT_CTA);
      // The browser gets the owner's title, the product's CTA label as its referrer, and the
      // viewer's module name.
      localInAppBrowserLauncher.params.title = str;
      localInAppBrowserLauncher.params.referrer = localProduct.ctaLabel;
      localInAppBrowserLauncher.params.moduleName = localFeedProductActions.viewer.moduleName;
      localInAppBrowserLauncher.launch();
      // Returning here keeps the fallback log below for the case where nothing was opened.
      return;
    }
    localFeedProductActions.viewer.logger.logProductEvent("cta_click_before_load", localFeedProductActions.viewer, localProduct);
  }
}
