package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewStub;

import com.bririnix.android.R;
import com.bririnix.brandedcontent.ui.BrandedContentViewHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.tagging.widget.TagHintsLayout;
import com.bririnix.tagging.widget.TagsLayout;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.overlay.OverlayHolder;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;

/**
 * The holder of a feed media row, kept on the row view's tag (see MediaGroupViewBinder). The lazy
 * form holds only the parts every row uses; the product tags, caption, restricted cover and
 * watch-and-more icon are then built from their stubs under the row's root view on first use.
 */
public final class CaptionTextLayout implements FeedItemHolder {
    public final View rootView;
    public final MediaFrameLayout mediaFrame;
    public final IgProgressImageView imageView;
    public final LikeActionView likeHeart;
    public final MediaActionsView actionsView;
    public final PeopleTagsHolder peopleTags;
    public final SlideInIconHolder slideIcon;
    public final CtaViewHolder ctaHolder;
    public final ZeroRatingPlayButton zeroRating;
    /** The same views under the names the peek overlay reads them by. */
    public final MediaFrameLayout aspectFrame;
    public final MediaActionsView mediaIndicator;
    public final SlideInIconHolder iconHolder;
    /** The listener this holder registered on {@link #viewState}, removed when it binds another. */
    public ViewStateListener stateListener;
    public ProductTagsHolder tagHints;
    public CaptionView captionView;
    public RestrictedMediaViewHolder restrictedMedia;
    public WamIconViewHolder wamIcon;
    public DebugLinesHolder debugLines;
    public BrandedContentViewHolder brandedContent;
    /** The view state and item of the last bind. */
    public FeedItemViewState viewState;
    public FeedItem feedItem;

    /** The lazy holder: the optional parts are left null until they are needed. */
    public CaptionTextLayout(View rootView, MediaFrameLayout mediaFrame, IgProgressImageView imageView, LikeActionView likeHeart, MediaActionsView actionsView, PeopleTagsHolder peopleTags, SlideInIconHolder slideIcon, CtaViewHolder ctaHolder, ZeroRatingPlayButton zeroRating) {
        this.rootView = rootView;
        this.mediaFrame = mediaFrame;
        this.imageView = imageView;
        this.likeHeart = likeHeart;
        this.actionsView = actionsView;
        this.peopleTags = peopleTags;
        this.slideIcon = slideIcon;
        this.ctaHolder = ctaHolder;
        this.zeroRating = zeroRating;
        this.aspectFrame = mediaFrame;
        this.mediaIndicator = actionsView;
        this.iconHolder = slideIcon;
    }

    /**
     * The eager holder, with every part built. It is made before the row is attached, so the media
     * frame's topmost ancestor is the row itself.
     */
    public CaptionTextLayout(MediaFrameLayout mediaFrame, IgProgressImageView imageView, LikeActionView likeHeart, MediaActionsView actionsView, PeopleTagsHolder peopleTags, ProductTagsHolder productTags, SlideInIconHolder slideIcon, CaptionView captionView, RestrictedMediaViewHolder restrictedMedia, WamIconViewHolder wamIcon, DebugLinesHolder debugLines, CtaViewHolder ctaHolder, BrandedContentViewHolder brandedContent, ZeroRatingPlayButton zeroRating) {
        this(mediaFrame.getRootView(), mediaFrame, imageView, likeHeart, actionsView, peopleTags, slideIcon, ctaHolder, zeroRating);
        this.tagHints = productTags;
        this.captionView = captionView;
        this.restrictedMedia = restrictedMedia;
        this.wamIcon = wamIcon;
        this.debugLines = debugLines;
        this.brandedContent = brandedContent;
    }

    private ViewStub stub(int id) {
        return (ViewStub) this.rootView.findViewById(id);
    }

    /** The product tags and their hints, built on first use. */
    public ProductTagsHolder getTagLayout() {
        if (this.tagHints == null) {
            this.tagHints = new ProductTagsHolder(stub(R.id.row_feed_product_tags_indicator_view_stub),
                    (TagsLayout) this.rootView.findViewById(R.id.row_feed_photo_product_tagging),
                    (TagHintsLayout) this.rootView.findViewById(R.id.row_feed_photo_product_tag_hints));
        }
        return this.tagHints;
    }

    public CaptionView getCaptionView() {
        if (this.captionView == null) {
            this.captionView = new CaptionView(stub(R.id.media_subtitle_view_stub));
        }
        return this.captionView;
    }

    public RestrictedMediaViewHolder getRestrictedMediaViewHolder() {
        if (this.restrictedMedia == null) {
            this.restrictedMedia = new RestrictedMediaViewHolder(stub(R.id.media_gating_view_stub));
        }
        return this.restrictedMedia;
    }

    public WamIconViewHolder getWamIconViewHolder() {
        if (this.wamIcon == null) {
            this.wamIcon = new WamIconViewHolder(stub(R.id.watchandmore_launch_button_view_stub));
        }
        return this.wamIcon;
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public IgProgressImageView getProgressImageView() {
        return this.imageView;
    }

    @Override
    public OverlayHolder getOverlayHolder() {
        return this.mediaFrame;
    }

    @Override
    public MediaActionsView getMediaActionsView() {
        return this.actionsView;
    }

    @Override
    public SlideInIconHolder getGatingController() {
        return this.slideIcon;
    }

    @Override
    public CaptionView getAnalyticsModule() {
        return getCaptionView();
    }

    @Override
    public FeedItemViewState getFeedItem() {
        return this.viewState;
    }
}
