/*
 * Reads the feed row's fixed pixel sizes from dimension resources, the screen width and the
 * viewability-test flag once, at construction. It also carries the mutable state that
 * ScrollViewabilityListener keeps across scrolls: a height cache keyed by item id, and the
 * measured bottom of the first caption line.
 */
package com.bririnix.mainfeed.adapter;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.viewability.ViewabilityTestConfig;
import com.dalnera.common.util.DisplayUtil;

import java.util.HashMap;

/**
 * Utility class for caching row heights for viewability estimation.
 */
public final class FeedRowDimens {
  final int headerHeight;
  final int ctaRowHeight;
  final int feedbackBoldHeight;
  final int bottomPadding;
  final int commentExtraLineSpace;
  final int commentGapHeight;
  final int feedbackTextLineHeight;
  final boolean viewabilityTestEnabled;
  final SponsoredInfo sponsoredAdConfig;
  final TextLayoutCache textLayouter;
  /**
   * Estimated row heights keyed by feed item id; once an id is stored, its height is reused and
   * not recomputed.
   */
  final HashMap<String, Integer> layoutCache = new HashMap<>();
  final float density;

  /**
   * Zero means not yet measured; ScrollViewabilityListener fills it from a caption it lays out and
   * reuses it for every later row.
   */
  int firstLineBottom;

  public FeedRowDimens(Context context, SponsoredInfo adConfig, TextLayoutCache textLayouter) {
    this.textLayouter = textLayouter;
    this.viewabilityTestEnabled = ViewabilityTestConfig.isEnabled();
    this.headerHeight =
        context.getResources().getDimensionPixelSize(R.dimen.feed_row_header_height);
    this.ctaRowHeight =
        context.getResources().getDimensionPixelSize(R.dimen.cta_row_height);
    this.feedbackBoldHeight =
        context.getResources().getDimensionPixelSize(R.dimen.feed_feedback_item_bold_height);
    this.bottomPadding =
        context.getResources().getDimensionPixelSize(R.dimen.feed_item_bottom_padding);
    this.commentExtraLineSpace =
        context.getResources().getDimensionPixelSize(R.dimen.feed_comment_extra_line_space);
    this.commentGapHeight =
        context.getResources().getDimensionPixelSize(R.dimen.feed_comment_gap_height);
    this.feedbackTextLineHeight =
        context.getResources().getDimensionPixelSize(R.dimen.feed_feedback_text_line_height);
    // Holds the screen width from DisplayUtil, which ScrollViewabilityListener divides by an
    // item's aspect ratio to get the media height.
    this.density = DisplayUtil.getScreenWidth(context);
    this.sponsoredAdConfig = adConfig;
  }
}
