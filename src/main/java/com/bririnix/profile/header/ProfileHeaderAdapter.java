/*
 * Binds the rows of a profile header in a sectioned list. buildViewTypes chooses which row types
 * one profile gets and their order. createRowView inflates a row for a type and tags it with a
 * holder of its child views. getView builds a row only when no recycled one is passed in, then
 * fills it from the per-item ProfileItemState and the shared ProfileHeaderState. The eight row
 * types (0 to 7) are the single or co-broadcast avatar header, bio text, tabs, business action
 * buttons, empty-profile notice, recommended users and highlights tray, and clicks in them are
 * routed to the ProfilePresenter held in the public listener field.
 */
package com.bririnix.profile.header;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.feed.carousel.LinkPreviewState;
import com.bririnix.feed.carousel.LinkPreviewTask;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.translation.TrayStyle;
import com.bririnix.feed.ui.text.LinkDetector;
import com.bririnix.feed.ui.text.LinkMatch;
import com.bririnix.feed.ui.text.LinkTextView;
import com.bririnix.people.widget.ProfileTagsButton;
import com.bririnix.profile.analytics2.ExperimentGate;
import com.bririnix.profile.detail.EditableProfileHeader;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.tab.ProfileFeedType;
import com.bririnix.profile.tab.ProfileTab;
import com.bririnix.profile.ui.togglebutton.FeedMode;
import com.bririnix.profile.ui.togglebutton.FeedModeToggleButton;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.prefetch.RecyclerPreloadController;
import com.bririnix.reels.ring.AvatarAnimation;
import com.bririnix.reels.ring.BadgeKind;
import com.bririnix.reels.ring.ReelRingState;
import com.bririnix.reels.ring.ReelSwitchMaps;
import com.bririnix.reels.ring.RingStyle;
import com.bririnix.reels.seen.ReelSeenState;
import com.bririnix.reels.ui.ReelSelector;
import com.bririnix.shopping.status.ShopConstants;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.business.insights.BusinessActionUtil;
import com.dalnera.business.insights.ContactType;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;
import com.dalnera.ui.widget.tooltippopup.TooltipType;
import com.dalnera.user.account.Badge;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.ProfileSummary;
import com.dalnera.user.account.User;
import com.dalnera.user.recommended.ui.RecommendedSource;
import com.dalnera.user.recommended.ui.RecommendedUserViewHolder;
import com.dalnera.user.recommended.ui.RecommendedUsersHelper;
import com.dalnera.user.recommended.ui.RecommendedUsersLogger;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.util.recyclerview.LayoutManagerUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Section adapter whose row types are small ints shared by buildViewTypes, createRowView and
 * getView; getViewTypeCount reports 8, matching the cases 0 to 7 that createRowView handles.
 */
public final class ProfileHeaderAdapter extends SectionAdapterBase {
    /**
     * Receives clicks and tray binds. getView reads it into locals on every bind and dereferences
     * it in rows 3 and 4 and in row 0 when a flagged reel is bound, so it has to be assigned
     * before those rows bind.
     */
    public ProfilePresenter listener;
    /**
     * In the bio row this flag hides the translation link, skips the tag tooltip search and drops
     * the social-context line; in the highlights tray it selects the branch with the collapsible
     * header.
     */
    private final boolean isViewerRestricted;
    private final UserSession userSession;
    private final AnalyticsSession analyticsModule;
    /**
     * Shows the list button in the tab row, but only while feed mode is off.
     */
    private final boolean showHighlightsTray;
    /**
     * May be null; the empty-story badge on the viewer's own avatar only appears when it is set.
     */
    private final SwipeNavigationHost swipeNavigation;
    private final Context context;
    /**
     * Holds the handler, the tooltip host and the single pendingTask used for the tag tooltip in
     * the bio row; it lives as long as the adapter, so a later bind can unpost a task scheduled by
     * an earlier one.
     */
    private LinkPreviewState linkPreviewState;
    public TextView textView;
    /**
     * Assigned only when a type 0 or 1 row is inflated and handed to ProfileHeaderBinder on each
     * header bind; it is null until the first such row has been created.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Handed to RecommendedUsersHelper.createView when a type 6 row is inflated, kept apart from
     * the header's layoutManager.
     */
    private LinearLayoutManager recommendedLayoutManager;

    /**
     * The activity is only used to build linkPreviewState and is not stored.
     */
    public ProfileHeaderAdapter(final Context context, final Activity activity, final UserSession userSession, final AnalyticsSession analyticsModule,
                                SwipeNavigationHost swipeNavigation,
                                final boolean isViewerRestricted, final boolean showHighlightsTray) {
        super();
        this.context = context;
        this.userSession = userSession;
        this.analyticsModule = analyticsModule;
        this.swipeNavigation = swipeNavigation;
        this.isViewerRestricted = isViewerRestricted;
        this.showHighlightsTray = showHighlightsTray;
        this.linkPreviewState = new LinkPreviewState(activity);
    }

