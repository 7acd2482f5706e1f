package com.bririnix.feed.sponsored.cta;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.widget.imageview.IgImageView;

/**
 * Told when the call-to-action bar of an ad (CtaViewBinder) is tapped; view is the bar's image of
 * the ad, whose bounds the click may report.
 */
public interface CtaClickListener {
    void onSponsoredCtaClicked(FeedItem item, int carouselPosition, int position, IgImageView view);
}
