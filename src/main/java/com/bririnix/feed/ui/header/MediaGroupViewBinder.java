/*
 * Inflates the media-group feed row, builds its view holder and binds a FeedItem with its
 * FeedItemViewState into that holder. The constructor reads three experiment flags once, so a
 * binder keeps the same behaviour for its whole life. scrollPerfLazyHolderEnabled chooses between
 * a holder whose optional parts start null and are made on demand, and a holder that creates them
 * all at once. bind first clears what the row's previous item left behind, then attaches load,
 * progress, render and touch listeners built around this binder. It then hands each part to its
 * own binder, passing mediaBinder as the shared callback target.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.brandedcontent.ui.BrandedContentBinder;
import com.bririnix.brandedcontent.ui.BrandedContentViewHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.tagging.widget.TagHintsLayout;
import com.bririnix.tagging.widget.TagsLayout;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.caption.CaptionUtils;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.ScaleOutListener;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;
import com.dalnera.user.account.User;

public final class MediaGroupViewBinder {
    final Context context;
    private final boolean isProfileView;
    private final boolean isPreview;
    /**
     * Told when media and video are bound, and passed as the callback to the people-tag,
     * restricted-media, sponsored, CTA and branded-content binders.
     */
    final MediaBinder mediaBinder;

    /**
     * Created on the first bind that needs it and reused on every later bind, so the theme colour
     * is read once per binder when usePlaceholderColor is set.
     */
    private ColorDrawable placeholderDrawable;
    private final boolean showTagHints;
    private final boolean useNewTagLayout;
    private final boolean useNewViewHolder;
    private final boolean usePlaceholderColor;
    /**
     * Holds the session's User object, not an id. It is compared with each item's owner for
     * restricted media and passed to the tag and branded-content binders.
     */
    private final User currentUserId;
    private final MediaVideoBinder sideEffectHelper;
    private final UserSession userSession;

    /**
     * Shorthand constructor with showTagHints and isPreview both false.
     */
    public MediaGroupViewBinder(Context context, MediaBinder mediaBinder, UserSession userSession, boolean isProfileView) {
        this(context, mediaBinder, userSession, isProfileView, false, false);
    }

    public MediaGroupViewBinder(Context context, MediaBinder mediaBinder, UserSession userSession, boolean isProfileView, boolean showTagHints, boolean isPreview) {
        this.context = context;
        this.mediaBinder = mediaBinder;
        this.userSession = userSession;
        this.currentUserId = userSession.user;
        this.isProfileView = isProfileView;
        this.showTagHints = showTagHints;
        this.isPreview = isPreview;
        this.useNewTagLayout = AccessExperiments.delayProductTagIndicatorInflateEnabled.getValue();
        this.useNewViewHolder = AccessExperiments.scrollPerfLazyHolderEnabled.getValue();
        this.usePlaceholderColor = AccessExperiments.scrollPerfBindviewImprovementsEnabled.getValue();
        this.sideEffectHelper = new MediaVideoBinder();
    }

    public final View createView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_media_media_group, parent, false);
        // The holder is stored as the view's tag so it can be read back from the view when the row
        // is bound.
        view.setTag(this.createHolder(view));
        return view;
    }

    public final CaptionTextLayout createHolder(View view) {
        ViewStub stub;
        PeopleTagsHolder peopleTags;
         MediaFrameLayout mediaFrame;
         IgProgressImageView imageView;
        if(useNewViewHolder) {
            // Optional parts are created lazily from their stubs later.
            mediaFrame = (MediaFrameLayout) view.findViewById(R.id.media_group);
            imageView = (IgProgressImageView) view.findViewById(R.id.row_feed_photo_imageview);
            LikeActionView likeHeart = (LikeActionView) view.findViewById(R.id.like_heart);
            MediaActionsView actionsView = (MediaActionsView) view.findViewById(R.id.row_feed_media_actions);
            peopleTags = PeopleTagsBinder.createHolder(view);
            stub = (ViewStub) view.findViewById(R.id.media_indicator_view_stub);
            SlideInIconHolder slideIcon = new SlideInIconHolder(stub);
            stub = (ViewStub) view.findViewById(R.id.save_to_collection_upsell_view_stub);
            CtaViewHolder ctaHolder = new CtaViewHolder(stub);
            ViewStub zeroRatingStub = (ViewStub) view.findViewById(R.id.zero_rating_video_play_button_stub);
            ZeroRatingPlayButton zeroRating = new ZeroRatingPlayButton(zeroRatingStub);
            // This constructor takes the root view. bind later uses it to reach the stubs for
            // parts skipped here: product tags, caption, restricted media, the WAM icon, debug
            // lines and branded content.
            return new CaptionTextLayout(view, mediaFrame, imageView, likeHeart, actionsView, peopleTags, slideIcon, ctaHolder, zeroRating);
        } else {
            mediaFrame = (MediaFrameLayout) view.findViewById(R.id.media_group);
            imageView = (IgProgressImageView) view.findViewById(R.id.row_feed_photo_imageview);
            LikeActionView likeHeart = (LikeActionView) view.findViewById(R.id.like_heart);
            MediaActionsView actionsView = (MediaActionsView) view.findViewById(R.id.row_feed_media_actions);
            peopleTags = PeopleTagsBinder.createHolder(view);
            stub = (ViewStub) view.findViewById(R.id.row_feed_product_tags_indicator_view_stub);
            TagsLayout productTagsLayout = (TagsLayout) view.findViewById(R.id.row_feed_photo_product_tagging);
            TagHintsLayout tagHintsLayout = (TagHintsLayout) view.findViewById(R.id.row_feed_photo_product_tag_hints);
            ProductTagsHolder productTags = new ProductTagsHolder(stub, productTagsLayout, tagHintsLayout);
            ViewStub holderStub = (ViewStub) view.findViewById(R.id.media_indicator_view_stub);
            SlideInIconHolder slideIcon = new SlideInIconHolder(holderStub);
            holderStub = (ViewStub) view.findViewById(R.id.media_subtitle_view_stub);
            CaptionView captionView = new CaptionView(holderStub);
            holderStub = (ViewStub) view.findViewById(R.id.media_gating_view_stub);
            RestrictedMediaViewHolder restrictedMedia = new RestrictedMediaViewHolder(holderStub);
            ViewStub wamStub = (ViewStub) view.findViewById(R.id.watchandmore_launch_button_view_stub);
            WamIconViewHolder wamIcon = new WamIconViewHolder(wamStub);
            // On this path debug lines are created up front, with no check of whether they are
            // enabled; bind then sets them up.
            DebugLinesHolder debugLines = MediaDebugLines.createDebugLines((ViewGroup) view);
            ViewStub upsellStub = (ViewStub) view.findViewById(R.id.save_to_collection_upsell_view_stub);
            CtaViewHolder ctaHolder = new CtaViewHolder(upsellStub);
            ViewStub brandedStub = (ViewStub) view.findViewById(R.id.branded_content_violation_banner);
            BrandedContentViewHolder brandedContent = new BrandedContentViewHolder(brandedStub);

            stub = (ViewStub) view.findViewById(R.id.zero_rating_video_play_button_stub);
            ZeroRatingPlayButton zeroRating = new ZeroRatingPlayButton(stub);

           return new CaptionTextLayout(mediaFrame, imageView, likeHeart, actionsView, peopleTags, productTags, slideIcon, captionView, restrictedMedia, wamIcon, debugLines, ctaHolder, brandedContent, zeroRating);

        }
    }

    public final void bind(CaptionTextLayout holder, FeedItem feedItem, int position, FeedItemViewState state, int mediaIndex, ImageListener imageListener, AnalyticsSession analytics, int zeroRatingIndex, boolean touchFlag) {
        MediaFrameLayout mediaFrame = holder.mediaFrame;
        // A new touch listener is made on each bind so it captures this item, state and position
        // instead of those of the row's previous item.
        mediaFrame.setOnTouchListener(new MediaTouchListener(this, feedItem, touchFlag, holder, state, position));
        GB.zoom2(mediaFrame);
        holder.mediaFrame.aspectRatio = feedItem.getAspectRatio();
        IgProgressImageView imageView = holder.imageView;
        // With the flag set, every bind reuses one ColorDrawable; without it, the theme colour is
        // looked up again on each bind.
        if (this.usePlaceholderColor) {
            if (this.placeholderDrawable == null) {
                this.placeholderDrawable = new ColorDrawable(ThemeUtils.getColor(this.context.getTheme(), R.attr.mediaPlaceholderColor));
            }

            imageView.setPlaceHolderColor(this.placeholderDrawable);
        } else {
            imageView.setPlaceHolderColor(ThemeUtils.getColor(this.context.getTheme(), R.attr.mediaPlaceholderColor));
        }

        // Alpha and colour filter are reset because a recycled row may still carry them from the
        // item shown before.
        holder.imageView.setAlpha(1.0F);
        holder.imageView.image.clearColorFilter();
        this.mediaBinder.onMediaBound(feedItem, holder.imageView);
        imageView = holder.imageView;
        MediaLoadListener loadListener = new MediaLoadListener(this, state, feedItem, holder);
        // Load and render listeners are put under the same fixed listener_id_for_media_view_binder
        // key on each bind, so this binder's entry for the previous item is replaced rather than
        // added to.
        imageView.loadListeners.put(R.id.listener_id_for_media_view_binder, loadListener);
        holder.imageView.progressListener = new MediaProgressListener(this, feedItem);
        imageView = holder.imageView;
        MediaRenderListener renderListener = new MediaRenderListener(this, state);
        imageView.renderListeners.put(R.id.listener_id_for_media_view_binder, renderListener);
        holder.imageView.setImageRenderer(imageListener);
        holder.imageView.setProgressiveImageConfig(new AsyncRequestQueue());
        // loadIndex is reset before bindMedia starts loading this item; isPreview is passed
        // negated.
        state.loadIndex = 0;
        FeedImageBinder.bindMedia(feedItem, holder.imageView, analytics, !this.isPreview);
        // The people-tag indicator may show only once the image is loaded and the item has people
        // tags. The empty label selects the plain indicator branch in bindPeopleTags.
        PeopleTagsBinder.bindPeopleTags(holder.peopleTags, this.mediaBinder, feedItem, state, holder.imageView.image.isImageLoaded() && feedItem.hasPeopleTags(), "", this.currentUserId);
        boolean showProductTags;
        if(holder.imageView.image.isImageLoaded() && feedItem.hasProductTags()) {
            showProductTags = true;
        } else {
            showProductTags = false;
        }
        // With lazy holders, optional parts are only bound when already created or needed now.
        boolean shouldBind;
        // Example with the lazy holder: tagHints null, item eligible, image not loaded gives false
        // || false || (true && false), so product tags are not bound. Once tagHints is non-null
        // they are bound for every item, eligible or not.
        if(!useNewViewHolder || holder.tagHints != null || ProductTagsBinder.isEligible(feedItem) && showProductTags) {
            shouldBind = true;
        } else {
            shouldBind = false;
        }

        if(shouldBind) {
            ProductTagsBinder.bindProductTags(this.context, holder.getTagLayout(), feedItem, state, showProductTags, true, this.useNewTagLayout);
        }

        this.sideEffectHelper.bind(holder.actionsView, holder.imageView, mediaIndex, feedItem.mediaType == MediaType.VIDEO, feedItem.isRestricted(), state);
        if(feedItem.mediaType == MediaType.VIDEO) {
            shouldBind = true;
        } else {
            shouldBind = false;
        }

        if(shouldBind) {
            this.mediaBinder.onVideoBound();
        }

        // In lazy mode the caption is reset only if it was already created.
        if(!this.useNewViewHolder || holder.captionView != null) {
            CaptionUtils.reset(holder.getCaptionView());
        }

        // If the row was last bound to a different state, that state drops its like view. If its
        // active icon is this row's slide icon, it also drops its scale-out listener, so it stops
        // driving views that now show another item.
        if(holder.viewState != null && holder.viewState != state) {
            holder.viewState.clearLikeView(holder.likeHeart);
            FeedItemViewState previousState = holder.viewState;
            SlideInAndOutIconView icon = holder.slideIcon.icon;
            if(previousState.activeIconView == icon) {
                previousState.setScaleOutListener((ScaleOutListener) null);
            }
        }

        // Stored only after the cleanup above, which needs the previous value.
        holder.viewState = state;
        holder.feedItem = feedItem;
        // With the lazy holder, debug lines are set up when they already exist or MediaDebugLines
        // is enabled. On first need they are created from rootView.
        if(!this.useNewViewHolder || holder.debugLines != null || MediaDebugLines.isEnabled()) {
            shouldBind = true;
        } else {
            shouldBind = false;
        }

        if(shouldBind) {
            if(holder.debugLines == null) {
                holder.debugLines = MediaDebugLines.createDebugLines((ViewGroup) holder.rootView);
            }

            MediaDebugLines.setupDebugLines(holder.debugLines);
        }

        String username = feedItem.getUser().getUsername();
        Context viewContext = holder.imageView.getContext();
        if(feedItem.mediaType == MediaType.VIDEO) {
            shouldBind = true;
        } else {
            shouldBind = false;
        }

        if(shouldBind) {
            // The description uses the video or image string, each filled in with the owner's
            // username.
            holder.imageView.setContentDescription(viewContext.getString(R.string.video_description, new Object[]{username}));
        } else {
            holder.imageView.setContentDescription(viewContext.getString(R.string.image_description, new Object[]{username}));
        }

        // Restricted media is shown only in a profile view, for a restricted item that the current
        // user does not own; every other case takes the like-heart path.
        if(this.isProfileView && !this.currentUserId.equals(feedItem.getUser()) && feedItem.isRestricted()) {
            RestrictedMediaBinder.bindRestrictedMedia(holder.getRestrictedMediaViewHolder(), feedItem, -1, this.mediaBinder, holder.imageView);
        } else {
            LikeActionView likeHeart = holder.likeHeart;
            // The heart starts at scale 0 with full alpha, so it is not seen until scaled up, and
            // the state is then given it as its like view.
            likeHeart.setScaleX(0.0F);
            likeHeart.setScaleY(0.0F);
            likeHeart.setAlpha(1.0F);
            state.setLikeView(holder.likeHeart);
            SlideInIconBinder.bindSlideInIcon(holder.slideIcon, feedItem, state);
            // In lazy mode the overlay is hidden only if one was created earlier.
            if(!this.useNewViewHolder || holder.restrictedMedia != null) {
                RestrictedMediaBinder.hideRestrictedMedia(holder.getRestrictedMediaViewHolder());
            }
        }

        // Once a WAM icon holder exists it is bound for every item, so bindSponsored can hide an
        // icon left from an earlier eligible item. Before that, it is bound only for eligible
        // items.
        if(this.useNewViewHolder && holder.wamIcon == null && !SponsoredWamBinder.isSponsoredEligible(feedItem, state)) {
            shouldBind = false;
        } else {
            shouldBind = true;
        }

        if(shouldBind) {
            SponsoredWamBinder.bindSponsored(holder.getWamIconViewHolder(), feedItem, state, this.mediaBinder, this.context);
        }

        // CTA binding runs for every item, with no lazy check.
        CtaBinder.bindCta(holder.ctaHolder, feedItem, state, this.context, this.mediaBinder);

        // Same pattern for branded content: the holder is built from the root view's stub the
        // first time it is needed, then bound on each later bind.
        if(!this.useNewViewHolder || holder.brandedContent != null || BrandedContentBinder.shouldShow(feedItem, this.currentUserId)) {
            if(holder.brandedContent == null) {
                ViewStub brandedStub = (ViewStub) holder.rootView.findViewById(R.id.branded_content_violation_banner);
                holder.brandedContent = new BrandedContentViewHolder(brandedStub);
            }

            BrandedContentBinder.bind(holder.brandedContent, feedItem, this.currentUserId, this.mediaBinder);
        }

        // A new MediaStateCallback captures this item, state, position and holder for the
        // zero-rating binder.
        ZeroRatingPlayButtonBinder.bindZeroRating(holder.zeroRating, this.userSession, new MediaStateCallback(this, feedItem, state, position, holder), false, this.showTagHints, zeroRatingIndex);
    }
}
