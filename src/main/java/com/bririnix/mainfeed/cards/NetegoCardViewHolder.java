/*
 * Looks up a carousel card's image view and its arrow view; arrowImage is null when the layout has
 * no arrow view, which the adapter checks before animating it.
 */
package com.bririnix.mainfeed.cards;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class NetegoCardViewHolder extends ViewHolder {
  final IgImageView arrowImage;
  final IgImageView cardImage;

  public NetegoCardViewHolder(View itemView) {
    super(itemView);
    cardImage = ((IgImageView) itemView.findViewById(R.id.card_image_netego));
    arrowImage = ((IgImageView) itemView.findViewById(R.id.arrow_netego));
  }
}
