package com.bririnix.feed.carousel;

import android.view.ViewGroup;

import com.bririnix.feed.ui.header.CarouselProgressBarController;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

/**
 * Holds a carousel row's views and the view state it is currently bound to. The fields are public
 * and are filled in by whoever inflates the row.
 */
public final class CarouselViewHolder {

   public ViewGroup container;
   public SlideInIconHolder mediaIndicator;
   public CarouselProgressBarController overlayHelper;
   public ReboundViewPager pager;
   public FeedItemViewState mediaState;
   public CirclePageIndicator pageIndicator;
}
