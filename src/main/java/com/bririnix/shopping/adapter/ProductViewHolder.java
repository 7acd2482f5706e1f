/*
 * Caches the views of one more-products card so binding does not look them up each time.
 */
package com.bririnix.shopping.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;

public final class ProductViewHolder
  extends ViewHolder
{
  public final View cardView;
  public final RoundedCornerImageView thumbnail;
  public final TextView nameText;
  public final TextView priceText;
  
  public ProductViewHolder(View view)
  {
    super(view);
    cardView = view;
    // Each lookup runs once per holder; a layout lacking one of these IDs leaves that field null.
    thumbnail = ((RoundedCornerImageView)view.findViewById(R.id.more_products_product_thumbnail));
    nameText = ((TextView)view.findViewById(R.id.more_products_product_name));
    priceText = ((TextView)view.findViewById(R.id.more_products_product_price));
  }
}
