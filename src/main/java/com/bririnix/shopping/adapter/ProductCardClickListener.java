/*
 * Opens a product's detail screen when its card in ProductAdapter is clicked, using the media ID
 * from the viewer's productInfo.
 */
package com.bririnix.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.ui.ShoppingUtils;

final class ProductCardClickListener
  implements View.OnClickListener
{
  final ProductAdapter adapter;
  final ProductViewHolder holder;
  final Product product;

  ProductCardClickListener(ProductAdapter productAdapter, ProductViewHolder productViewHolder, Product product)
  {
    adapter = productAdapter;
    holder = productViewHolder;
    this.product = product;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The value returned here is passed to the matching call at the end of the method, which runs
    // whether or not the detail is opened.
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -766460920);
    // -1 means the holder is no longer bound to an adapter position
    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
    {
      FeedProductActions feedProductActions = adapter.destination;
      Product boundProduct = product;
      // Without productInfo there is no media ID to pass, so the click does nothing.
      if (feedProductActions.viewer.productInfo != null) {
        ShoppingUtils.openProductDetail(feedProductActions.viewer.productInfo.mediaId, boundProduct, feedProductActions.viewer, feedProductActions.viewer.getFragmentManager());
      }
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 168757099, i);
  }
}
