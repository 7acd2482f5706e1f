/*
 * Per-row holder that UfiBarBinder.createView fills and sets as the row view's tag. Each bind
 * overwrites item and boundPresenter, and the previous boundPresenter is used to unlink old
 * buttons. The two feedback views stay null until their stubs are inflated.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Holder for UFIBar
 */
public final class UfiViewHolder {
  View rowView;
  public IgBouncyUfiButtonImageView likeButton;
  ColorFilterAlphaImageView commentButton;
  ColorFilterAlphaImageView shareButton;
  public IgBouncyUfiButtonImageView saveButton;
  ViewStub positiveStub;
  ViewStub negativeStub;
  IgImageView positiveFeedbackView;
  IgImageView negativeFeedbackView;
  public FeedItem item;
  FeedItemViewState boundPresenter;
  CarouselPageIndicatorHolder carouselIndicator;
}