    /**
     * When view is null a fresh row comes from createRowView; otherwise the recycled row's tag
     * already holds the holder for this type, which each case casts back. item is the
     * ProfileItemState and state the ProfileHeaderState. Cases 5 and 6 dereference item.user
     * without a null check, relying on buildViewTypes adding those types only when a user is
     * present.
     */
    @Override
    public final View getView(int i, View view, ViewGroup parent, Object item, Object state) {

        if (view == null) {

            // Types 0 and 1 share the header layout manager; type 6 gets its own, with
            // auto-measure turned on so the nested list takes its size from its content.
            if (i != 0 && i != 1) {
                if (i == 6) {
                    recommendedLayoutManager = LayoutManagerUtil.getOrCreate(recommendedLayoutManager);
                    recommendedLayoutManager.setAutoMeasureEnabled(true);
                    view = createRowView(context, i, parent, recommendedLayoutManager, this);
                } else {
                    view = createRowView(context, i, parent, null, this);
                }
            } else {
                // The manager is prepared here but not passed to createRowView; it reaches the row
                // at bind time through ProfileHeaderBinder.bindProfileHeader.
                layoutManager = LayoutManagerUtil.getOrCreate(layoutManager);
                layoutManager.setAutoMeasureEnabled(true);
                view = createRowView(context, i, parent, null, this);
            }

        }
        final Context adapterContext = context;
        final ProfileItemState itemState = (ProfileItemState) item;
        final ProfileHeaderState headerState = (ProfileHeaderState) state;
        // Read once per call and used by both header cases.
        final LinearLayoutManager linearLayoutManager = layoutManager;

        switch (i) {

            // Single-avatar header: picks a ring state from the reel selector, shows either the
            // pulsing avatar or the plain avatar, sets badges, ring and empty-story badge, then
            // binds the shared header content.
            case 0: {

                ProfileHeaderPair headerPair = (ProfileHeaderPair) view.getTag();
                UserSession userSession = this.userSession;
                User user = itemState.user;
                // False for a missing user; otherwise canViewFullProfile decides, and the result
                // is passed on to the header binder.
                boolean selected = itemState.user == null ? false : canViewFullProfile(this.userSession, itemState.user);
                int followButtonSize = headerState.followButtonSize;
                List<User> chainedUsers = itemState.chainedUsers;
                AnalyticsSession analyticsSession = this.analyticsModule;
                SwipeNavigationHost swipeNavigation = this.swipeNavigation;
                ProfilePresenter presenter = this.listener;
                // Set when the profile lookup found no user; the same flag drives the not-found
                // message in the bio row.
                boolean susggestedUsers = itemState.userNotFound;
                ReelSelector reelSelector = itemState.reelSelector;
                boolean showEditButton = headerState.canViewContent;
                String feedItemKey = itemState.feedItem == null ? null : itemState.feedItem.id;
                SingleAvatarViewHolder avatarHolder = (SingleAvatarViewHolder) headerPair.header;
                // Reset first so a recycled holder does not keep the previous profile's ring state
                // when user is null.
                avatarHolder.ringState = ReelRingState.NO_REELS;

                if (user != null) {

                    // Pick the story ring state from the reel's seen state
                    ReelRingState ringState;
                    if (reelSelector != null && !reelSelector.isEmpty()) {
                        if (reelSelector.isLive()) {
                            ringState = ReelRingState.LIVE;
                        } else {
                            ReelSeenState seenState = reelSelector.getSeenState();
                            // Order matters: an unseen replay wins over unseen items, and a replay
                            // with nothing unseen gives SEEN_ALL_WITH_REPLAY. Example: hasReplay
                            // true, hasUnseenReplay false, hasUnseenItems true fails the first two
                            // tests and gives UNSEEN_STORY, or UNSEEN_FAVORITES_STORY when
                            // isFavorites is set. Live is checked before the seen state is read at
                            // all.
                            if (seenState.hasReplay && seenState.hasUnseenReplay) {
                                ringState = ReelRingState.UNSEEN_REPLAY;
                            } else if (seenState.hasReplay && !seenState.hasUnseenItems) {
                                ringState = ReelRingState.SEEN_ALL_WITH_REPLAY;
                            } else if (seenState.hasUnseenItems) {
                                ringState = seenState.isFavorites ? ReelRingState.UNSEEN_FAVORITES_STORY : ReelRingState.UNSEEN_STORY;
                            } else {
                                ringState = ReelRingState.SEEN_STORY;
                            }
                        }
                    } else {
                        ringState = ReelRingState.NO_REELS;
                    }
                    avatarHolder.ringState = ringState;

                    // Ring states whose avatarAnimation is PULSE use the pulsing avatar and
                    // emitter in place of the plain avatar view.
                    if (avatarHolder.ringState.avatarAnimation == AvatarAnimation.PULSE) {
                        // Both stubs are inflated together on first use; a ViewStub can only be
                        // inflated once, so the null check on pulseEmitter also covers
                        // pulsingAvatar on later binds.
                        if (avatarHolder.pulseEmitter == null) {
                            avatarHolder.pulseEmitter = (PulseEmitter) avatarHolder.pulseEmitterStub.inflate();
                            avatarHolder.pulsingAvatar = (PulsingMultiImageView) avatarHolder.pulsingAvatarStub.inflate();
                        }
                        avatarHolder.pulseEmitter.setVisibility(View.VISIBLE);
                        avatarHolder.pulseEmitter.startEmitting();
                        avatarHolder.pulsingAvatar.setVisibility(View.VISIBLE);
                        if (user.profilePicUrl != null) {
                            avatarHolder.pulsingAvatar.setAnimatingImageUrl(user.profilePicUrl);
                        }
                        // In feed mode the avatar takes the extra large size; the ring spinner
                        // gets the matching _plus size further down.
                        if (ExperimentGate.shouldUseFeedMode()) {
                            ViewSizeUtil.setSize(avatarHolder.pulsingAvatar,
                                    adapterContext.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge));
                        }
                        // The pulsing avatar uses different listener classes from the plain avatar
                        // below: ReelBadgeClickListener and ProfileLongClickListener here,
                        // AvatarClickListener and BadgeLongClickListener there.
                        avatarHolder.pulsingAvatar.setOnClickListener(new ReelBadgeClickListener(presenter, avatarHolder, user, reelSelector));
                        avatarHolder.pulsingAvatar.setOnLongClickListener(new ProfileLongClickListener(presenter));
                    } else {
                        if (user.profilePicUrl != null) {
                            avatarHolder.avatar.setUrl(user.profilePicUrl);
                        } else {
                            avatarHolder.avatar.setImageDrawable(adapterContext.getResources().getDrawable(R.drawable.profile_anonymous_user));
                        }
                        avatarHolder.avatar.setOnClickListener(new AvatarClickListener(presenter, avatarHolder, user, reelSelector));
                        avatarHolder.avatar.setOnLongClickListener(new BadgeLongClickListener(presenter));
                        if (ExperimentGate.shouldUseFeedMode()) {
                            ViewSizeUtil.setSize(avatarHolder.avatar,
                                    adapterContext.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge));
                        }
                    }

                    // Badges are hidden first and then at most one is shown: the label badge for
                    // LABEL_PRIMARY or LABEL_SECONDARY, the play badge for any other kind that is
                    // not NONE.
                    SingleAvatarViewHolder.hideBadges(avatarHolder);
                    if (avatarHolder.ringState.badgeKind != BadgeKind.NONE) {
                        ReelRingState badgeState = avatarHolder.ringState;
                        if (badgeState.badgeKind == BadgeKind.LABEL_PRIMARY || badgeState.badgeKind == BadgeKind.LABEL_SECONDARY) {
                            avatarHolder.liveBadge.setVisibility(View.VISIBLE);
                            View labelBadge = avatarHolder.liveLabel;
                            // The badge kind minus one indexes ReelSwitchMaps.badgeKind; an entry
                            // equal to 1 picks the inactive label background, any other value the
                            // normal one.
                            boolean inactive = ReelSwitchMaps.badgeKind[avatarHolder.ringState.badgeKind - 1] == 1;
                            labelBadge.setBackgroundResource(inactive ? R.drawable.reel_badge_label_inactive_background
                                    : R.drawable.reel_badge_label_background);
                        } else {
                            avatarHolder.playBadge.setVisibility(View.VISIBLE);
                        }
                    }

                    // Visible whenever the ring style is not NONE; the spinner state below is 0
                    // for active ring states and 1 otherwise.
                    avatarHolder.ringSpinner.setVisibility(avatarHolder.ringState.ringStyle != RingStyle.NONE ? View.VISIBLE : View.GONE);
                    if (avatarHolder.ringState.isActive()) {
                        avatarHolder.ringSpinner.setState(0);
                    } else {
                        avatarHolder.ringSpinner.setState(1);
                    }
                    // Gradient colours are only set for active rings with a style: DEFAULT uses
                    // GradientPatternStyle, CLOSE_FRIENDS its own style, and any other style the
                    // broadcast style.
                    if (avatarHolder.ringState.isActive() && avatarHolder.ringState.ringStyle != RingStyle.NONE) {
                        int gradientStyle = avatarHolder.ringState.ringStyle == RingStyle.DEFAULT ? R.style.GradientPatternStyle
                                : avatarHolder.ringState.ringStyle == RingStyle.CLOSE_FRIENDS
                                ? R.style.CloseFriendsGradientPatternStyle : R.style.BroadcastItemGradientStyle;
                        avatarHolder.ringSpinner.setGradientColors(gradientStyle);
                    }
                    GradientSpinner ringSpinner = avatarHolder.ringSpinner;
                    // Same lookup scheme as the badge: the ring style minus one indexes
                    // ReelSwitchMaps.ringStyle, and an entry of 1 rotates the spinner 90 degrees;
                    // any other value sets 0, so a recycled row does not keep an old rotation.
                    boolean rotated = ReelSwitchMaps.ringStyle[avatarHolder.ringState.ringStyle - 1] == 1;
                    ringSpinner.setRotation(rotated ? 90.0F : 0.0F);
                    if (ExperimentGate.shouldUseFeedMode()) {
                        ViewSizeUtil.setSize(avatarHolder.ringSpinner,
                                adapterContext.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge_plus));
                    }

                    // A prefetch task left on a recycled holder is cancelled and dropped before
                    // the new profile is bound.
                    if (avatarHolder.prefetchTask != null) {
                        avatarHolder.prefetchTask.cancel(ReelLoadSource.UNKNOWN);
                        avatarHolder.prefetchTask = null;
                    }

                    // Only on the viewer's own profile, with no reels and a swipe host present; in
                    // every other case a badge inflated earlier is hidden, and a stub that was
                    // never inflated stays that way.
                    if (ActiveUserCheck.isCurrentUser(userSession, user) && swipeNavigation != null && (reelSelector == null || reelSelector.isEmpty())) {
                        if (avatarHolder.emptyStoryBadge == null) {
                            avatarHolder.emptyStoryBadge = (ImageView) avatarHolder.emptyStoryBadgeStub.inflate();
                        }
                        avatarHolder.emptyStoryBadge.setVisibility(View.VISIBLE);
                        if (ExperimentGate.shouldUseFeedMode()) {
                            avatarHolder.emptyStoryBadge.setImageResource(R.drawable.empty_story_badge_xlarge);
                        }
                    } else if (avatarHolder.emptyStoryBadge != null) {
                        avatarHolder.emptyStoryBadge.setVisibility(View.GONE);
                    }

                    // flagged is cleared before bindReelTray, so later binds of the same selector
                    // do not bind the tray again until the flag is set once more.
                    if (reelSelector != null && !reelSelector.isEmpty() && reelSelector.flagged) {
                        reelSelector.flagged = false;
                        presenter.bindReelTray(avatarHolder, reelSelector.getReelId(), reelSelector.getSourceModule());
                    }
                } else {
                    // No user: placeholder image, holder reset and badges hidden; the ring and
                    // listener setup above is skipped.
                    avatarHolder.avatar.setImageDrawable(adapterContext.getResources().getDrawable(R.drawable.profile_anonymous_user));
                    avatarHolder.reset();
                    SingleAvatarViewHolder.hideBadges(avatarHolder);
                }
                // Runs on both branches, after the holder's ring state has been updated.
                avatarHolder.refresh();

