/*
 * Holds the horizontal pager found in a carousel view; CarouselScrollListener compares scrolled
 * views against it.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

public final class CarouselViewHolder {
  HorizontalRecyclerPager pager;

  public CarouselViewHolder(View view) {
    pager = ((HorizontalRecyclerPager) view.findViewById(R.id.business_netego_carousel_view));
  }
}
