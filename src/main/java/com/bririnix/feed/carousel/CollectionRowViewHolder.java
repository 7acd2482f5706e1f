/*
 * Holds a collection row's views: the main media frame and image, three slot frames with their
 * images, the like and action views, the footer, and the call-to-action view with its label and
 * icon. It reports the main frame as both root and overlay holder to the feed's item-holder
 * interface. As a view-state listener it shows or hides the call-to-action when its post state
 * signals code 14.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CtaViewHolder;
import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.overlay.OverlayHolder;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

public final class CollectionRowViewHolder implements ViewStateListener, FeedItemHolder {
    /**
     * Holds the three slot images in the same order as mediaLayouts, so index i pairs image i with
     * frame i.
     */
    public final IgProgressImageView[] imageViews;
    public final DebugLinesHolder carouselIndicator;
    public final CtaViewHolder overlayControls;
    public final Animation ctaBlinkAnimation;
    public final ColorFilterAlphaImageView overlayIcon;
    public final TextView ctaLabel;
    public final View ctaView;
    public final MediaFrameLayout[] mediaLayouts;
    public final ZeroRatingPlayButton mediaControls;
    public final MediaActionsView actionsView;
    public final SlideInIconHolder actions;
    public final LikeActionView likeView;
    public final IgProgressImageView imageView;
    public final MediaFrameLayout mediaLayout;
    public final View itemView;
    public final View footerView;

    /**
     * Set after construction; null until then, and getFeedItem returns it as is.
     */
    public FeedItemViewState postState;
    public FeedItem item;

    public CollectionRowViewHolder(View root, MediaFrameLayout mediaFrameLayout, IgProgressImageView imageView,
            MediaFrameLayout firstLayout, IgProgressImageView firstImage, MediaFrameLayout secondLayout,
            IgProgressImageView secondImage, MediaFrameLayout thirdLayout, IgProgressImageView thirdImage,
            LikeActionView likeActionView, MediaActionsView mediaActionsView, SlideInIconHolder gatingController,
            ZeroRatingPlayButton mediaControls, View footerView, View ctaView, TextView ctaLabel,
            ColorFilterAlphaImageView colorFilterAlphaImageView, CtaViewHolder overlayControls,
            DebugLinesHolder carouselIndicator) {
        this.itemView = root;
        this.mediaLayout = mediaFrameLayout;
        this.imageView = imageView;
        this.likeView = likeActionView;
        this.actions = gatingController;
        this.actionsView = mediaActionsView;
        this.mediaControls = mediaControls;
        // The first, second and third slots fill indices 0 to 2, and imageViews below keeps the
        // same order.
        this.mediaLayouts = new MediaFrameLayout[]{firstLayout, secondLayout, thirdLayout};
        this.imageViews = new IgProgressImageView[]{firstImage, secondImage, thirdImage};
        this.footerView = footerView;
        this.ctaView = ctaView;
        this.ctaLabel = ctaLabel;
        this.overlayIcon = colorFilterAlphaImageView;
        // Loaded once from the CTA view's context, and the same Animation is restarted on each
        // follow signal.
        this.ctaBlinkAnimation = AnimationUtils.loadAnimation(ctaView.getContext(), R.anim.collection_cta_blink);
        this.overlayControls = overlayControls;
        this.carouselIndicator = carouselIndicator;
    }

    @Override
    public final FeedItemViewState getFeedItem() {
        return this.postState;
    }

    @Override
    public final void onStateChanged(FeedItemViewState state, int i) {
        // Every other code is ignored. On code 14, a followed state shows the CTA and starts its
        // blink; otherwise the CTA turns INVISIBLE, which keeps its space in the layout.
        if (i == 14) {
            if (state.isFollowing) {
                this.ctaView.setVisibility(View.VISIBLE);
                this.ctaView.startAnimation(this.ctaBlinkAnimation);
                return;
            }
            this.ctaView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final View getRootView() {
        return this.mediaLayout;
    }

    @Override
    public final IgProgressImageView getProgressImageView() {
        return this.imageView;
    }

    @Override
    public final OverlayHolder getOverlayHolder() {
        return this.mediaLayout;
    }

    @Override
    public final MediaActionsView getMediaActionsView() {
        return this.actionsView;
    }

    @Override
    public final SlideInIconHolder getGatingController() {
        return this.actions;
    }

    @Override
    public final CaptionView getAnalyticsModule() {
        return null;
    }
}