                // The rest of the row (headerPair.content) is bound by ProfileHeaderBinder; case 1
                // makes the identical call.
                ProfileHeaderBinder.bindProfileHeader(headerPair.content, userSession, user, selected,
                        followButtonSize, chainedUsers, linearLayoutManager,
                        adapterContext, analyticsSession, presenter,
                        susggestedUsers, showEditButton, feedItemKey);
                break;
            }

            // Co-broadcast header: the same header content as case 0, but the avatar area is a
            // DoubleAvatarViewHolder for the broadcast owner and the first cobroadcaster.
            case 1: {

                ProfileHeaderPair headerPair = (ProfileHeaderPair) view.getTag();
                UserSession userSession = this.userSession;
                User user = itemState.user;
                boolean selected = itemState.user == null ? false : canViewFullProfile(this.userSession, itemState.user);
                int followButtonSize = headerState.followButtonSize;
                List<User> chainedUsers = itemState.chainedUsers;
                AnalyticsSession analyticsSession = this.analyticsModule;
                ProfilePresenter presenter = this.listener;
                boolean susggestedUsers = itemState.userNotFound;
                ReelSelector reelSelector = itemState.reelSelector;
                boolean showEditButton = headerState.canViewContent;
                String feedItemKey = itemState.feedItem == null ? null : itemState.feedItem.id;
                DoubleAvatarViewHolder doubleAvatarHolder = (DoubleAvatarViewHolder) headerPair.header;
                User broadcastOwner = null;
                User cobroadcaster = null;

                // Both stay null when the selector has no live broadcast or no cobroadcasters;
                // only the first cobroadcaster from the iterator is used.
                if (reelSelector != null && reelSelector.getLiveBroadcast() != null) {
                    broadcastOwner = reelSelector.getLiveBroadcast().broadcaster;
                }

                if (reelSelector != null && reelSelector.getCobroadcasters().iterator().hasNext()) {
                    cobroadcaster = (User) reelSelector.getCobroadcasters().iterator().next();
                }

                if (user != null) {

                    // The profile's own user is passed first: as owner the images go in as (owner,
                    // cobroadcaster), as cobroadcaster the order is swapped. equals with a null
                    // argument returns false, so a missing owner or cobroadcaster skips that call.
                    if (user.equals(broadcastOwner)) {
                        AnimatingImageBinder.setAnimatingImages(doubleAvatarHolder, broadcastOwner, cobroadcaster);
                    }

                    if (user.equals(cobroadcaster)) {
                        AnimatingImageBinder.setAnimatingImages(doubleAvatarHolder, cobroadcaster, broadcastOwner);
                    }

                    // Same one-shot flag handling as in case 0.
                    if (reelSelector != null && !reelSelector.isEmpty() && reelSelector.flagged) {

                        reelSelector.flagged = false;
                        presenter.bindReelTray(doubleAvatarHolder, reelSelector.getReelId(), reelSelector.getSourceModule());
                    }

                }

                // One listener instance serves both the back and front avatars, so a tap on either
                // goes through the same handler; they are set even when user is null.
                DoubleAvatarClickListener doubleAvatarClickListener = new DoubleAvatarClickListener(presenter, doubleAvatarHolder, user, reelSelector);
                TrayLongClickListener trayLongClickListener = new TrayLongClickListener(presenter);
                doubleAvatarHolder.backAvatar.setOnClickListener(doubleAvatarClickListener);
                doubleAvatarHolder.backAvatar.setOnLongClickListener(trayLongClickListener);
                doubleAvatarHolder.frontAvatar.setOnClickListener(doubleAvatarClickListener);
                doubleAvatarHolder.frontAvatar.setOnLongClickListener(trayLongClickListener);

                ProfileHeaderBinder.bindProfileHeader(headerPair.content, userSession, user, selected,
                        followButtonSize, chainedUsers, linearLayoutManager,
                        adapterContext, analyticsSession, presenter,
                        susggestedUsers, showEditButton, feedItemKey);
                break;
            }

            // Bio row: name with verified badge, business category, biography with optional
            // translation, tag tooltip, website, address, social-context line and bottom padding;
            // without a user only a message is shown.
            case 2: {

                ProfileHeaderViews headerViews = (ProfileHeaderViews) view.getTag();
                UserSession userSession = this.userSession;
                LinkPreviewState linkPreviewState = this.linkPreviewState;
                AnalyticsSession analyticsSession = this.analyticsModule;
                User user = itemState.user;
                ProfilePresenter presenter = this.listener;
                boolean susggestedUsers = itemState.userNotFound;
                boolean isViewerRestricted = this.isViewerRestricted;
                int translationState = headerState.trayStyle;
                boolean hiddenBiographyVisible = headerState.biographyExpanded;
                FeedItem feedItem = itemState.feedItem;

                if (user != null) {

                    {
                        // The translation link's text and visibility are set further down from the
                        // translation state; only its click target is fixed here.
                        final View.OnClickListener onClickListener = new BioTranslateClickListener(presenter);
                        headerViews.linkTextView.setOnClickListener(onClickListener);
                    }

                    // The name hides only when there is no display name and isBooleanTrue() is
                    // false; with an empty name but isBooleanTrue() true the view stays visible
                    // and is filled from getDisplayName().
                    if (TextUtils.isEmpty(user.displayName) && !user.isBooleanTrue()) {

                        headerViews.nameView.setVisibility(View.GONE);

                    } else {

                        headerViews.nameView.setText(user.getDisplayName());

                        // Before API 21 the badge goes in as a span with a vertical offset of
                        // -((multiplier - 1) * height) / 2, truncated to int, from the name
                        // spacing multiplier and the badge drawable's height. For example a
                        // multiplier of 1.2 and a 40 px drawable give -(0.2 * 40) / 2 = -4. From
                        // API 21 on, setVerifiedBadge is used with no offset.
                        if (Build.VERSION.SDK_INT < 21) {
                            TypedValue typedValue = new TypedValue();
                            adapterContext.getResources().getValue(R.dimen.profile_header_name_spacing_multiplier, typedValue, true);
                            int offset = (int) (0.0F - ((typedValue.getFloat() - 1.0F) * (float) adapterContext.getResources().getDrawable(R.drawable.verified_profile).mutate().getIntrinsicHeight()) / 2.0F);
                            int color = adapterContext.getResources().getColor(com.gb.atnfas.R.color.blue_5);
                            TextSpanUtil.addVerifiedBadge(headerViews.nameView, user.isBooleanTrue(), offset, 0, color);
                        } else {
                            TextSpanUtil.setVerifiedBadge(headerViews.nameView, user.isBooleanTrue());
                        }

                        headerViews.nameView.setVisibility(View.VISIBLE);
                    }

                    // getLinkView() is used when the category is shown; the hide path reads the
                    // linkView field directly and does nothing when it is null, so the stub is not
                    // inflated just to hide it.
                    if (user.isPendingRelationship() && !TextUtils.isEmpty(user.businessCategory)) {
                        headerViews.getLinkView().setVisibility(View.VISIBLE);
                        final TextView linkView = headerViews.getLinkView();
                        linkView.setText(user.businessCategory);

                        GB.setProfileCategoryColor(linkView);

                    } else {
                        final View linkView = headerViews.linkView;
                        if (linkView != null) {
                            linkView.setVisibility(View.GONE);
                        }
                    }

                    // An empty biography hides the bio, the translation link and the translation
                    // spinner footer together.
                    if (TextUtils.isEmpty(user.getBiographyText())) {
                        headerViews.bioView.setVisibility(View.GONE);
                        headerViews.linkTextView.setVisibility(View.GONE);
                        headerViews.footerView.setVisibility(View.GONE);
                    } else {
                        // The translation link is offered only when isFollowedByViewer is non-null
                        // and true and the restricted flag is off. In the TRANSLATED state the
                        // translated text is shown without badges and the link reads see original;
                        // otherwise the original text with its badges and see translation.
                        if (user.isFollowedByViewer != null && user.isFollowedByViewer.booleanValue() && !isViewerRestricted) {
                            if (translationState == TrayStyle.TRANSLATED) {
                                CaptionBuilder.buildCaption(adapterContext, headerViews, user, presenter, user.translatedBiography, null, hiddenBiographyVisible, isViewerRestricted);
                                headerViews.linkTextView.setText(R.string.see_original);
                            } else {
                                CaptionBuilder.buildCaption(adapterContext, headerViews, user, presenter, user.getBiographyText(), user.getBadges(), hiddenBiographyVisible, isViewerRestricted);
                                headerViews.linkTextView.setText(R.string.see_translation);
                            }
                            headerViews.linkTextView.setVisibility(View.VISIBLE);
                        } else {
                            CaptionBuilder.buildCaption(adapterContext, headerViews, user, presenter, user.getBiographyText(), user.getBadges(), hiddenBiographyVisible, isViewerRestricted);
                            headerViews.linkTextView.setVisibility(View.GONE);
                        }
                        headerViews.bioView.setVisibility(View.VISIBLE);
                        // The footer spinner shows only while the translation state is LOADING;
                        // the bio text stays visible meanwhile.
                        if (translationState == TrayStyle.LOADING) {
                            headerViews.footerView.setVisibility(View.VISIBLE);
                        } else {
                            headerViews.footerView.setVisibility(View.GONE);
                        }
                    }

                    // Show the tag-removal tooltip over the viewer's mention in the biography
                    if (user.isSuspended() && AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("should_show_profile_tag_nux_modal", true)) {
                        // Needs user.isSuspended(), a session preference that defaults to true,
                        // and a badge on this user that matches the session user; the badge search
                        // is skipped when badges is null or the restricted flag is on.
                        LinkTextView bioView = headerViews.bioView;
                        String removeTagString = adapterContext.getResources().getString(R.string.remove_tag_nux_modal_label);
                        List<Badge> badges = user.getBadges();
                        Badge badge = null;
                        if (badges != null && !isViewerRestricted) {
                            for (Badge eachBadge : badges) {
                                if (eachBadge.matches(userSession.user)) {
                                    badge = eachBadge;
                                    break;
                                }
                            }
                        }
                        if (badge != null) {
                            String bioText = user.getBiographyText();
                            // The compared text is "@" plus the badge user's userId; each mention
                            // found in the bio is lowercased before the equals test, and only the
                            // first match is acted on.
                            String badgeTagString = "@" + badge.user.userId;

                            final Iterator<LinkMatch> locations = LinkDetector.findMentions(bioText).iterator();

                            while (locations.hasNext()) {
                                LinkMatch nextLocation = locations.next();
                                if (bioText.substring(nextLocation.start, nextLocation.end).toLowerCase().equals(badgeTagString)) {
                                    int badgeTagIndex = nextLocation.start;

                                    TaggingNuxImpression impressionLogger = new TaggingNuxImpression(userSession, user, analyticsSession);

                                    // A tooltip already showing is left alone and nothing new is
                                    // scheduled; a pending task that has not shown yet is unposted
                                    // first, so only the newest task waits on the handler.
                                    if (linkPreviewState.pendingTask != null) {
                                        if (linkPreviewState.pendingTask.isShowing) {
                                            break;
                                        }
                                        final LinkPreviewTask remove = linkPreviewState.pendingTask;
                                        HandlerDetour.removeCallbacks(linkPreviewState.handler, remove);
                                    }
                                    // The new task gets the bio view, the tooltip host, the label,
                                    // the character index where the mention starts and an
                                    // impression logger, and is posted to run 1000 ms later.
                                    linkPreviewState.pendingTask = new LinkPreviewTask(bioView, linkPreviewState.tooltipHost, removeTagString, badgeTagIndex, impressionLogger, userSession);
                                    HandlerDetour.postDelayed(linkPreviewState.handler, linkPreviewState.pendingTask, 1000L, 1253841873);
                                    break;
                                }
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(user.profileUrl)) {
                        final String replaceBioLinkUrl = user.profileUrl.replaceFirst("^https?://", "");
                        headerViews.countView.setText(replaceBioLinkUrl);
                        headerViews.countView.setVisibility(View.VISIBLE);
                        final BioLinkClickListener bioLinkClickListener = new BioLinkClickListener(presenter, user, feedItem);
                        headerViews.countView.setOnClickListener(bioLinkClickListener);
                    } else {
                        headerViews.countView.setVisibility(View.GONE);
                    }

                    // Same stub pattern as the category line, shown when isPendingRelationship()
                    // holds and the user has an address; the text comes from formatAddress of
                    // street, city and zip, and a click goes to UserMenuClickListener.
                    if (user.isPendingRelationship() && BusinessActionUtil.hasAddress(user)) {

                        headerViews.getHashtagView().setVisibility(View.VISIBLE);

                        final TextView hashtagView = headerViews.getHashtagView();
                        final String contactString = BusinessActionUtil.formatAddress(adapterContext, user.addressStreet, user.addressCity, user.addressZip);
                        hashtagView.setText(contactString);
                        GB.Location_profile(hashtagView);
                        final UserMenuClickListener userMenuClickListener = new UserMenuClickListener(presenter, user);
                        headerViews.getHashtagView().setOnClickListener(userMenuClickListener);

                    } else {

                        final View linkView = headerViews.hashtagView;

                        if (linkView != null) {
                            linkView.setVisibility(View.GONE);
                        }

                    }

                    boolean hasSocialContext;
                    // Needs a non-empty externalUrl and the restricted flag off; the result is
                    // reused below in the empty-header test.
                    if (!TextUtils.isEmpty(user.externalUrl) && !isViewerRestricted) {
                        hasSocialContext = true;
                    } else {
                        hasSocialContext = false;
                    }

                    if (hasSocialContext) {
                        final TextView actionView = headerViews.actionView;
                        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(user.externalUrl);
                        final TypedValue typedValue = new TypedValue();
                        adapterContext.getTheme().resolveAttribute(R.attr.textColorBoldLink, typedValue, true);
                        int linkColor = GB.resolveLinkColor(adapterContext, typedValue.data);
                        // Each ProfileSummary marks a clickable range of externalUrl. A range is
                        // used only when 0 <= start < end <= length; otherwise an out-of-bounds
                        // event is logged and the range skipped. Example: for a 10 character
                        // string, start 3 and end 12 fail the end test and are logged with
                        // range_length 9; start 5 and end 5 fail start < end.
                        if (user.profileSummaries != null) {
                            for (ProfileSummary profilesummary : user.profileSummaries) {
                                if (profilesummary.start >= 0 && profilesummary.start < profilesummary.end && profilesummary.end <= user.externalUrl.length()) {
                                    // Text typed at either edge does not join the span.
                                    spannableStringBuilder.setSpan(new ProfileFollowClickListener(linkColor, profilesummary, presenter, user), profilesummary.start, profilesummary.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    continue;
                                }
                                AnalyticsEvent analyticsEvent = AnalyticsEvent.obtain("social_context_array_out_of_bounds", analyticsSession).addString("social_context_string", user.externalUrl).addInt("range_start", profilesummary.start).addInt("range_end", profilesummary.end).addInt("range_length", profilesummary.end - profilesummary.start);
                                ForwardingAnalyticsLogger logger = ForwardingAnalyticsLogger.getInstance();
                                logger.logEvent(analyticsEvent);
                            }
                        }

                        actionView.setText(spannableStringBuilder);
                        // Without LinkMovementMethod, the ProfileFollowClickListener ranges would not receive
                        // taps.
                        headerViews.actionView.setMovementMethod(LinkMovementMethod.getInstance());
                        headerViews.actionView.setVisibility(View.VISIBLE);
                    } else {
                        headerViews.actionView.setVisibility(View.GONE);
                    }

                    // Empty only when bio, website, social context, display name and the
                    // isBooleanTrue() flag are all absent; category and address do not count. An
                    // empty header gets no bottom padding, any other gets row_padding.
                    boolean headerEmpty = TextUtils.isEmpty(user.getBiographyText())
                            && TextUtils.isEmpty(user.profileUrl) && !hasSocialContext
                            && TextUtils.isEmpty(user.displayName) && !user.isBooleanTrue();

                    DisplayUtil.setBottomPadding(headerViews.rootView, headerEmpty ? 0 : adapterContext.getResources().getDimensionPixelSize(R.dimen.row_padding));

                } else {
                    // With no user only the website view is hidden and the bio view carries the
                    // message: user_not_found when the lookup found nothing, request_error
                    // otherwise.
                    headerViews.countView.setVisibility(View.GONE);

                    if (susggestedUsers) {
                        headerViews.bioView.setText(R.string.user_not_found);
                    } else {
                        if (!susggestedUsers) {
                            headerViews.bioView.setText(R.string.request_error);
                        } else {
                            headerViews.bioView.setText(R.string.loading);
                        }
                    }
                }
                break;
            }

            // Tabs row: visible only for a non-null user whose full profile the viewer may see. It
            // picks between the feed mode toggle and the grid and list icons, then sets the list,
            // tagged and close friends buttons, each selected from selectedFeedType.
            case 3: {
                ProfileTabsHolder tabsHolder = (ProfileTabsHolder) view.getTag();
                User user = itemState.user;
                // itemState.position is passed on as the photos-of-you count shown on the tags
                // button.
                final int photosOfYouCount = itemState.position;
                final boolean exists = itemState.user == null ? false : canViewFullProfile(this.userSession, itemState.user);
                final boolean showHighlightsTray = this.showHighlightsTray;
                // Only decides whether the close friends notification view is shown or hidden.
                final boolean showFollowButton = headerState.showCloseFriendsNotification;
                final ProfileFeedType selectedImageFeedType = headerState.selectedFeedType;
                // "Follows you" shows when the profile's account follows the viewer; never on one's own profile.
                GB.IsFollow = user != null && !ActiveUserCheck.isCurrentUser(this.userSession, user) && user.getIncomingFollowStatus() == com.dalnera.user.account.FollowStatus.FollowStatusFollowing;
                GB.setFollowVisibility(this);
                final ProfilePresenter presenter2 = this.listener;
                if (user != null && exists) {
                    tabsHolder.container.setVisibility(View.VISIBLE);

                    // The toggle needs feed mode and the "grid_list_toggle" variation of
                    // profileTabsRedesignVariation; when feed mode is off the variation is not
                    // read.
                    if (ExperimentGate.shouldUseFeedMode() ? AccessExperiments.profileTabsRedesignVariation.getValue().equals("grid_list_toggle") : false) {
                        tabsHolder.feedModeToggle.setVisibility(View.VISIBLE);
                        FeedModeToggleButton feedModeToggleButton = tabsHolder.feedModeToggle.getView();
                        // The toggle is selected, shows its arrow and takes a mode only on the
                        // MAIN tab; off MAIN its last mode stays on the button. On MAIN,
                        // FULL_AUDIENCE_MEDIA_GRID gives GRID and any other feed type gives LIST.
                        boolean isMainTab = selectedImageFeedType.tab == ProfileTab.MAIN;
                        if (isMainTab) {
                            FeedMode toggleMode = selectedImageFeedType == ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID ? FeedMode.GRID : FeedMode.LIST;
                            feedModeToggleButton.setMode(toggleMode);
                        }
                        feedModeToggleButton.setSelected(isMainTab);
                        feedModeToggleButton.setArrowVisibility(isMainTab);
                        feedModeToggleButton.setOnClickListener(new FeedModeToggleClickListener(feedModeToggleButton, presenter2));
                    } else {
                        // Without the toggle, profileIconButton is selected for
                        // FULL_AUDIENCE_MEDIA_GRID and, when grid-and-list is enabled, gridButton
                        // is shown and selected for FULL_AUDIENCE_MEDIA_LIST. The same experiment
                        // picks the whiteout icon over the photo tab icon.
                        ImageView imageView = (ImageView) tabsHolder.profileIconButton.getView();
                        boolean isGridAndListEnabled = ProfileLayoutExperiment.isGridAndListEnabled();
                        int tabIcon = isGridAndListEnabled ? R.drawable.profile_grid_whiteout : R.drawable.profile_photo_tab_icon;
                        imageView.setImageResource(tabIcon);
                        imageView.setOnClickListener(new ShowFooterClickListener(presenter2));
                        boolean isActive = selectedImageFeedType.equals(ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID);
                        imageView.setSelected(isActive);
                        boolean isGridAndListEnabled2 = ProfileLayoutExperiment.isGridAndListEnabled();
                        if (isGridAndListEnabled2) {
                            View gridButtonView = (View) tabsHolder.gridButton.getView();
                            gridButtonView.setVisibility(View.VISIBLE);
                            gridButtonView.setOnClickListener(new HideFooterClickListener(presenter2));
                            boolean isActive2 = selectedImageFeedType.equals(ProfileFeedType.FULL_AUDIENCE_MEDIA_LIST);
                            gridButtonView.setSelected(isActive2);
                        } else {
                            tabsHolder.gridButton.setVisibility(View.GONE);
                        }
                    }
                    // listButton wraps the save_button stub and is wired to RefreshClickListener.
                    if (showHighlightsTray && !ExperimentGate.shouldUseFeedMode()) {

                        tabsHolder.listButton.setVisibility(View.VISIBLE);
                        final View listButtonView = tabsHolder.listButton.getView();
                        final RefreshClickListener refreshClickListener = new RefreshClickListener(presenter2);
                        listButtonView.setOnClickListener(refreshClickListener);
                    } else {
                        tabsHolder.listButton.setVisibility(View.GONE);
                    }
                    final ProfileTagsButton tagsButton = tabsHolder.tagsButton;
                    tagsButton.setPhotosOfYouCount(photosOfYouCount);
                    final ProfileTagsButton tagsButton2 = tabsHolder.tagsButton;
                    // The tagged photos tab (as the grid and list buttons above show the posts as a grid and a list).
                    tagsButton2.setOnClickListener(new TaggedPhotosClickListener(presenter2));
                    final ProfileTagsButton tagsButton3 = tabsHolder.tagsButton;
                    // Selected only for PHOTOS_OF_YOU_MEDIA_GRID.
                    final boolean selected = selectedImageFeedType.equals(ProfileFeedType.PHOTOS_OF_YOU_MEDIA_GRID);
                    tagsButton3.setSelected(selected);
                    final Boolean audienceControl = AccessExperiments.audienceControlEnabled.getValue();
                    // When audienceControlEnabled is true the close friends tab is shown, selected
                    // for FAVORITES_MEDIA_GRID, and its notification view follows
                    // showFollowButton; when false the whole stub is hidden.
                    if (audienceControl.booleanValue()) {
                        tabsHolder.closeFriendsStub.setVisibility(View.VISIBLE);
                        final View closeFriendsTabButton = ProfileTabsHolder.getCloseFriendsTabButton(tabsHolder);
                        closeFriendsTabButton.setOnClickListener(new FavoritesTabClickListener(presenter2));
                        final View closeFriendsTabButton2 = ProfileTabsHolder.getCloseFriendsTabButton(tabsHolder);
                        final boolean selected2 = selectedImageFeedType.equals(ProfileFeedType.FAVORITES_MEDIA_GRID);
                        closeFriendsTabButton2.setSelected(selected2);
                        if (showFollowButton) {
                            tabsHolder.closeFriendsNotification.setVisibility(View.VISIBLE);
                        } else {
                            DisplayUtil.hide(tabsHolder.closeFriendsNotification);
                        }
                    } else {
                        tabsHolder.closeFriendsStub.setVisibility(View.GONE);
                    }
                } else {
                    tabsHolder.container.setVisibility(View.GONE);
                }
                View tabsContainer = tabsHolder.container;
                // Runs whether or not the container is visible, and only for an
                // EditableProfileHeader fragment whose shouldShowTabTooltip() is true. With no
                // action bar save button the tooltip points at the save button found in this row;
                // with a GONE save button it uses PROFILE_OVERFLOW on the overflow button;
                // otherwise it points at the action bar save button.
                if (presenter2.fragment instanceof EditableProfileHeader) {
                    ProfileFragment fragment = presenter2.fragment;
                    if (fragment.shouldShowTabTooltip()) {
                        if (fragment.actionBarButtons.saveButton == null) {
                            fragment.tabSaveButton = tabsContainer.findViewById(R.id.layout_button_group_view_switcher_button_save);
                            fragment.tooltipHelper.showTooltip(TooltipType.SAVE, fragment.getView(), fragment.tabSaveButton, false,
                                    fragment.actionBarButtons.saveButton);
                        } else if (fragment.actionBarButtons.saveButton.getVisibility() == View.GONE) {
                            fragment.tooltipHelper.showTooltip(TooltipType.PROFILE_OVERFLOW, fragment.getView(),
                                    fragment.actionBarButtons.overflowButton, true, fragment.actionBarButtons.saveButton);
                        } else {
                            fragment.tooltipHelper.showTooltip(TooltipType.SAVE, fragment.getView(), fragment.actionBarButtons.saveButton, true,
                                    fragment.actionBarButtons.saveButton);
                        }
                    }
                }
                break;
            }

            // Business action tray: fills up to screenColumn cells with actions from
            // BusinessActionUtil and, when there are more actions than cells, gives the last slot
            // to a more overlay.
            case 4: {
                TrayViews trayViews = (TrayViews) view.getTag();
                User user = itemState.user;
                UserSession userSession = this.userSession;
                ProfilePresenter presenter1 = this.listener;
                int totalButtonsCount = BusinessActionUtil.getActionCount(user, userSession);
                int screenColumn = ScreenLayoutHelper.getGridColumns(adapterContext);
                boolean moreButton;
                // Example with 5 actions and 4 columns: moreButton is true and visibleCount is 3,
                // leaving the fourth slot for the overlay. With 3 actions and 4 columns all 3 are
                // shown and there is no overlay.
                if (totalButtonsCount > screenColumn) {
                    moreButton = true;
                } else {
                    moreButton = false;
                }

                int visibleCount;
                if (moreButton) {
                    visibleCount = screenColumn - 1;
                } else {
                    visibleCount = totalButtonsCount;
                }

                ContactType contactType;
                // l counts filled cells and k is the action index passed to getAction; k advances
                // on every pass but l only when getAction returns a type, so null actions are
                // skipped without leaving holes in the cells.
                int l = 0;
                int k = 0;
                boolean hasSpinner = false;
                View cellView;

                while (l < visibleCount) {

                    contactType = BusinessActionUtil.getAction(k, user, userSession);

                    cellView = trayViews.cells[l];

                    if (contactType != null) {
                        cellView.setVisibility(View.VISIBLE);
                        TitleTextView titleview;
                        // Cell 0 is inflated from the view switcher layout and the others as plain
                        // TitleTextViews, so only the first cell needs getChildAt(0) to reach its
                        // title.
                        if (cellView instanceof TitleTextView) {
                            titleview = (TitleTextView) cellView;
                        } else {
                            titleview = (TitleTextView) ((ViewSwitcher) cellView).getChildAt(0);
                        }

                        // The booking button uses the user's own bookingInfo.buttonText when set,
                        // the shop button reads add_shop for a NOT_ONBOARDED surface, and every
                        // other action uses its labelResId.
                        if (contactType.buttonId == R.id.business_action_button_book && user.bookingInfo != null && !TextUtils.isEmpty(user.bookingInfo.buttonText)) {
                            titleview.setText(user.bookingInfo.buttonText);
                        } else if (contactType.buttonId == R.id.business_action_button_shop && ShoppingUtils.getSurfaceType(user, userSession) == ShopConstants.NOT_ONBOARDED) {
                            titleview.setText(R.string.add_shop);
                            GB.setProfileBioColor(titleview);
                        } else {
                            titleview.setText(contactType.labelResId);
                        }

                        titleview.setIsBold(true);
                        View aview[] = trayViews.cells;
                        // The spinner child is shown only on the viewer's own profile, for
                        // CALL_TO_ACTION, while the "show_book_option_spinner" preference is true
                        // and the cell is a ViewSwitcher, which in this layout only cell 0 is. The
                        // preference is cleared first, and EnableClickablesRunnable is posted on
                        // the switcher 2000 ms later with visibleCount and the cells.
                        if (ActiveUserCheck.isCurrentUser(userSession, user) && contactType == ContactType.CALL_TO_ACTION && AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("show_book_option_spinner", false) && cellView instanceof ViewSwitcher) {
                            AnalyticsPrefs.getInstance(userSession).setShowBookOptionSpinner(false);
                            ViewSwitcher viewSwitcher = (ViewSwitcher) cellView;
                            viewSwitcher.setDisplayedChild(1);
                            Runnable runnable = new EnableClickablesRunnable(viewSwitcher, visibleCount, aview);
                            viewSwitcher.postDelayed(runnable, 2000L);
                        }

                        // Once a cell shows its spinner child, hasSpinner stays true for the rest
                        // of the loop; setOnClickListener makes a view clickable, so the
                        // setClickable call at the end of each pass decides the final state,
                        // leaving that cell and every later one not clickable.
                        if (cellView instanceof ViewSwitcher && ((ViewSwitcher) cellView).getDisplayedChild() == 1) {
                            hasSpinner = true;
                        }
                        int buttonId = contactType.buttonId;
                        // The cell takes the action's button id, which is how the shop cell is
                        // found by id further down.
                        cellView.setId(buttonId);
                        ContactActionClickListener contactActionClickListener = new ContactActionClickListener(contactType, presenter1, user, adapterContext);
                        cellView.setOnClickListener(contactActionClickListener);
                        // A divider follows every visible cell except the last; with visibleCount
                        // 3 that shows gaps 0 and 1.
                        if (l != visibleCount - 1) {
                            trayViews.gaps[l].setVisibility(View.VISIBLE);
                        }
                        l++;
                    }

                    k++;
                    cellView.setClickable(!hasSpinner);
                }

                // Cells from l up to screenColumn are hidden along with the divider before each,
                // which also clears cells a previous bind left visible on a recycled row.
                for (; l < screenColumn; l++) {
                    trayViews.cells[l].setVisibility(View.GONE);
                    if (l > 0) {
                        trayViews.gaps[l - 1].setVisibility(View.GONE);
                    }
                }

                // With an overlay, gaps[screenColumn - 2], just hidden by the loop, is shown again
                // between the last action and the overlay; for 4 columns that is gaps[2].
                // ProfileActionClickListener receives k, the index after the last action read.
                if (moreButton) {
                    trayViews.gaps[screenColumn - 2].setVisibility(View.VISIBLE);
                    trayViews.overlay.setVisibility(View.VISIBLE);
                    ProfileActionClickListener profileActionClickListener = new ProfileActionClickListener(presenter1, user, k);
                    trayViews.overlay.setOnClickListener(profileActionClickListener);
                } else {
                    trayViews.overlay.setVisibility(View.GONE);
                }

                // The lookup may return null; shopButton is stored on the fragment either way and
                // the shop tooltip is only requested when a shop cell exists.
                View anchor = trayViews.anchor;
                ProfileFragment fragment = presenter1.fragment;
                fragment.shopButton = anchor.findViewById(R.id.business_action_button_shop);
                if (fragment.shopButton != null) {
                    fragment.tooltipHelper.showTooltip(TooltipType.SHOP, fragment.getView(), fragment.shopButton, false,
                            fragment.actionBarButtons.saveButton);
                }
                break;
            }

            // Empty-profile notice: a lock icon and private text for private users, or a camera
            // icon and no-posts text when mutualCount is 0, with the subtitle formatted from
            // userId.
            case 5: {
                UserRowHolder userRowHolder = (UserRowHolder) view.getTag();
                User user = itemState.user;

                if (user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                    userRowHolder.avatar.setImageDrawable(adapterContext.getResources().getDrawable(R.drawable.empty_state_lock));
                    userRowHolder.titleView.setText(adapterContext.getString(R.string.this_user_is_private));
                    userRowHolder.subtitleView.setText(adapterContext.getString(R.string.follow_to_see_content));
                } else if (user.mutualCount.intValue() == 0) {
                    userRowHolder.avatar.setImageDrawable(adapterContext.getResources().getDrawable(R.drawable.empty_state_camera));
                    userRowHolder.titleView.setText(adapterContext.getString(R.string.no_posts_yet));
                    userRowHolder.subtitleView.setText(adapterContext.getString(R.string.no_posts_yet_subtitle, new Object[] {
                            user.userId
                    }));
                }

                break;
            }

            default: {

                switch (i) {

                    // Logged with RecommendedSource.PROFILE and the profile's pk; the user list
                    // comes from chainedUsers, the same field the header rows pass to
                    // ProfileHeaderBinder.
                    case 6: {
                        RecommendedUserViewHolder recommendedUserViewHolder = (RecommendedUserViewHolder) view.getTag();
                        UserSession userSession = this.userSession;
                        AnalyticsSession analyticsSession = this.analyticsModule;
                        ProfilePresenter presenter = this.listener;
                        RecommendedSource rsource = RecommendedSource.PROFILE;

                        final RecommendedUsersLogger recommendedUsersLogger = new RecommendedUsersLogger(userSession, analyticsSession,
                                presenter, itemState.user.pk, rsource);
                        final List<User> recommendedUsers = itemState.chainedUsers;
                        RecommendedUsersHelper.bind(adapterContext, userSession, recommendedUserViewHolder, recommendedUsersLogger, recommendedUsers);
                        break;
                    }

                    case 7: {
                        // Highlights tray; both branches return from inside the case, with the
                        // same view the method would return anyway.
                        HighlightsTrayViewHolder highlightsTrayViewHolder = (HighlightsTrayViewHolder) view.getTag();
                        ProfilePresenter profilePresenter = this.listener;
                        boolean collapsed = headerState.highlightsCollapsed;
                        boolean viewerRestricted = this.isViewerRestricted;
                        UserSession userSession = this.userSession;
                        AnalyticsSession analyticsSession = this.analyticsModule;

                        Context context = highlightsTrayViewHolder.recyclerView.getContext();
                        RecyclerView recyclerView = highlightsTrayViewHolder.recyclerView;
                        // The RecyclerView's adapter is the ArchiveItem itself; it is taken from
                        // itemState only when none is set yet, so later binds keep the first
                        // ArchiveItem installed on this view.
                        ArchiveItem archiveItem = (ArchiveItem) recyclerView.getAdapter();
                        if (archiveItem == null) {
                            archiveItem = itemState.archiveItem;
                            recyclerView.setAdapter(archiveItem);
                        }

                        boolean showOwnTray;
                        // showOwnTray needs the restricted flag plus either items or a header;
                        // hasHighlights just means items exist. When neither holds, the list and
                        // header are both hidden.
                        if (viewerRestricted && (!archiveItem.items.isEmpty() || archiveItem.hasHeader())) {
                            showOwnTray = true;
                        } else {
                            showOwnTray = false;
                        }

                        boolean hasHighlights;
                        if (!archiveItem.items.isEmpty()) {
                            hasHighlights = true;
                        } else {
                            hasHighlights = false;
                        }

                        if (showOwnTray || hasHighlights) {

                            // Created once per holder and kept in trayAdapter across binds.
                            if (highlightsTrayViewHolder.trayAdapter == null) {
                                highlightsTrayViewHolder.trayAdapter = new RecyclerPreloadController(highlightsTrayViewHolder.recyclerView, userSession, analyticsSession, 0, null);
                            }
                            // With the restricted flag and a loaded archive the header shows only
                            // if the archive has one, and collapses only if it has one and
                            // highlightsCollapsed is set. The click listener receives the current
                            // collapsed flag.
                            if (viewerRestricted && archiveItem.loaded) {
                                boolean allowTrayCollapse = archiveItem.hasHeader();
                                boolean collapse = allowTrayCollapse && collapsed;

                                highlightsTrayViewHolder.headerContainer.setVisibility(allowTrayCollapse ? View.VISIBLE : View.GONE);
                                highlightsTrayViewHolder.headerContainer.setOnClickListener(new CollapseTrayClickListener(profilePresenter, collapsed));
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) highlightsTrayViewHolder.headerContainer.getLayoutParams();

                                if (collapse) {

                                    lp.height = context.getResources().getDimensionPixelSize(R.dimen.tray_header_collapsed_height);
                                    // A collapsed header has a fixed height, no top padding, and no
                                    // subtitle or list.
                                    highlightsTrayViewHolder.headerTitle.setGravity(Gravity.START);
                                    highlightsTrayViewHolder.headerTitle.setPadding(
                                            highlightsTrayViewHolder.headerTitle.getPaddingLeft(),
                                            0,
                                            highlightsTrayViewHolder.headerTitle.getPaddingRight(),
                                            highlightsTrayViewHolder.headerTitle.getPaddingBottom()
                                    );
                                    highlightsTrayViewHolder.headerSubtitle.setVisibility(View.GONE);
                                    highlightsTrayViewHolder.recyclerView.setVisibility(View.GONE);

                                } else {

                                    // Expanded: height back to wrap_content, a centred title with
                                    // tray_header_padding on top, and the subtitle and list
                                    // visible.
                                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    highlightsTrayViewHolder.headerTitle.setGravity(Gravity.CENTER_HORIZONTAL);
                                    highlightsTrayViewHolder.headerTitle.setPadding(
                                            highlightsTrayViewHolder.headerTitle.getPaddingLeft(),
                                            context.getResources().getDimensionPixelSize(R.dimen.tray_header_padding),
                                            highlightsTrayViewHolder.headerTitle.getPaddingRight(),
                                            highlightsTrayViewHolder.headerTitle.getPaddingBottom());
                                    highlightsTrayViewHolder.headerSubtitle.setVisibility(View.VISIBLE);
                                    highlightsTrayViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                }

                                // The params object was changed in place; setLayoutParams is what
                                // applies the new height.
                                highlightsTrayViewHolder.headerContainer.setLayoutParams(lp);
                            } else {
                                // Otherwise the header is hidden and the list shown once the
                                // archive is loaded; before that the views keep the visibility
                                // they already had.
                                if (archiveItem.loaded) {
                                    highlightsTrayViewHolder.headerContainer.setVisibility(View.GONE);
                                    highlightsTrayViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                }
                            }

                            return view;

                        } else {

                            highlightsTrayViewHolder.recyclerView.setVisibility(View.GONE);
                            highlightsTrayViewHolder.headerContainer.setVisibility(View.GONE);
                            return view;
                        }
                    }

                    default: {
                        break;
                    }

                }
            }

        }
        return view;

    }

    /**
     * Inflates the row for the view type given in viewTypeCount, applies its colouring and tags it
     * with the holder getView casts back. Only type 6 uses linearLayoutManager and only type 0
     * uses adapter; any type outside 0 to 7 throws IllegalStateException.
     */
    private static View createRowView(final Context context, final int viewTypeCount, final ViewGroup viewGroup, final LayoutManager linearLayoutManager, final ProfileHeaderAdapter adapter) {
        View view = null;
        final LayoutInflater from = LayoutInflater.from(context);

        switch (viewTypeCount) {

            case 0: {

                // Inflated without a parent, so the root's XML layout params are not applied;
                // types 4 and 7 pass viewGroup with attachToRoot false, which keeps them.
                view = from.inflate(R.layout.row_profile_header, null, false);
                GB.paintProfileBg(view);
                final ProfileHeaderPair profileHeaderPair = new ProfileHeaderPair();
                profileHeaderPair.header = new SingleAvatarViewHolder(view.findViewById(R.id.avatar_container));
                GB.bindFollowView(adapter, view);
                profileHeaderPair.content = new ProfileHeaderViewHolder(view);
                view.setTag((Object) profileHeaderPair);

                break;
            }

            case 1: {

                // Same layout as type 0, but the cobroadcast stub is inflated and the single
                // avatar container hidden; the header holder wraps the cobroadcast container while
                // the content holder wraps the whole row.
                view = from.inflate(R.layout.row_profile_header, null, false);
                GB.paintProfileBg(view);
                final ProfileHeaderPair cobroadcastHeaderPair = new ProfileHeaderPair();
                ((ViewStub) view.findViewById(R.id.cobroadcast_avatar_viewstub)).inflate();
                view.findViewById(R.id.avatar_container).setVisibility(View.GONE);
                cobroadcastHeaderPair.header = new DoubleAvatarViewHolder(view.findViewById(R.id.cobroadcast_avatar_container));
                cobroadcastHeaderPair.content = new ProfileHeaderViewHolder(view);
                view.setTag((Object) cobroadcastHeaderPair);

                break;

            }

            case 2: {

                // The business category and address lines are kept as stubs (linkStub,
                // hashtagStub) rather than views; getView reaches them through getLinkView() and
                // getHashtagView().
                view = from.inflate(R.layout.row_profile_header_bio, null, false);
                GB.paintProfileBg(view);
                final ProfileHeaderViews headerViews = new ProfileHeaderViews();
                headerViews.rootView = view;
                headerViews.contentView = view.findViewById(R.id.profile_container_actions);
                headerViews.bioView = (LinkTextView) view.findViewById(R.id.row_profile_header_textview_biography);
                GB.setProfileBioColor(headerViews.bioView);

                headerViews.linkTextView = (TextView) view.findViewById(R.id.row_profile_header_textview_biography_translation_link);
                GB.setProfileTranslateColor(headerViews.linkTextView);

                headerViews.footerView = view.findViewById(R.id.biography_translation_spinner);
                headerViews.nameView = (TextView) view.findViewById(R.id.row_profile_header_textview_fullname);
                GB.setProfileNameColor(headerViews.nameView);

                headerViews.linkStub = (ViewStub) view.findViewById(R.id.row_profile_header_business_category_stub);
                headerViews.countView = (TextView) view.findViewById(R.id.row_profile_header_textview_website);
                GB.setProfileWebsiteColor(headerViews.countView);

                headerViews.hashtagStub = (ViewStub) view.findViewById(R.id.row_profile_header_textview_business_address_stub);
                headerViews.actionView = (TextView) view.findViewById(R.id.row_profile_header_textview_context);
                GB.setProfileFollowedByColor(headerViews.actionView);

                view.setTag((Object) headerViews);

                break;
            }

            case 3: {

                view = from.inflate(R.layout.row_profile_header_button_group, null, false);
                GB.paintProfileTabsBg(view);
                GB.paintProfileDividers(view);

                final ProfileTabsHolder profileTabsHolder = new ProfileTabsHolder();
                // Buttons that may go unused are LazyViews around their stubs. Field names and
                // stub ids differ: profileIconButton wraps grid_switch, gridButton wraps
                // list_switch and listButton wraps save_button, and getView goes by the field
                // names.
                profileTabsHolder.container = (ViewGroup) view.findViewById(R.id.layout_button_group_view_switcher_buttons);
                profileTabsHolder.profileIconButton = new LazyView<>((ViewStub) view.findViewById(R.id.grid_switch_button_stub));
                profileTabsHolder.gridButton = new LazyView<>((ViewStub) view.findViewById(R.id.list_switch_button_stub));
                profileTabsHolder.listButton = new LazyView<>((ViewStub) view.findViewById(R.id.save_button_stub));
                profileTabsHolder.tagsButton = (ProfileTagsButton) view.findViewById(R.id.layout_button_group_view_switcher_button_tagged);
                profileTabsHolder.closeFriendsStub = new LazyView<>((ViewStub) view.findViewById(R.id.close_friends_button_stub));
                profileTabsHolder.feedModeToggle = new LazyView<>((ViewStub) view.findViewById(R.id.profile_toggle_button_stub));
                view.setTag((Object) profileTabsHolder);

                break;
            }

            case 4: {

                view = from.inflate(R.layout.row_profile_action_group, viewGroup, false);
                GB.paintProfileDivider(view);
                final LinearLayout actionGroup = (LinearLayout) view.findViewById(R.id.action_group);
                // getView indexes cells and gaps up to getGridColumns() of the same context, so
                // the two calls have to agree for the arrays built here to be large enough.
                final int gridColumns = ScreenLayoutHelper.getGridColumns(context);

                final TrayViews trayViews = new TrayViews(gridColumns, actionGroup);
                // Cell 0 comes from the view switcher layout, the rest from the plain text item; a
                // divider follows each cell but the last, and the more overlay is appended after
                // all of them. Everything starts GONE and getView shows what it needs.
                for (int i = 0; i < trayViews.cells.length; i++) {
                    if (i == 0) {
                        trayViews.cells[i] = from.inflate(R.layout.text_action_item_view_switcher, actionGroup, false);
                        GB.paintProfileBg(trayViews.cells[i]);
                    } else {
                        trayViews.cells[i] = from.inflate(R.layout.text_action_item, actionGroup, false);
                        GB.paintProfileBg(trayViews.cells[i]);
                    }
                    actionGroup.addView(trayViews.cells[i]);
                    trayViews.cells[i].setVisibility(View.GONE);
                    if (i != trayViews.cells.length - 1) {
                        trayViews.gaps[i] = from.inflate(R.layout.vertical_divider, actionGroup, false);
                        actionGroup.addView(trayViews.gaps[i]);
                        trayViews.gaps[i].setVisibility(View.GONE);
                    }
                }
                trayViews.overlay = from.inflate(R.layout.text_action_more, actionGroup, false);
                actionGroup.addView(trayViews.overlay);
                trayViews.overlay.setVisibility(View.GONE);
                view.setTag((Object) trayViews);

                break;
            }

            case 5: {

                final LayoutInflater inflater = LayoutInflater.from(context);
                final UserRowHolder userRowHolder = new UserRowHolder();
                // Uses its own inflater and no colouring, unlike the other rows.
                view = inflater.inflate(R.layout.row_profile_header_empty_profile_notice, null, false);
                userRowHolder.avatar = (ImageView) view.findViewById(R.id.row_profile_header_empty_profile_notice_icon);
                userRowHolder.titleView = (TextView) view.findViewById(R.id.row_profile_header_empty_profile_notice_title);
                userRowHolder.subtitleView = (TextView) view.findViewById(R.id.row_profile_header_empty_profile_notice_subtitle);
                view.setTag((Object) userRowHolder);

                break;
            }

            case 6: {

                // No tag is set here, so the view from RecommendedUsersHelper.createView has to
                // carry the RecommendedUserViewHolder that getView's case 6 reads.
                view = RecommendedUsersHelper.createView(context, viewGroup, null, linearLayoutManager);

                break;
            }

            case 7: {

                view = from.inflate(R.layout.layout_highlights_reel_tray, viewGroup, false);
                final HighlightsTrayViewHolder highlightsTrayViewHolder = new HighlightsTrayViewHolder(view);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL and the list is not reversed;
                // items are spaced by reel_tray_item_separator.
                final LayoutManager trayLayoutManager = new LinearLayoutManager(context, 0, false);
                highlightsTrayViewHolder.recyclerView.setLayoutManager(trayLayoutManager);
                trayLayoutManager.setAutoMeasureEnabled(true);
                final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.reel_tray_item_separator);
                highlightsTrayViewHolder.recyclerView.addItemDecoration(new SpacingItemDecoration(dimensionPixelSize));
                view.setTag((Object) highlightsTrayViewHolder);

                break;
            }

            default:
                throw new IllegalStateException();
        }

        return view;
    }

    /**
     * Appends one profile's row types in display order. Example: a viewable user with
     * cobroadcasters, highlights and business actions gives 1, 2, 7, 4, 3; with canViewContent
     * false the same user gives 1, 2, 7, 4, 5, 6; a missing user gives 0 or 1, then 2, plus 7 when
     * showHighlights is set.
     */
    @Override
    public final void buildViewTypes(AdapterPosition sectionPosition, Object itemState, Object state) {
        final ProfileItemState profileItemState = (ProfileItemState) itemState;
        final ProfileHeaderState profileHeaderState = (ProfileHeaderState) state;
        // Type 1 only when the selector exists and has cobroadcasters; getView's case 1 reads the
        // first one.
        if (profileItemState.reelSelector == null || profileItemState.reelSelector.getCobroadcasters().isEmpty()) {
            sectionPosition.addViewType(0);
        } else {
            sectionPosition.addViewType(1);
        }
        sectionPosition.addViewType(2);
        if (profileHeaderState.showHighlights) {
            sectionPosition.addViewType(7);
        }
        if (hasBusinessInfo(profileItemState, this.userSession)) {
            sectionPosition.addViewType(4);
        }
        // Rows 5 and 6 tell of the user: without one (not found, or its fetch failed) the header ends at its text.
        if (profileItemState.user == null) {
            return;
        }
        // Types 5 and 6 replace type 3, never join it; canViewContent comes from the header state,
        // not from canViewFullProfile.
        if (!profileHeaderState.canViewContent) {
            sectionPosition.addViewType(5);
            sectionPosition.addViewType(6);
            return;
        }
        sectionPosition.addViewType(3);
    }

    /**
     * True only for a non-null user for whom isPendingRelationship() holds and at least one
     * business action exists, so the type 4 tray is never built with zero actions.
     */
    public static boolean hasBusinessInfo(final ProfileItemState profileItemState, final UserSession userSession) {
        return profileItemState.user != null && profileItemState.user.isPendingRelationship() && BusinessActionUtil.getActionCount(profileItemState.user, userSession) > 0;
    }

    /**
     * The own profile is always viewable; a private one only when FollowStatusStore reports the
     * viewer follows it; any other when restrictionStatus is 0. user must be non-null, and the
     * callers in this class check it first.
     */
    public static boolean canViewFullProfile(final UserSession userSession, final User user) {
        if (ActiveUserCheck.isCurrentUser(userSession, user)) {
            return true;
        }
        if (user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
            return FollowStatusStore.getInstance(userSession).isFollowing(user);
        }
        return user.restrictionStatus == 0;
    }

    /**
     * Matches cases 0 to 7 in createRowView and getView.
     */
    @Override
    public final int getViewTypeCount() {
        return 8;
    }
}
