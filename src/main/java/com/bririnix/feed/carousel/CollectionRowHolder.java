package com.bririnix.feed.carousel;

import android.view.View;
import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CtaViewHolder;
import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

/**
 * Views of a collection row (a main media over three thumbnails, and its call to action), made by
 * CollectionRowBinder.inflateRow, and the item and view state it is bound to. While bound it
 * listens to the view state: the call to action is highlighted while it is in full view.
 */
public final class CollectionRowHolder implements ViewStateListener {
    public final View rootView;
    public final MediaFrameLayout mediaLayout;
    public final IgProgressImageView imageView;
    /** The three thumbnails: start, center, end. */
    public final MediaFrameLayout[] mediaLayouts;
    public final IgProgressImageView[] imageViews;
    public final LikeActionView likeView;
    public final MediaActionsView actionsView;
    public final SlideInIconHolder actions;
    public final ZeroRatingPlayButton mediaControls;
    public final View overlayView;
    public final View ctaView;
    public final TextView ctaLabel;
    public final ColorFilterAlphaImageView ctaChevron;
    public final CtaViewHolder overlayControls;
    public final DebugLinesHolder carouselIndicator;
    public FeedItem item;
    public FeedItemViewState postState;

    public CollectionRowHolder(View rootView, MediaFrameLayout mainMediaLayout, IgProgressImageView mainImageView,
                               MediaFrameLayout startLayout, IgProgressImageView startImageView,
                               MediaFrameLayout centerLayout, IgProgressImageView centerImageView,
                               MediaFrameLayout endLayout, IgProgressImageView endImageView,
                               LikeActionView likeView, MediaActionsView actionsView,
                               SlideInIconHolder actions, ZeroRatingPlayButton mediaControls,
                               View overlayView, View ctaView, TextView ctaLabel, ColorFilterAlphaImageView ctaChevron,
                               CtaViewHolder overlayControls, DebugLinesHolder carouselIndicator) {
        this.rootView = rootView;
        this.mediaLayout = mainMediaLayout;
        this.imageView = mainImageView;
        this.mediaLayouts = new MediaFrameLayout[]{startLayout, centerLayout, endLayout};
        this.imageViews = new IgProgressImageView[]{startImageView, centerImageView, endImageView};
        this.likeView = likeView;
        this.actionsView = actionsView;
        this.actions = actions;
        this.mediaControls = mediaControls;
        this.overlayView = overlayView;
        this.ctaView = ctaView;
        this.ctaLabel = ctaLabel;
        this.ctaChevron = ctaChevron;
        this.overlayControls = overlayControls;
        this.carouselIndicator = carouselIndicator;
    }

    /** Change 14 is the call to action coming into or leaving full view. */
    @Override
    public void onStateChanged(FeedItemViewState state, int change) {
        if (change == 14 && state == this.postState) {
            this.ctaView.setSelected(state.isFollowing);
            this.ctaChevron.setSelected(state.isFollowing);
        }
    }
}
