/*
 * Defers binding of the venue line until the caption views are laid out, so their edges have real
 * values. The listener keeps the binder, holder, item, venue and a caption builder from
 * construction. On the next pre-draw it unregisters itself and works out a left offset and a width
 * from the avatar, username, caption and root views. It then inflates the extra text view if
 * needed and hands everything, with the binder's secondary and location colours, to
 * CaptionHelper.bindVenueLine.
 */
package com.bririnix.feed.carousel;

import android.text.SpannableStringBuilder;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CaptionHelper;
import com.dalnera.common.util.RtlUtil;
import com.dalnera.model.venue.Venue;

/**
 * OnPreDrawListener that binds the venue line using the caption views' measured positions.
 */
public final class CaptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final CaptionBinder binder;
  final SpannableStringBuilder captionBuilder;
  final CaptionViewHolder holder;
  final FeedItem item;
  final boolean showLinks;
  final Venue venue;

  public CaptionPreDrawListener(
      CaptionBinder captionPresenter,
      CaptionViewHolder holder,
      FeedItem item,
      boolean showLinks,
      Venue venue,
      SpannableStringBuilder spannableStringBuilder) {
    this.binder = captionPresenter;
    this.holder = holder;
    this.item = item;
    this.showLinks = showLinks;
    this.venue = venue;
    this.captionBuilder = spannableStringBuilder;
  }

  @Override
  public final boolean onPreDraw() {
    // Unregister first so the work runs for a single pre-draw; left registered, it would repeat
    // before every frame.
    this.holder.captionText.getViewTreeObserver().removeOnPreDrawListener(this);
    int left;
    int width;
    // In right-to-left layouts the offset is the username's left edge and the width is the
    // avatar's width. Otherwise the offset is the avatar's right edge, and the width is root right
    // minus caption right minus avatar right: with 1080, 900 and 120 that gives 60.
    if (RtlUtil.isRtl(this.binder.context)) {
      left = this.holder.usernameText.getLeft();
      width = this.holder.avatar.getWidth();
    } else {
      left = this.holder.avatar.getRight();
      width = (this.holder.rootView.getRight() - this.holder.captionText.getRight()) - this.holder.avatar.getRight();
    }
    FeedItem feedItem = this.item;
    TextView bottomView = this.holder.captionText;
    boolean showLinks = this.showLinks;
    Venue venue = this.venue;
    SpannableStringBuilder spannableStringBuilder = this.captionBuilder;
    int secondaryColor = this.binder.secondaryColor;
    CaptionViewHolder captionViewHolder = this.holder;
    int locationColor = this.binder.locationColor;
    // A ViewStub can be inflated only once, so the result is kept in extraText and later binds
    // reuse it.
    if (captionViewHolder.extraText == null) {
      captionViewHolder.extraText = (TextView) captionViewHolder.extraStub.inflate();
    }
    TextView venueLineView = captionViewHolder.extraText;
    CaptionHelper.bindVenueLine(null, feedItem, bottomView, venueLineView, showLinks, false, venue, spannableStringBuilder, secondaryColor, locationColor, left, this.holder.captionText.getBottom(), width);
    // Returning false cancels the current drawing pass.
    return false;
  }
}
