/*
 * Backs a horizontal RecyclerView of product cards from an internal list. setProducts replaces the
 * list's contents and triggers a full rebind; onBindViewHolder fills each card's thumbnail, name
 * and price and attaches a click listener that opens the product's detail through the shared
 * FeedProductActions.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ScaleMode;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.image.ImageCandidateSelector;
import com.dalnera.model.image.ImageInfo;
import com.dalnera.model.image.ImageSizeMode;

import java.util.ArrayList;
import java.util.List;

public final class ProductAdapter
  extends Adapter
{
  final FeedProductActions destination;
  final List<Product> products;
  private final Context context;
  
  public ProductAdapter(Context context, FeedProductActions feedProductActions)
  {
    this.context = context;
    destination = feedProductActions;
    // The adapter owns this list; setProducts copies the caller's items into it rather than
    // keeping the caller's list.
    products = new ArrayList();
  }
  
  @Override
  public final int getItemCount()
  {
    return products.size();
  }
  
  @Override
  public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    // The redesign experiment flag picks the card layout; both layouts must contain the view IDs
    // that ProductViewHolder looks up.
    int layoutId = AccessExperiments.shoppingPdpVisualRedesignEnabled.getValue().booleanValue() ? R.layout.more_products_product_card_redesign : R.layout.more_products_product_card;
    View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    return new ProductViewHolder(view);
  }
  
  @Override
  public final void onBindViewHolder(ViewHolder holder, int position)
  {
    ProductViewHolder productViewHolder = (ProductViewHolder)holder;
    Product product = products.get(position);
    // A new listener is made on each bind so the click captures this position's product, not one
    // from an earlier binding of a recycled holder.
    productViewHolder.cardView.setOnClickListener(new ProductCardClickListener(this, productViewHolder, product));
    // With no image, the thumbnail is cleared, so a recycled card does not keep the previous
    // product's image.
    if (product.getImageUrl() != null)
    {
      productViewHolder.thumbnail.scaleMode = ScaleMode.CENTER_CROP;
      IgImageView igImageView = productViewHolder.thumbnail;
      ImageInfo imageInfo = product.getImageUrl();
      // The thumbnail's pixel size from resources is passed to selectBest, along with the default
      // size mode, to choose among the image's candidates.
      int i = context.getResources().getDimensionPixelSize(R.dimen.horizontal_list_thumbnail_size);
      int j = ImageSizeMode.DEFAULT;
      igImageView.setUrl(ImageCandidateSelector.selectBest(imageInfo.candidates, i, j).url);
    }
    else
    {
      productViewHolder.thumbnail.clearImage();
    }
    productViewHolder.nameText.setText(product.name);
    productViewHolder.priceText.setText(ShoppingUtils.formatPriceText(product, context, null));
  }
  
  public final void setProducts(List<Product> newProducts)
  {
    products.clear();
    products.addAll(newProducts);
    // Rebinds every visible item, since no finer-grained change is reported.
    notifyDataSetChanged();
  }
}
