/*
 * Fills a reel viewer page from one reel item. It inflates the page layout with its view holder on
 * the root's tag, then binds the header, caption, image, poll sticker, progress bar, buttons,
 * label, overlay and suggestion card into that holder. Both public bindReelItem overloads lead
 * into bindReelItemInternal: the preview overload passes a fresh state, no-op callbacks and a
 * fixed module name, and the full one calls onItemBound once binding ends. Holders are reused
 * across items and keep their lazily inflated stubs, so each bind resets or overwrites the views
 * an earlier bind may have changed. The suggestion card hides the page chrome, and
 * dismissSuggestion brings it back and clears the model's flag.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.promote.boost.BoostButtonBinder;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.ReelStoryType;
import com.bririnix.reels.model.ReelSuggestion;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.poll.Poll;
import com.bririnix.reels.poll.PollOption;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.sticker.ReelSticker;
import com.bririnix.reels.tray.PollVoters;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.bririnix.store.PollVoteStore;
import com.bririnix.video.player.playback2.PlayerView;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;
import com.dalnera.creation.capture.sticker.poll.PollBackdrop;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.ReelMediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.util.time.TimeAgoFormatter;

import java.text.DateFormat;
import java.util.List;

/**
 * Holds no state of its own: every method is static, and all per-page state lives on the
 * ReelItemViewHolder passed in.
 */
public final class ReelItemBinder<H extends PlayerView>
{

    /**
     * Builds the sponsor tag text with a clickable SponsorLabelSpan on it, new on each call. The
     * verified badge follows only when the sponsor is promoted and the feed source is eligible.
     * Both caption paths that show sponsorship use it, either after a mention or on its own.
     */
    private static SpannableStringBuilder buildSponsorLabel(ReelItemViewHolder holder, ReelItem item, FeedSource sourceType)
    {
        SpannableStringBuilder label = new SpannableStringBuilder();
        SponsorLabelSpan sponsorLabelSpan = new SponsorLabelSpan(holder, item);
        Context context = holder.captionView.getContext();
        label.append(SponsoredUtils.formatSponsorTag(item.getSponsorInfo().sponsorName, context.getString(R.string.sponsor_tag_label), sponsorLabelSpan));
        if (item.getSponsorInfo().isPromoted() && sourceType.isEligible())
        {
            TextSpanUtil.appendVerifiedBadge(context, label, false);
        }
        return label;
    }

