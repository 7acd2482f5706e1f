package com.bririnix.brandedcontent.ui;

import com.bririnix.feed.carousel.CarouselCallbacks;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.user.account.User;

/**
 * Binds the branded content policy banner of a carousel row, by the same rule as
 * BrandedContentBinder.
 */
public final class BrandedContentBannerBinder {
    private BrandedContentBannerBinder() {
    }

    public static void bind(BrandedContentBannerHolder holder, FeedItem item, User viewer, CarouselCallbacks callbacks) {
        if (BrandedContentBinder.shouldShow(item, viewer)) {
            holder.show(viewer.getId());
        } else {
            holder.hide();
        }
    }
}
