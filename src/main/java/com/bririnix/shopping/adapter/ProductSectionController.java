/*
 * Assembles the product detail list as ordered sections: a header for the product, then optional
 * related media, community media and more products, each drawn by its own row adapter. Callers set
 * the public lists and call updateSections to rebuild and redisplay.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.model.Product;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class ProductSectionController
  extends SectionedAdapter
{
  /**
   * Stays null until assigned; a null list leaves its section out.
   */
  public List<FeedItem> relatedMedia;
  public List<FeedItem> communityMedia;
  public List<Product> moreProducts;
  public Product product;
  private ProductHeaderRowAdapter headerAdapter;
  private RelatedMediaRowAdapter relatedMediaAdapter;
  private FromCommunityRowAdapter communityAdapter;
  private MoreProductsRowAdapter moreProductsAdapter;
  
  public ProductSectionController(Context context, FeedProductActions feedProductActions, Product product, FeedItem feedItem, UserSession userSession)
  {
    this.product = product;
    headerAdapter = new ProductHeaderRowAdapter(context, feedProductActions, feedItem, userSession);
    moreProductsAdapter = new MoreProductsRowAdapter(context, feedProductActions);
    relatedMediaAdapter = new RelatedMediaRowAdapter(context, feedProductActions);
    communityAdapter = new FromCommunityRowAdapter(context, feedProductActions);
    // All four row adapters are registered here; updateSections only chooses which of them get
    // models.
    init(headerAdapter, relatedMediaAdapter, communityAdapter, moreProductsAdapter);
    // At construction only the header is added, since the three lists are still null.
    updateSections(this);
  }
  
  // Rebuilds the sections from the current product and lists, then refreshes the list
  public static void updateSections(ProductSectionController controller) {
    // Clearing first means repeated calls rebuild from scratch rather than append duplicate
    // sections.
    controller.clear();
    controller.addModel(controller.product, controller.headerAdapter);
    // Related media shows only when its list is set and both the redesign and related-posts flags
    // are on.
    if ((controller.relatedMedia != null) && (AccessExperiments.shoppingPdpVisualRedesignEnabled.getValue().booleanValue()) && (AccessExperiments.shoppingPdpRelatedPostsEnabled.getValue().booleanValue())) {
      controller.addModel(controller.relatedMedia, controller.relatedMediaAdapter);
    }
    if ((controller.communityMedia != null) && (AccessExperiments.shoppingPdpVisualRedesignEnabled.getValue().booleanValue()) && (AccessExperiments.shoppingPdpFromCommunityEnabled.getValue().booleanValue())) {
      controller.addModel(controller.communityMedia, controller.communityAdapter);
    }
    if (controller.moreProducts != null) {
      controller.addModel(controller.moreProducts, controller.moreProductsAdapter);
    }
    controller.updateListView();
  }
}
