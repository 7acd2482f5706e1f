/*
 * Holds the views of one carousel feed row and reacts to its view state changes. It can find the
 * media view on the current page, scroll the pager when the state asks, and check whether a media
 * id is one of the carousel's children.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CarouselAlbumCountController;
import com.bririnix.feed.ui.header.CarouselProgressBarController;
import com.bririnix.feed.ui.header.CtaViewHolder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.brandedcontent.ui.BrandedContentBannerHolder;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.config.Experiments;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

public final class CarouselMediaViewBinder implements ViewStateListener {

    public ReboundViewPager pager;
    ViewGroup container;
    SlideInIconHolder videoHolder;
    LikeActionView likeView;
    CarouselAlbumCountController captionHolder;

    MediaActionsView actionsView;
    CtaViewHolder ctaHolder;
    FeedItem item;
    CarouselProgressBarController infoHolder;
    BrandedContentBannerHolder footerHolder;
    FeedItemViewState viewModel;

    public final View getCurrentMediaView() {
        // The page's kind is known only from its view tag, so each holder type is tried in turn.
        Object tag = this.pager.currentView.getTag();
        if (tag instanceof CarouselItemHolder) {
            return ((CarouselItemHolder) tag).imageView;
        }
        if (tag instanceof CarouselViewHolder) {
            return ((CarouselViewHolder) tag).image;
        }
        if (tag instanceof MediaViewHolder) {
            return ((MediaViewHolder) tag).container;
        }
        // Any other tag, including a missing one, ends in this exception.
        throw new IllegalArgumentException("Unsupported type in carousel");
    }

    @Override
    public final void onStateChanged(FeedItemViewState model, int change) {
        // On change code 11 the pager scrolls to the state's cached position and no other code is
        // checked.
        if (change == 11) {
            this.pager.scrollToPosition(model.cachedPosition, 0.0d, true);
            return;
        }
        // Change code 12 starts a fade only when the carouselFade experiment is on; all other
        // codes are ignored.
        if (change == 12 && Experiments.carouselFade.get().booleanValue()) {
            this.viewModel.startFade(this.container.getContext());
        }
    }

    public final boolean containsMediaId(String mediaId) {
        Assertions.checkNotNull(mediaId, "mediaId null in CarouselMediaViewBinder.Holder.containsMediaId");
        // The pager's adapter is cast to CarouselAdapter, whose items field is the parent carousel
        // item.
        FeedItem item = ((CarouselAdapter) this.pager.adapter).items;
        int mediaCount = item.getCarouselMediaCount();
        boolean containsId = false;
        // A linear scan over the children; a carousel with no children gives false.
        for (int i = 0; i < mediaCount; i++) {
            if (mediaId.equals(item.getCarouselMedia(i).id)) {
                containsId = true;
                break;
            }
        }
        return containsId;
    }

}
