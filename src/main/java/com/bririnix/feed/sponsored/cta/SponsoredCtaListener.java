package com.bririnix.feed.sponsored.cta;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.widget.imageview.IgImageView;

/**
 * A CtaClickListener that takes the tap on an ad's call-to-action bar as openSponsoredCta, with
 * the ad's feed position before its carousel index.
 */
public interface SponsoredCtaListener extends CtaClickListener {
    void openSponsoredCta(FeedItem feedItem, int mediaPosition, int mediaIndex, IgImageView igImageView);

    @Override
    default void onSponsoredCtaClicked(FeedItem item, int carouselPosition, int position, IgImageView view) {
        openSponsoredCta(item, position, carouselPosition, view);
    }
}
