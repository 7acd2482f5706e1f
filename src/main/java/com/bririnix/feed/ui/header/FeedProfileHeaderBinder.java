/*
 * Fills a feed post's profile header: the avatar and reel ring, the name, a caption line with
 * sponsor, partner or venue text, an optional social-context line, the follow and more-options
 * buttons, and an audience footer. inflateHeaderView inflates the layout and stores the
 * HeaderViewHolder from createViewHolder as the view's tag. bind then fills that holder for one
 * FeedItem and can run again on the same holder, so its branches hide the views they do not use.
 * Clicks go to small listener and span classes that receive this binder and read its context,
 * session, colors and FeedHeaderListener.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.text.FollowedByTextCache;
import com.bririnix.feed.ui.text.NameWidthCache;
import com.bririnix.feed.ui.text.HashtagClickListener;
import com.bririnix.feed.ui.text.SpanApplier;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.hashtag.ui.HashtagImageBinder;
import com.bririnix.reels.model.ReelBadgeType;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.text.LabelSpan;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.RtlUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.touchdelegate.ExpandingTouchDelegate;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class FeedProfileHeaderBinder {
    private final AnalyticsTracker analyticsTracker;
    /**
     * Passed to CaptionHelper.bindReelRing with the avatar spinner in both bind paths.
     */
    final boolean showSpinner;
    /**
     * Theme colors are resolved once in the constructor so each bind reuses them; this one colors
     * non-restricted names and hashtag titles.
     */
    private final int boldLinkColor;

    final int secondaryTextColor;

    /**
     * Passed through GB.LocationColorMain at construction, then used with secondaryTextColor for
     * tappable venue text.
     */
    final int locationColor;

    /**
     * Name color for restricted users.
     */
    private final int grey8Color;

    final Context context;

    final UserSession userSession;

    /**
     * Receives header events; ProfileSpan, DetailSpan and TextLinkSpan are handed it directly, and
     * venue text gets it through CaptionHelper.
     */
    final FeedHeaderListener callbacks;

    public FeedProfileHeaderBinder(Context context, UserSession userSession, AnalyticsTracker analyticsTracker, FeedHeaderListener callbacks, boolean showSpinner) {
        this.context = context;
        this.userSession = userSession;
        this.analyticsTracker = analyticsTracker;
        this.callbacks = callbacks;
        this.boldLinkColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorBoldLink);
        this.locationColor = GB.LocationColorMain(context, ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorLocation));
        this.secondaryTextColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorSecondary);
        this.grey8Color = this.context.getResources().getColor(R.color.grey_8);
        this.showSpinner = showSpinner;
    }

    /**
     * Looks up each header view once and stores it on a new HeaderViewHolder. ViewStubs are stored
     * uninflated, and bind inflates the follow button from one of the two follow stubs only when
     * it first needs one.
     */
    static HeaderViewHolder createViewHolder(View header) {
        HeaderViewHolder holder = new HeaderViewHolder();

        holder.rootView = header.findViewById(R.id.row_feed_profile_header);
        holder.mediaContainer = (FrameLayout) header.findViewById(R.id.avatar_container);
        holder.avatarSpinner = (GradientSpinner) header.findViewById(R.id.seen_state);
        holder.avatarImage = (CircularImageView) header.findViewById(R.id.row_feed_photo_profile_imageview);
        holder.brandingBadge = new LazyView<>((ViewStub) header.findViewById(R.id.row_feed_photo_profile_badge_stub));
        holder.titleView = (TextView) header.findViewById(R.id.row_feed_photo_profile_name);
        holder.headerContainer = (ViewGroup) header.findViewById(R.id.row_feed_photo_media_metadata);
        holder.subtitleView = (TextView) header.findViewById(R.id.row_feed_photo_profile_metalabel);
        holder.overlayImage = (ColorFilterAlphaImageView) header.findViewById(R.id.media_option_button);
        holder.captionView = (TextView) header.findViewById(R.id.row_feed_photo_subtitle);
        // These two stubs are looked up under rootView, not header; makeItBlue at the first bind
        // that shows the follow button decides which one is inflated.
        holder.hiddenStub = (ViewStub) holder.rootView.findViewById(R.id.row_feed_follow_button_blue_stub);
        holder.menuStub = (ViewStub) holder.rootView.findViewById(R.id.row_feed_follow_button_stub);
        holder.overlayStub = (ViewStub) header.findViewById(R.id.feed_more_button_stub);

        // bind later passes this container, the title, the caption and the holder's bound rects to
        // CaptionHelper.addTouchExpansion.
        holder.headerContainer.setTouchDelegate(new ExpandingTouchDelegate(holder.headerContainer));

        // The restricted-user path turns bold off and the hashtag and normal paths turn it back
        // on, so a reused holder never keeps the wrong weight.
        holder.titleView.getPaint().setFakeBoldText(true);
        holder.footerStub = (ViewStub) header.findViewById(R.id.close_friends_badge_stub);
        holder.locationStub = (ViewStub) header.findViewById(R.id.extra_location_label_stub);
        GB.needsStoragePermission(header);
        holder.timestampView = (TextView) header.findViewById(R.id.row_feed_social_context_text);
        GB.bgHeaderMain(header);
        holder.dividerView = header.findViewById(R.id.row_feed_social_context_divider);
        return holder;
    }

    /**
     * Both bind paths call this, each with its own click listener for the options button.
     */
    private static void showMoreOptions(HeaderViewHolder holder, View.OnClickListener listener) {
        holder.getOverlayImage().setOnClickListener(listener);
        ColorFilterAlphaImageView more = holder.getOverlayImage();
        more.setVisibility(View.VISIBLE);
        GB.MoreOptionsColorMain(more);
    }

    /**
     * Fills the holder for one item. The social-context line is handled first and on its own
     * terms. The item then takes the hashtag path when feedItem.hashtag is set and the user path
     * otherwise. A true hideFollowButton is what shows the follow button here, and makeItBlue
     * picks the button's stub and margin; only the user path reads either flag. followSource is
     * copied onto the follow button.
     */
    public final void bind(HeaderViewHolder holder, FeedItem feedItem, FeedItemViewState viewModel,
                     int position, boolean hideFollowButton, boolean makeItBlue, String followSource, String socialContext,
                     UserSession userSession, AnalyticsSession analyticsSession) {
        View.OnClickListener listener;

        holder.rootView.setVisibility(View.VISIBLE);

        // Replaces any item left from a previous bind.
        holder.feedItem = feedItem;

        // A null socialContext hides both the divider and the line, which a reused holder may
        // still be showing.
        if (socialContext != null) {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.timestampView.setVisibility(View.VISIBLE);
            TextView timestampView = holder.timestampView;
            // Hashtags and mentions in the text become bold links colored grey_9 and passed
            // through GB.LocationColorMain; hashtag taps go to a HashtagClickListener for this
            // item.
            SpanApplier spanApplier = new SpanApplier(new SpannableStringBuilder(socialContext));
            spanApplier.hashtagsEnabled = true;
            int color = holder.timestampView.getContext().getResources().getColor(R.color.grey_9);
            spanApplier.linkColor = GB.LocationColorMain(holder.timestampView.getContext(), color);
            spanApplier.mentionsEnabled = true;
            spanApplier.clickListener = new HashtagClickListener(feedItem);
            spanApplier.boldLinks = true;
            timestampView.setText(spanApplier.build());
        } else {
            holder.dividerView.setVisibility(View.GONE);
            holder.timestampView.setVisibility(View.GONE);
        }

        // Hashtag path: the avatar, title and more-options button describe the hashtag. The
        // caption line holds the posting user's name plus at most one of the sponsored label, the
        // sponsor tag or the venue.
        if (feedItem.hashtag != null) {
            Hashtag hashtag = feedItem.hashtag;
            holder.brandingBadge.setVisibility(View.VISIBLE);
            holder.brandingBadge.getView().setBrandingType(ReelBadgeType.HASHTAG);
            holder.brandingBadge.getView().setBorderWidth((float)1);

            CaptionHelper.bindReelRing(null, holder.avatarSpinner, this.showSpinner);
            ((IgImageView) holder.avatarImage).moduleName = analyticsSession.getModuleName();
            HashtagImageBinder.bind(holder.avatarImage, hashtag);

            holder.mediaContainer.setOnClickListener(new HashtagTapListener(this, feedItem, hashtag, viewModel, position));
            // For a hashtag named sunset the title reads #sunset in bold, and taps on it go to
            // HashtagLongTapListener.
            holder.titleView.setText("#" + hashtag.name);
            holder.titleView.getPaint().setFakeBoldText(true);
            TextView titleView = holder.titleView;
            GB.NameColorMain(titleView, this.boldLinkColor);
            holder.titleView.setOnClickListener(new HashtagLongTapListener(this, feedItem, hashtag, viewModel, position));
            SpannableStringBuilder hashTagTitle = new SpannableStringBuilder();
            hashTagTitle.append(feedItem.getUser().username);
            // The LikeSpan covers the whole username. It is inclusive at its start and exclusive
            // at its end, so text appended after it stays outside it.
            hashTagTitle.setSpan(new LikeSpan(this, feedItem, viewModel, position), 0, hashTagTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            boolean isSponsored = SponsoredUtils.isSponsored(feedItem, viewModel.source);
            boolean hasSubtitle = feedItem.hasSponsorInfo();
            Venue venue = feedItem.venue;
            boolean hasVenue = venue != null && venue.name != null;
            // The first matching case wins. For user ana and sponsored label Sponsored, the
            // caption reads ana • Sponsored, with the label under a ShareSpan. A sponsor tag also
            // gets the bullet separator, but venue text is appended with no separator added here.
            if (isSponsored) {
                hashTagTitle.append(" \u2022 ");
                ShareSpan span = new ShareSpan(this, feedItem, viewModel);
                int spanStart = hashTagTitle.length();
                hashTagTitle.append(feedItem.getSponsoredLabel());
                hashTagTitle.setSpan(span, spanStart, hashTagTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (hasSubtitle) {
                hashTagTitle.append(" \u2022 ");
                this.appendSponsorLabel(hashTagTitle, feedItem, viewModel, position);
            } else if (hasVenue) {
                CaptionHelper.appendTappableText(hashTagTitle, feedItem, venue.name, secondaryTextColor, locationColor, callbacks);
            }
            TextView captionView = holder.captionView;
            captionView.setText(hashTagTitle);
            GB.LocationColorMain(captionView);
            holder.captionView.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes the spans clickable; the caption's own click listener is
            // cleared so one from an earlier bind does not stay.
            holder.captionView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.captionView.setSingleLine(true);
            holder.captionView.setOnClickListener(null);

            CaptionHelper.addTouchExpansion(holder.headerContainer, holder.titleView, holder.captionView, holder.mainBounds, holder.tempBounds, hasVenue);
            listener = new CommentTapListener(this, feedItem, viewModel, position);
            showMoreOptions(holder, listener);
            // A null archiveStatus counts as DEFAULT, so the footer is enabled for every item that
            // is not ARCHIVED.
            this.bindOptionButton(holder, feedItem.isAudienceControllable(),
                    (feedItem.archiveStatus != null ? feedItem.archiveStatus : MediaArchiveStatus.DEFAULT) != MediaArchiveStatus.ARCHIVED, feedItem);
            // The hashtag path never shows the follow button, the subtitle view or the location
            // view.
            DisplayUtil.hide(holder.followButton);
            DisplayUtil.hide(holder.subtitleView);
            DisplayUtil.hide(holder.getLocationView());
        } else {
            // In the user path the sponsored branding badge is the only badge that can be shown,
            // so it starts hidden.
            holder.brandingBadge.setVisibility(View.GONE);
            boolean isSponsored = SponsoredUtils.isSponsored(feedItem, viewModel.source);
            // The reel is looked up with the userSession argument rather than the field; it drives
            // the avatar ring and is also handed to HeaderMediaClickListener.
            CachedReel reelItem = CaptionHelper.findReelForUser(viewModel, userSession, feedItem.getUser());
            CaptionHelper.bindReelRing(reelItem, holder.avatarSpinner, this.showSpinner);
            ((IgImageView) holder.avatarImage).moduleName = analyticsSession.getModuleName();
            holder.avatarImage.setUrl(feedItem.getUser().profilePicUrl);
            holder.avatarImage.setPadding(0, 0, 0, 0);
            // Restricted users get a plain grey name: the display title, not bold, in grey_8.
            // Avatar taps go to LikeTapListener and name taps go to MoreTapListener.
            if (feedItem.getUser().isRestrictedValue()) {
                holder.mediaContainer.setOnClickListener(new LikeTapListener(this, feedItem, viewModel, position));
                holder.titleView.setText(feedItem.getDisplayTitle());
                holder.titleView.getPaint().setFakeBoldText(false);
                GB.NameColorMain(holder.titleView, this.grey8Color);
                holder.titleView.setOnClickListener(new MoreTapListener(this, feedItem, viewModel, position));
            } else {
                holder.mediaContainer.setOnClickListener(new HeaderMediaClickListener(this, reelItem, holder, feedItem, viewModel, position));
                holder.titleView.getPaint().setFakeBoldText(true);
                StringBuilder hashTagTitleStr = new StringBuilder();
                // The name is chosen in this order: the alternate name, then the full display name
                // for items that use it, both only when ownerInfo is set; otherwise the username.
                if (feedItem.ownerInfo != null && feedItem.showsAlternateName()) {
                    hashTagTitleStr.append(feedItem.getAlternateName());
                } else if (feedItem.ownerInfo != null && SponsoredUtils.usesFullName(feedItem)) {
                    hashTagTitleStr.append(feedItem.getUser().getDisplayName());
                } else {
                    hashTagTitleStr.append(feedItem.getUser().username);
                }
                // Added when hideFollowButton is set and neither isSponsored nor makeItBlue holds.
                // For username ana this gives "ana • " in left-to-right layouts and " • ana" in
                // right-to-left ones.
                if (hideFollowButton && !isSponsored && !makeItBlue) {
                    // The separator goes on the leading side in right-to-left layouts.
                    boolean isRTL = RtlUtil.isRtl(this.context);
                    if (isRTL)
                        hashTagTitleStr.insert(0, " \u2022 ");
                    else
                        hashTagTitleStr.append(" \u2022 ");
                }
                holder.titleView.setText(hashTagTitleStr);
                GB.NameColorMain(holder.titleView, this.boldLinkColor);
                holder.titleView.setOnClickListener(new HeaderActionClickListener(this, feedItem, viewModel, position));
            }
            Venue venue = feedItem.venue;
            boolean hasVenue = venue != null && venue.name != null;
            boolean hasSubtitle = feedItem.hasSponsorInfo();
            // True only when the experiment value is exactly "header"; it gates both the
            // followed-by text and the name-width measurement below.
            boolean paidPartnershipTreatment = AccessExperiments.adAccountTopFollowersType.getValue().equals("header");
            // The caption line takes the first matching case: sponsored label, sponsor tag, venue,
            // or nothing, in which case it is hidden.
            if (isSponsored) {
                FeedHeaderListener headerListener = this.callbacks;
                TextView subtitle = holder.captionView;
                Context context = this.context;
                subtitle.setVisibility(View.VISIBLE);
                // The sponsored label is drawn in the theme's primary text color, passed through
                // GB.LocationColorMain.
                int primaryColor = GB.LocationColorMain(context, ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorPrimary));
                boolean hasMusicTrack = feedItem.getMusicTrack() != null;
                SpannableStringBuilder sponsorText = new SpannableStringBuilder();
                sponsorText.append(feedItem.getSponsoredLabel());
                sponsorText.setSpan(new ForegroundColorSpan(primaryColor), 0, sponsorText.length(), 0);
                // With a music track, the sub label follows after a space, styled by LabelSpan,
                // and ProfileSpan covers both labels; otherwise DetailSpan covers the label alone.
                // Both spans are exclusive at each end, so the followed-by text appended next
                // stays outside them.
                if (hasMusicTrack) {
                    sponsorText.append(" ");
                    SpannableString secondaryLabel = new SpannableString(feedItem.getSponsoredSubLabel());
                    secondaryLabel.setSpan(new LabelSpan(), 0, secondaryLabel.length(), 0);
                    sponsorText.append(secondaryLabel);
                    sponsorText.setSpan(new ProfileSpan(headerListener, feedItem, viewModel), 0, sponsorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sponsorText.setSpan(new DetailSpan(headerListener, feedItem, viewModel), 0, sponsorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (paidPartnershipTreatment && feedItem.getFollowedByInfo() != null) {
                    // Built with the small font size and whatever maxWidth the shared
                    // NameWidthCache holds at this moment. A null result appends nothing;
                    // otherwise the appended text gets its own TextLinkSpan in the secondary
                    // color.
                    CharSequence followedBy = FollowedByTextCache.getInstance().buildFollowedByText(feedItem.getSponsoredLabel(), feedItem, context, context.getResources().getDimensionPixelOffset(R.dimen.font_small), NameWidthCache.getInstance().maxWidth);
                    if (followedBy != null) {
                        int spanStart = sponsorText.length();
                        sponsorText.append(followedBy);
                        sponsorText.setSpan(new TextLinkSpan(ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorSecondary), headerListener, feedItem, viewModel), spanStart, sponsorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                subtitle.setText(sponsorText);
                subtitle.setMovementMethod(LinkMovementMethod.getInstance());
                // The SPONSORED badge uses grey_5 for both gradient stops, giving one flat color,
                // and a border width of 1.
                if (SponsoredUtils.showsBrandingBadge(feedItem)) {
                    holder.brandingBadge.setVisibility(View.VISIBLE);
                    ReelBrandingBadgeView badgeView = holder.brandingBadge.getView();
                    badgeView.setBrandingType(ReelBadgeType.SPONSORED);
                    int color = this.context.getResources().getColor(R.color.grey_5);
                    badgeView.setBackgroundColorGradient(new int[] {color, color});
                    badgeView.setBorderWidth((float)1);
                } else {
                    holder.brandingBadge.setVisibility(View.GONE);
                }
            } else if (hasSubtitle) {
                // The sponsor tag goes on a single caption line. A LocationPreDrawListener is
                // given the holder, the venue flag, the venue and the built label, and runs before
                // the caption's next draw.
                SpannableStringBuilder labelText = new SpannableStringBuilder();
                this.appendSponsorLabel(labelText, feedItem, viewModel, position);
                holder.captionView.setSingleLine(true);
                holder.captionView.setVisibility(View.VISIBLE);
                TextView captionView = holder.captionView;
                captionView.setText(labelText);
                GB.LocationColorMain(captionView);
                holder.captionView.setOnClickListener(null);
                holder.captionView.getViewTreeObserver().addOnPreDrawListener(new LocationPreDrawListener(this, holder, feedItem, hasVenue, venue, labelText));
                holder.captionView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (hasVenue) {
                // Venue text gets the secondary and location colors and FeedHeaderListener taps
                // through CaptionHelper; the separate location view is hidden.
                SpannableStringBuilder labelSpan = new SpannableStringBuilder();
                CaptionHelper.appendTappableText(labelSpan, feedItem, venue.name, secondaryTextColor, locationColor, this.callbacks);
                holder.captionView.setVisibility(View.VISIBLE);
                TextView captionView = holder.captionView;
                captionView.setText(labelSpan);
                GB.LocationColorMain(captionView);
                holder.captionView.setOnClickListener(null);
                holder.captionView.setMovementMethod(LinkMovementMethod.getInstance());
                DisplayUtil.hide(holder.locationView);
            } else {
                DisplayUtil.hide(holder.locationView);
                holder.captionView.setVisibility(View.GONE);
            }

            CaptionHelper.addTouchExpansion(holder.headerContainer, holder.titleView, holder.captionView, holder.mainBounds, holder.tempBounds, hasVenue);
            listener = new HeaderMenuClickListener(this, feedItem, viewModel, position);
            // Sponsored items, and sponsor-tag items unless makeItBlue holds, get only the
            // more-options button. Otherwise the subtitle view is hidden and the follow button is
            // shown when hideFollowButton is true.
            if (isSponsored || (hasSubtitle && !makeItBlue)) {
                DisplayUtil.hide(holder.followButton);
                showMoreOptions(holder, listener);
            } else {
                DisplayUtil.hide(holder.subtitleView);
                showMoreOptions(holder, listener);
                if (hideFollowButton) {
                    // The follow button is inflated once per holder: from hiddenStub when
                    // makeItBlue is true at that bind, from menuStub otherwise. Later binds reuse
                    // that same button whatever makeItBlue then is.
                    if (holder.followButton == null) {
                        if (makeItBlue)
                            holder.followButton = (FollowButton) holder.hiddenStub.inflate();
                        else
                            holder.followButton = (FollowButton) holder.menuStub.inflate();
                    }
                    FollowButton followButton = holder.followButton;
                    followButton.setVisibility(View.VISIBLE);
                    followButton.followSource = followSource;
                    Resources res = followButton.getResources();
                    if (makeItBlue) {
                        // The cast requires the blue button's parent to supply
                        // LinearLayout.LayoutParams; that button gets a fixed right margin, while
                        // the other style has its padding cleared.
                        LinearLayout.LayoutParams viewWidth = (LinearLayout.LayoutParams) followButton.getLayoutParams();
                        viewWidth.rightMargin = res.getDimensionPixelSize(R.dimen.feed_header_menu_follow_new_margin);
                        followButton.setLayoutParams(viewWidth);
                    } else {
                        followButton.setPadding(0, 0, 0, 0);
                    }
                    // Bound with the binder's own session field and tracker, the item's user and
                    // analytics token, and a HeaderFollowCallback for this item.
                    followButton.bind(this.userSession, feedItem.getUser(), new HeaderFollowCallback(this, feedItem, viewModel), feedItem.analyticsToken, this.analyticsTracker);
                } else {
                    DisplayUtil.hide(holder.followButton);
                }
            }

            this.bindOptionButton(holder, feedItem.isAudienceControllable(),
                    (feedItem.archiveStatus != null ? feedItem.archiveStatus : MediaArchiveStatus.DEFAULT) != MediaArchiveStatus.ARCHIVED, feedItem);
            // Until the shared NameWidthCache reports a nonzero maxWidth, each bind under the
            // experiment registers a NameWidthPreDrawListener on the header container.
            if (paidPartnershipTreatment && NameWidthCache.getInstance().maxWidth == 0) {
                holder.headerContainer.getViewTreeObserver().addOnPreDrawListener(new NameWidthPreDrawListener(this, holder));
            }
        }
    }

    /**
     * Both callers reach this only after hasSponsorInfo is true, so getSponsorInfo is expected to
     * be non-null; taps on the tag go to a SponsorTapListener for this item.
     */
    private void appendSponsorLabel(SpannableStringBuilder spannableStringBuilder, FeedItem feedItem, FeedItemViewState viewModel, int position) {
        SponsorTapListener listener = new SponsorTapListener(this, feedItem, viewModel, position);
        SponsoredUtils.appendSponsorTag(spannableStringBuilder, feedItem.getSponsorInfo().sponsor, this.context.getString(R.string.sponsor_tag_label), listener);
    }

    /**
     * The footer shows only when the item allows audience control and the audienceControlEnabled
     * experiment is on; enabled then carries the archive check, and clicks go to SaveTapListener.
     */
    private void bindOptionButton(HeaderViewHolder holder, boolean showButton, boolean enabled, FeedItem feedItem) {
        if (showButton && AccessExperiments.audienceControlEnabled.getValue()) {
            holder.getFooterView().setEnabled(enabled);
            holder.getFooterView().setVisibility(View.VISIBLE);
            holder.getFooterView().setOnClickListener(new SaveTapListener(this, feedItem));
        } else {
            DisplayUtil.hide(holder.footerView);
        }
    }

    /**
     * Stores the new HeaderViewHolder as the view tag, so callers take the holder from getTag
     * before calling bind.
     */
    public static View inflateHeaderView(Context context, ViewGroup viewGroup) {
        View header = LayoutInflater.from(context).inflate(R.layout.row_feed_media_profile_header, viewGroup,
                false /* Don't attach to parent */);
        GB.BGHeaderMain(header);
        header.setTag(createViewHolder(header));
        return header;
    }
}