    public static View inflateReelItem(Context context, ViewGroup parent, ImageListener imageListener, AsyncRequestQueue asyncRequestQueue)
    {
        // Inflated with attachToRoot false, so the caller adds the view to the parent itself.
        ViewGroup reelItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_reel_item, parent, false);
        ReelItemViewHolder holder = new ReelItemViewHolder(reelItem);
        // A null listener or request queue leaves the image view's own defaults in place.
        if (imageListener != null)
        {
            holder.mediaView.setImageRenderer(imageListener);
        }
        if (asyncRequestQueue != null)
        {
            holder.mediaView.setProgressiveImageConfig(asyncRequestQueue);
        }
        // The holder rides on the root view's tag, so anyone holding the view can fetch the holder
        // from it.
        reelItem.setTag(holder);
        return reelItem;
    }

    private static void appendSeparator(SpannableStringBuilder builder)
    {
        // Only the separator is coloured because start is taken before the append: for a builder
        // holding "bob" (length 3), the white span covers 3 to 6, the space, bullet and space.
        int start = builder.length();
        builder.append(" \u2022 ");
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, builder.length(), 0);
    }

    /** The name ReelViewerAnimator inflates a page under. */
    public static View createView(Context context, ViewGroup parent, ImageListener imageListener, AsyncRequestQueue asyncRequestQueue)
    {
        return inflateReelItem(context, parent, imageListener, asyncRequestQueue);
    }

    /** The name ReelViewerAnimator binds a preview under. */
    public static void bind(UserSession userSession, ReelItemViewHolder holder, ReelViewModel viewModel, ReelItem item, FeedSource sourceType, int totalSegments, int position, boolean isLast, boolean showLabel)
    {
        bindReelItem(userSession, holder, viewModel, item, sourceType, totalSegments, position, isLast, showLabel);
    }

    /**
     * The name the suggestion's button and the end-card timer use: the suggestion card goes and
     * the page's chrome comes back.
     */
    static void openSuggestion(ReelItemViewHolder holder, ReelViewModel viewModel, ReelViewerCallbacks callbacks, boolean paused)
    {
        dismissSuggestion(holder, viewModel, callbacks, paused);
    }

    /**
     * Undoes the suggestion branch of bindReelItemInternal: the card goes (it is null until first
     * shown), and the progress bar, header row and toolbar come back.
     */
    private static void showDefaultOverlays(ReelItemViewHolder holder)
    {
        if (holder.topBar != null)
        {
            holder.topBar.setVisibility(View.GONE);
        }
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.headerRow.setVisibility(View.VISIBLE);
        holder.toolbar.container.setVisibility(View.VISIBLE);
    }

    static void dismissSuggestion(ReelItemViewHolder holder, ReelViewModel viewModel, ReelViewerCallbacks callbacks, boolean paused)
    {
        // Views are restored before the flag is cleared and before the callbacks learn the paused
        // state; with showSuggestion false, the next bind also takes the default-overlay path.
        showDefaultOverlays(holder);
        viewModel.showSuggestion = false;
        callbacks.onPlaybackPaused(paused);
    }

    /**
     * Callers pass, as isSelf, whether the item's source type is FAVORITES. The button shows only
     * when that is true and the favoritesShareButton experiment is on. Otherwise an inflated
     * button is hidden and its listener dropped, and a button never inflated stays uninflated.
     */
    private static void updateStoryActionButton(ReelItemViewHolder holder, boolean isSelf)
    {
        if (!isSelf || !AccessExperiments.favoritesShareButton.get().booleanValue()) //either isSelf is false or the experiment is false
        {
            if (holder.touchTarget != null) 
            {
                holder.touchTarget.setVisibility(View.GONE);
                holder.touchTarget.setOnClickListener(null);
            }
            return;
        }
        else
        {
            if (holder.touchTarget == null)
            {
                // The stub inflates once; later binds reuse the same view.
                holder.touchTarget = holder.shareStub.inflate();
            }
            holder.touchTarget.setOnClickListener(new ReelBoostClickListener(holder));
            holder.touchTarget.setEnabled(true);
            holder.touchTarget.setVisibility(View.VISIBLE);
            // touchRunnable is posted after the view is made visible, so it runs on a later pass
            // of the UI thread's message queue, not inside this bind.
            holder.touchTarget.post(holder.touchRunnable);
            return;
        }
    }

    /**
     * Preview path: a fresh ReelViewState, no-op callbacks, isPreview true and the module name
     * reel_animator; onItemBound is not called.
     */
    public static void bindReelItem(UserSession userSession, ReelItemViewHolder holder, ReelViewModel viewModel, ReelItem item, FeedSource sourceType, int totalSegments, int position, boolean isLast, boolean showLabel)
    {
        bindReelItemInternal(userSession, holder, viewModel, item, new ReelViewState(), totalSegments, position, isLast, new NoOpReelViewerListener(), sourceType, true, showLabel, "reel_animator");
    }

    public static void bindReelItem(UserSession userSession, ReelItemViewHolder holder, ReelViewModel viewModel, ReelItem item, ReelViewState state, int totalSegments, int position, boolean isLast, ReelViewerCallbacks viewerCallbacks, FeedSource sourceType, boolean showLabel, AnalyticsSession session)
    {
        // The module name comes from the analytics session. onItemBound runs only after the whole
        // bind, so the callbacks receive the finished holder.
        bindReelItemInternal(userSession, holder, viewModel, item, state, totalSegments, position, isLast, viewerCallbacks, sourceType, false, showLabel, session.getModuleName());
        viewerCallbacks.onItemBound(holder, viewModel, item);
    }

    /**
     * Binding runs top to bottom: reset, header, media and progress, buttons, toolbar, label,
     * overlay, then suggestion card. Later steps read fields that earlier steps set on the holder,
     * such as holder.reel, holder.item and holder.isPreview.
     */
    private static void bindReelItemInternal(UserSession userSession, ReelItemViewHolder holder, ReelViewModel viewModel, ReelItem item, ReelViewState state, int totalSegments, int position, boolean isLast, ReelViewerCallbacks callbacks, FeedSource sourceType, boolean isPreview, boolean showLabel, String moduleName)
    {
        Resources resources;
        ReelMedia reelMedia;
        boolean verifiedBadge;
        boolean hasAppAttribution;

        // Reset comes first because the holder may still carry views, listeners and state from the
        // item it showed last.
        holder.isPreview = isPreview;
        holder.showLabel = showLabel;
        holder.contentView.setVisibility(View.INVISIBLE);
        holder.placeholderView.setVisibility(View.GONE);
        holder.reel = viewModel;
        holder.callbacks = callbacks;
        holder.progressState.callbacks = callbacks;
        // Progress starts at zero with no media; only a loaded, non-preloaded item gets its real
        // duration further down.
        holder.progressState.update(0.0F, null);
        holder.stateView.reset();
        holder.stateView.setVisibility(View.GONE);
        if (holder.pollOverlay.container != null)
        {
            holder.pollOverlay.container.setVisibility(View.GONE);
        }
        if (holder.touchTarget != null)
        {
            holder.touchTarget.setVisibility(View.GONE);
        }
        // A previous state is detached only when a different one is coming. The same state stays
        // attached and is attached again below for items that load.
        if (holder.viewState != null && holder.viewState != state)
        {
            holder.viewState.detachHolder(holder);
        }
        // The banner shows (0, VISIBLE) only when the session's zero-rating config lists the
        // ig_zero_rating_data_banner feature; otherwise it is GONE (8).
        holder.zeroRatingBanner.setVisibility(!LiveManagers.getInstance(userSession).getConfig().features.contains("ig_zero_rating_data_banner") ? 8 : 0);
        // With no item owner, the whole header block is skipped and only the header row is hidden.
        if (item.owner == null)
        {
            holder.headerRow.setVisibility(View.GONE);
        } 
        else 
        {
            holder.headerRow.setVisibility(View.VISIBLE);
            resources = holder.usernameView.getResources();
            // The header describes the reel's owner, not the item's owner.
            reelMedia = holder.reel.reel.owner;
            boolean isSelf = true;
            // isSelf needs all four conditions: the reel owner is a user, that user owns the item,
            // the item is media, and the media's user info asks for an owner label. A media item
            // posted by someone else into this user's reel fails the second condition.
            if (reelMedia.getOwnerType() != CtaType.USER || !item.owner.equals(reelMedia.getUser()) || item.itemType != ItemType.MEDIA || !item.media.getUserInfo().showsOwnerLabel())
            {
                isSelf = false;
            }
            // Title priority: a highlight's title first. For an archive day, the time since the
            // item was taken (times are in seconds, hence the division by 1000). Then the media's
            // owner label, then the reel owner's name.
            if (viewModel.reel.storyType == ReelStoryType.HIGHLIGHT)
            {
                holder.usernameView.setText(viewModel.reel.title);
            }
            else if (viewModel.reel.storyType == ReelStoryType.ARCHIVE_DAY)
            {
                holder.usernameView.setText(TimeAgoFormatter.format(item.getTakenAt(), System.currentTimeMillis() / 1000));
            }
            else if (isSelf)
            {
                holder.usernameView.setText(item.media.getOwnerLabel());
            }
            else
            {
                holder.usernameView.setText(reelMedia.getName());
            }
            verifiedBadge = false;
            // The badge needs a verified user owner and an eligible source, and with it the
            // timestamp's left margin switches to the verified offset dimension.
            if (reelMedia.getOwnerType() == CtaType.USER && reelMedia.getUser().isVerified() && sourceType.isEligible())
            {
                verifiedBadge = true;
            }
            TextSpanUtil.addVerifiedBadge(holder.usernameView, verifiedBadge, 0, resources.getDimensionPixelSize(R.dimen.reel_username_right_offset), -1);
            if (verifiedBadge)
            {
                DisplayUtil.setLeftMargin(holder.timestampView, resources.getDimensionPixelSize(R.dimen.reel_timestamp_left_offset_verified));
            } 
            else
            {
                DisplayUtil.setLeftMargin(holder.timestampView, resources.getDimensionPixelSize(R.dimen.reel_timestamp_left_offset));
            }
            // Locked items get no tap on the owner button; the avatar below follows the same rule.
            if (item.locked)
            {
                holder.ownerButton.setOnClickListener(null);
            }
            else
            {
                holder.ownerButton.setOnClickListener(new ReelAvatarClickListener(callbacks, holder, item));
            }
            // Caption rules: placeholders show none. An item whose owner differs from the reel
            // owner shows that owner's tappable name. Otherwise the chain below picks one line
            // about the item itself.
            if (item.itemType == ItemType.PLACEHOLDER)
            {
                holder.captionView.setVisibility(View.GONE);
            }
            else if (!item.owner.equals(holder.reel.reel.owner.getUser()))
            {
                String useTag = item.owner.username;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(useTag);
                // The mention span covers just the username: for "bob" followed by a separator and
                // the caption "hi", the text is "bob • hi" and only characters 0 to 3 are
                // tappable.
                stringBuilder.setSpan(new ReelMentionClickSpan(holder, item), 0, useTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (item.owner.isVerified() && sourceType.isEligible())
                {
                    TextSpanUtil.appendVerifiedBadge(holder.captionView.getContext(), stringBuilder, false);
                }
                // A sponsor label takes the place of the reel caption, so the two never appear
                // together.
                if (item.hasAttribution())
                {
                    appendSeparator(stringBuilder);
                    stringBuilder.append(buildSponsorLabel(holder, item, sourceType));
                }
                else if (hasCaptionText(holder))
                {
                    appendSeparator(stringBuilder);
                    stringBuilder.append(holder.reel.reel.caption);
                }
                holder.captionView.setText(stringBuilder);
                holder.captionView.setVisibility(View.VISIBLE);
                // The transparent highlight keeps a tapped span from painting a background, and
                // LinkMovementMethod is what makes the TextView pass taps to its ClickableSpans.
                holder.captionView.setHighlightColor(Color.TRANSPARENT);
                holder.captionView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else
            {
                // App attribution counts only for media items whose attribution has id, name and
                // link all non-null.
                hasAppAttribution = false;
                if (item.itemType == ItemType.MEDIA)
                {
                    FeedItem feedItem = item.media;
                    if(feedItem.appAttribution != null && feedItem.appAttribution.id != null && feedItem.appAttribution.name != null && feedItem.appAttribution.link != null)
                    {
                        hasAppAttribution = true;
                    }
                }
                // Own-item priority: app attribution, then sponsor label, then the reel caption,
                // then the reshared-from-archive line; otherwise there is no caption.
                if (hasAppAttribution)
                {
                    TextView textView = holder.captionView;
                    SpannableStringBuilder attributionBuilder = new SpannableStringBuilder();
                    ReelAttributionClickSpan attributionClickSpan = new ReelAttributionClickSpan(holder, item);
                    attributionBuilder.append(holder.captionView.getContext().getString(R.string.app_attribution_from_label));
                    attributionBuilder.append(" ");
                    // Only the app name carries the click span, not the "from" label before it.
                    SpannableString originTitleName = new SpannableString(item.media.appAttribution.name);
                    originTitleName.setSpan(attributionClickSpan, 0, originTitleName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    attributionBuilder.append(originTitleName);
                    textView.setText(attributionBuilder);
                    holder.captionView.setHighlightColor(Color.TRANSPARENT);
                    holder.captionView.setVisibility(View.VISIBLE);
                    holder.captionView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else if (item.hasAttribution())
                {
                    holder.captionView.setText(buildSponsorLabel(holder, item, sourceType));
                    holder.captionView.setHighlightColor(Color.TRANSPARENT);
                    holder.captionView.setVisibility(View.VISIBLE);
                    holder.captionView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else if (hasCaptionText(holder))
                {
                    holder.captionView.setText(holder.reel.reel.caption);
                    holder.captionView.setVisibility(View.VISIBLE);
                }
                else if (item.isReshared() && item.getArchivedTime() != null && AccessExperiments.resharedFromArchiveLabel.get().booleanValue())
                {
                    // The label string is looked up once and cached on the holder for later binds.
                    if(holder.reshareLabel == null)
                    {
                        holder.reshareLabel = holder.captionView.getContext().getResources().getString(R.string.reel_reshared_from_archive_label);
                    }
                    SpannableStringBuilder reshareBuilder = new SpannableStringBuilder();
                    // Reads as the time since archiving, a bullet, then the label; the archived
                    // time is in seconds, like taken-at.
                    reshareBuilder.append(TimeAgoFormatter.format(item.getArchivedTime().longValue(), System.currentTimeMillis() / 1000));
                    appendSeparator(reshareBuilder);
                    reshareBuilder.append(holder.reshareLabel);
                    holder.captionView.setText(reshareBuilder.toString());
                    holder.captionView.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.captionView.setVisibility(View.GONE);
                }
            }

            ReelMedia badgeMedia = holder.reel.reel.owner;
            // The avatar is the reel's, loaded under the source type's tag, not the avatar of the
            // item's own owner.
            holder.avatarView.loadTag = sourceType.avatarLoadTag;
            holder.avatarView.setUrl(viewModel.reel.getAvatarUrl());
            if (item.locked)
            {
                holder.avatarView.setOnClickListener(null);
            }
            else
            {
                holder.avatarView.setOnClickListener(new ReelMediaClickListener(callbacks, holder, item));
            }
            // The branding badge shows only outside previews and only when the reel owner calls
            // for one; on a reused holder, a badge that should not show is set GONE.
            if ((!holder.isPreview && ReelBrandingBadgeView.shouldShow(badgeMedia)))
            {
                boolean redraw = false;
                // On first use the badge is inflated and positioned: the horizontal shift is a
                // pixel dimension, and the vertical one is a factor of 0.15.
                if (holder.branding == null)
                {
                    holder.branding = (ReelBrandingBadgeView)holder.brandingStub.inflate();
                    holder.branding.setBorderWidth(0.0F);
                    holder.branding.setTranslationYFactor(0.15F);
                    float mBadgeTransitionXFactor = holder.branding.getContext().getResources().getDimensionPixelSize(R.dimen.reel_viewer_branding_badge_translation_x);
                    holder.branding.setTranslationX(mBadgeTransitionXFactor);
                    redraw = true;
                }
                else if(holder.branding.getVisibility() != View.VISIBLE)
                {
                    redraw = true;
                }
                holder.branding.setBrandingType(badgeMedia.getBrandingType());
                holder.branding.setVisibility(View.VISIBLE);
                // It fades in over 100 ms only when just inflated or previously hidden, so
                // rebinding with the badge already shown does not restart the fade.
                if (redraw)
                {
                    holder.branding.setAlpha(0.0F);
                    holder.branding.animate().alpha(1.0F).setDuration(100L).start();
                }
            }
            else if (holder.branding != null)
            {
                holder.branding.setVisibility(View.GONE);
            }

            // Placeholders and locked items show no timestamp.
            if (item.itemType == ItemType.PLACEHOLDER || item.locked) {
                holder.timestampView.setVisibility(View.GONE);
            } 
            else {
                String ts;

                // Format choice: a clock-time reel gets a short time of day, using taken-at
                // seconds times 1000 as milliseconds (1700 s becomes 1,700,000 ms). A titled reel
                // gets the plain time-ago form, and any other reel gets the "ago" form.
                if (holder.reel.showsClockTime()) {
                    ts = DateFormat.getTimeInstance(DateFormat.SHORT).format(Long.valueOf(item.getTakenAt() * 1000L));
                } else if (holder.reel.isTitledReel()) {
                    ts = TimeAgoFormatter.format(holder.timestampView.getContext(), item.getTakenAt());
                } else {
                    ts = TimeAgoFormatter.formatAgo(holder.timestampView.getContext(), (double) item.getTakenAt());
                }

                holder.timestampView.setText(ts);
                holder.timestampView.setVisibility(View.VISIBLE);
            }
        }

        holder.mediaFrame.aspectRatio = -1.0F;
        // A placeholder clears the item and state (the old state was detached above), shows an
        // empty image and hides the progress bar, which is set up below only for items that load.
        if (item.itemType == ItemType.PLACEHOLDER) 
        {
            holder.item = null;
            holder.viewState = null;
            holder.mediaView.setVisibility(View.VISIBLE);
            holder.mediaView.clearImage();
            holder.progressBar.setProgress(0.0F);
            holder.progressBar.setVisibility(View.GONE);
        } 
        else 
        {
            // Preloaded items bind with an empty image: no URL is loaded, and the viewed callback,
            // duration and poll overlay below are not reached.
            if (item.isPreloaded()) 
            {
                holder.item = item;
                state.attachHolder(holder);
                holder.viewState = state;
                holder.mediaView.clearImage();
                holder.mediaView.setVisibility(View.VISIBLE);
                boolean isFarvorite = item.getSourceType() == ReelMediaType.FAVORITES;
                updateStoryActionButton(holder, isFarvorite);
            } 
            else 
            {
                boolean redraw = false;
                // Compared before holder.item is overwritten; true when the holder is being bound
                // to the item it already shows.
                redraw = item.equals(holder.item);
                holder.item = item;
                state.attachHolder(holder);
                holder.viewState = state;
                boolean isFarvorite = item.getSourceType() == ReelMediaType.FAVORITES;
                updateStoryActionButton(holder, isFarvorite);
                Context mediaContext = holder.mediaView.getContext();
                holder.mediaView.setVisibility(View.VISIBLE);
                // Only a new item reloads the image. The load listener and render holder are put
                // under one fixed id, so each bind replaces the pair the last bind put there, and
                // both start as not loaded.
                if (!redraw)
                {
                    state.imageLoaded = false;
                    holder.mediaView.setMiniPreviewPayload(item.getMiniPreviewPayload());
                    IgProgressImageView mediaView = holder.mediaView;
                    ReelImageLoadListener imageLoadListener = new ReelImageLoadListener(state, callbacks, item);
                    mediaView.listeners.put(R.id.listener_id_for_reel_image_load, imageLoadListener);
                    holder.imageHolder.loaded = false;
                    mediaView.renderListeners.put(R.id.listener_id_for_reel_image_load, holder.imageHolder);
                    holder.mediaView.setSource(moduleName);
                    // Source order: a local image file for media that has one, then a progressive
                    // load with fallbacks when that experiment is on, otherwise the single image
                    // URL.
                    if (item.itemType == ItemType.MEDIA && item.media.hasLocalImage()) 
                    {
                        holder.mediaView.setUrl(item.media.localImageUri.toString());
                    } 
                    else if (item.itemType == ItemType.MEDIA && AccessExperiments.progressiveMediaLoad.get().booleanValue()) 
                    {
                        holder.mediaView.loadUrl(item.getImageUrl(mediaContext), item.getImageFallbacks(), moduleName, true);
                    } 
                    else
                    {
                        holder.mediaView.setUrl(item.getImageUrl(mediaContext));
                    }
                } 
                else if (AccessExperiments.reloadBoundItem.get().booleanValue()) 
                {
                    // When the same item is bound again with the reloadBoundItem experiment on,
                    // the callbacks hear at once that the item is loaded, as no new load will
                    // report it.
                    callbacks.onItemLoaded(true, item, state);
                }
                
                // Runs on every bind of a loaded item, including rebinds of the same item.
                callbacks.onStoryViewed(item);
                holder.progressState.update(item.getDuration(), item.getPlaybackMedia());
                if (item.itemType == ItemType.MEDIA) {
                    ReelStickerOverlay pollOverlay = holder.pollOverlay;

                    // Polls apply to media items. Only the first POLLING sticker is drawn, and its
                    // poll must hold at least two options, because options 0 and 1 are read.
                    List<ReelSticker> itemsOfPoll = item.getItemsOfKind(ReelItemKind.POLLING);

                    if (itemsOfPoll != null && !itemsOfPoll.isEmpty()) {
                        // The overlay inflates once per holder; the first-option and second-option
                        // touch views each get a drag handle.
                        if (pollOverlay.container == null) {
                            pollOverlay.container = (ViewGroup) pollOverlay.viewStub.inflate();
                            pollOverlay.imageView = (ImageView) pollOverlay.container.findViewById(R.id.poll_image_view);
                            pollOverlay.startHandle = pollOverlay.container.findViewById(R.id.touch_views_container);
                            pollOverlay.endHandle = pollOverlay.container.findViewById(R.id.first_option_touch_view);
                            pollOverlay.bodyHandle = pollOverlay.container.findViewById(R.id.second_option_touch_view);
                            pollOverlay.startDragHandle = pollOverlay.createDragHandle(pollOverlay.endHandle);
                            pollOverlay.endDragHandle = pollOverlay.createDragHandle(pollOverlay.bodyHandle);
                        }

                        pollOverlay.container.setVisibility(View.VISIBLE);
                        pollOverlay.reelModel = item;
                        pollOverlay.dragCallbacks = callbacks;
                        ReelSticker sticker = itemsOfPoll.get(0);
                        Poll poll = sticker.poll;
                        List<PollOption> options = poll.options;
                        PollOption frstOption = options.get(0);
                        PollOption secondOption = options.get(1);
                        Context context = pollOverlay.imageView.getContext();
                        PollBackdrop pollBackdrop = new PollBackdrop(context, frstOption.text,
                                secondOption.text, DisplayUtil.resolveColor(context, frstOption.textColor),
                                DisplayUtil.resolveColor(context, secondOption.textColor));
                        pollBackdrop.style = poll.style;
                        // Results are drawn only when the poll carries one.
                        if (poll.hasResult) {
                            pollBackdrop.result = poll.result;
                            pollBackdrop.showResult = true;
                        }

                        GestureDrawable pollDrawable = new GestureDrawable(pollBackdrop);
                        pollOverlay.imageView.setImageDrawable(pollDrawable);
                        pollOverlay.startDragHandle.reset();
                        pollOverlay.endDragHandle.reset();

                        // A null vote means this session has not voted. The drawable is
                        // invalidated so the selection redraws.
                        Integer vote = PollVoteStore.getInstance(userSession).getVote(poll);

                        pollDrawable.selectedOption = vote;
                        pollDrawable.invalidateSelf();
                        pollDrawable.setVoteCounts(PollVoters.getVoteCounts(userSession, PollVoters.getStickerKey(item)));

                        // Voting is open only on an active poll with no vote yet. Otherwise voting
                        // is off and the drawable's spring is set straight to a value at rest,
                        // without animating.
                        if (poll.isActive && vote == null) {
                            pollOverlay.setVotingEnabled(true);
                        } else {
                            pollOverlay.setVotingEnabled(false);
                            pollDrawable.spring.setCurrentValue(2.0D, true);
                        }

                        // Placement runs now if the container has been laid out; otherwise it runs
                        // once the container's first layout finishes.
                        if (android.support.v4.view.ViewCompat.isLaidOut(pollOverlay.container))
                        {
                            OverlayPlacer.placeOverlay(pollOverlay, item, sticker);
                        } else {
                            DisplayUtil.runAfterLayout(pollOverlay.container, new OverlayPlacementTask(pollOverlay, item, sticker));
                        }

                        // Only the item's owner gets a click handler on the poll; for others, any
                        // old handler is cleared.
                        if (userSession.user.equals(item.owner)) {
                            pollOverlay.container.setOnClickListener(new OverlayClickListener(pollOverlay));
                        } else {
                            pollOverlay.container.setOnClickListener(null);
                        }
                    }
                }
            }
            
            // Progress is reset to zero, then the bar gets the total segment count and this item's
            // position; the bar shows for every non-placeholder item.
            holder.progressBar.setProgress(0.0F);
            holder.progressBar.setSegments(totalSegments);
            holder.progressBar.setCurrentSegment(position, false);
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // With a sticker button, the media view's own progress bar is turned off, and the button
        // gets a click listener only under the stickerButtonClick experiment.
        if (!holder.reel.hasStickerButton()) 
        {
            holder.stickerButton.setVisibility(View.GONE);
            holder.stickerButton.setOnClickListener(null);
            holder.mediaView.setEnableProgressBar(true);
        } 
        else
        {
            holder.stickerButton.setVisibility(View.VISIBLE);
            if (AccessExperiments.stickerButtonClick.get().booleanValue())
            {
                holder.stickerButton.setOnClickListener(new ReelStickerClickListener(callbacks));
            }
            holder.mediaView.setEnableProgressBar(false);
        }
        
        if (AccessExperiments.quickActionButton.get().booleanValue()) {
            boolean showQuickAction;
            // Shown when the item has an owner and is either not preloaded or not restricted, so a
            // preloaded, restricted item hides it. The listener is set either way.
            if (item.owner != null && (!item.isPreloaded() || !item.attributes.isRestricted()))
            {
                showQuickAction = true;
            }
            else
            {
                showQuickAction = false;
            }
            holder.quickActionButton.setVisibility(showQuickAction ? View.VISIBLE : View.GONE);
            holder.quickActionButton.setOnClickListener(new ReelQuickActionClickListener(callbacks, viewModel, item));
        } 
        else 
        {
            holder.quickActionButton.setVisibility(View.GONE);
        }


        if (item.itemType == ItemType.MEDIA) 
        {
            // Only media items bind the boost button.
            BoostButtonBinder.bind(holder.boostView, item.media, userSession.user, callbacks);
        }

        ReelViewerToolbarBinder.bindReelItem(userSession, holder.toolbar, viewModel, item, isLast, callbacks, sourceType);
        // && binds tighter than ||, so the item count matters only for untitled reels: a titled
        // reel with one item still shows its title label, while an untitled one with one item
        // shows none. The label is also hidden when the label flag is off, when there is a sticker
        // button, or when the chrome is hidden.
        if (!holder.showLabel || viewModel.hasStickerButton() || viewModel.getItems().size() <= 1 && !viewModel.isTitledReel()
            || holder.getChromeState().hidden) 
        {
            holder.labelStub.setVisibility(View.GONE);
        } else 
        {
            TextView labelView = holder.labelStub.getView();
            labelView.setVisibility(View.VISIBLE);
            labelView.setAlpha(1.0F);
            if (viewModel.isTitledReel()) 
            {
                labelView.setText(viewModel.reel.title);
            }
             else 
            {
                labelView.setText(labelView.getContext().getString(R.string.story_label));
            }
        }

        // The overlay shows only while this item has one for the session and play has not been
        // requested on the state.
        if (item.hasOverlayFor(userSession) && !state.playRequested)
        {
            holder.overlayStub.setVisibility(View.VISIBLE);
            holder.overlayStub.getView().setOnClickListener(new ReelOverlayClickListener(holder, state, callbacks, viewModel, item));
        }
        else
        {
            holder.overlayStub.setVisibility(View.GONE);
        }

        // The suggestion card inflates once, with its own progress bar, and its text comes from
        // the per-user reel cache, which must hold a suggestion here. The page's progress bar,
        // header and toolbar are hidden, the reverse of showDefaultOverlays.
        if (viewModel.showSuggestion)
        {
            if (holder.topBar == null)
            {
                holder.topBar = holder.suggestionStub.inflate();
                holder.secondaryProgress = (SegmentedProgressBar)holder.topBar.findViewById(R.id.reel_viewer_overlay_progress_bar);
            }
            ReelSuggestion innerModel = ReelCache.forUser(userSession).getSuggestion();
            ((TextView)holder.topBar.findViewById(R.id.reel_viewer_suggestion_title)).setText(innerModel.title);
            ((TextView)holder.topBar.findViewById(R.id.reel_viewer_suggestion_subtitle)).setText(innerModel.subtitle);
            TextView buttonObject = (TextView)holder.topBar.findViewById(R.id.reel_viewer_suggestion_unit_button);
            ReelSuggestionClickListener suggestionClickListener = new ReelSuggestionClickListener(holder, viewModel, callbacks);
            buttonObject.setOnClickListener(suggestionClickListener);
            holder.progressBar.setVisibility(View.GONE);
            holder.headerRow.setVisibility(View.GONE);
            holder.toolbar.container.setVisibility(View.GONE);
            holder.secondaryProgress.setSegments(1);
            holder.secondaryProgress.setProgress(0.0F);
            // With the suggestionProgressBar experiment off, the single-segment bar is INVISIBLE,
            // which keeps its layout space, rather than GONE.
            holder.secondaryProgress.setVisibility(AccessExperiments.suggestionProgressBar.get().booleanValue() ? View.VISIBLE : View.INVISIBLE); 
            holder.topBar.setVisibility(View.VISIBLE);
        }
        else
        {
            showDefaultOverlays(holder);
        }
    }

    private static boolean hasCaptionText(ReelItemViewHolder holder)
    {
        // A null or empty caption counts as no caption.
        return !TextUtils.isEmpty(holder.reel.reel.caption);
    }
}
