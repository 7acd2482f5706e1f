/*
 * Receives every row event of a feed list and turns it into events posted on the bus, server
 * requests, analytics taps or changes to the row's FeedItem and FeedItemViewState, usually
 * followed by an adapter redraw. Most public methods are aliases that forward to a few handlers:
 * openProfile, openComments, toggleLike, onMoreOptionsClick, sendMediaAction (behind hide, remove
 * and delete), onMediaClicked, onMediaGesture, and shown and gone. The private track method
 * records the last item touched and its cached position, and positionOf reads that back for events
 * that carry only the item. Likes and hides change the row first and undo the change in the
 * request's failure callback. Zoom start and end suspend and resume the autoplay.
 */
package com.bririnix.feed.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bririnix.audience.AudienceController;
import com.bririnix.direct.notify.DirectFragmentFactory;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.autoplay.VideoPlayerController;
import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.carousel.UfiActionListener;
import com.bririnix.feed.helpers.FeedLocationController;
import com.bririnix.feed.hiding.ReportState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.LikeAction;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.feed.mediaoptions.MediaOptionsMenu;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.HashtagClickEvent;
import com.bririnix.feed.ui.text.MediaTouchListener;
import com.bririnix.feed.ui.text.MentionClickEvent;
import com.bririnix.feed.ui.text.OpenProfileEvent;
import com.bririnix.feed.ui.text.ShowCaptionEvent;
import com.bririnix.feed.ui.text.SmallMediaRowHelper;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.text.ViewMediaEvent;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelLoadTrigger;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.store.LikeRecord;
import com.bririnix.store.LikeStore;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.business.insights.PromotionLauncher;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.net.web.launcher.UrlLauncher;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The feed's action handler: every row listener of a feed (main feed, explore, surveys, the
 * comment screen's media header, the feed component) hands its row events here. Taps open the
 * screens through the feed tap events that FeedTapController answers (profile, comments, likers,
 * viewers, location, hashtag, mention); likes, hides, removals and deletes are sent to the server
 * and shown on the row; the options menu and the report flow start here; list visibility goes to
 * the media presenter's view logging, touches and pinches to the zoom, and page changes to the
 * video autoplay.
 *
 * <p>The row listeners read its collaborators under the names they know them by: the fragment
 * manager as hostFragment and saveContext, the save listener as saveController, saveHandler and
 * itemController, the autoplay as playbackController, playbackHandler and audioHandler, the zoom as
 * zoomHandler, and the handler itself for the list actions (refresh, load more, data changed). It
 * is the FeedRowListener that the feed component hands its row binders.
 */
public class FeedItemHost implements com.bririnix.feed.carousel.FeedRowListener {
    /**
     * Requests are scheduled on this fragment, and links, promotions, reels and the list's alpha
     * all go through it.
     */
    public final BaseListFragment fragment;
    public final FragmentManager fragmentManager;
    /**
     * All three fragment manager fields hold the one manager passed in as fragmentManager.
     */
    public final FragmentManager hostFragment;
    public final FragmentManager saveContext;
    /**
     * Read once in the constructor, so the fragment must already be attached when the host is
     * built; getActivity gives null otherwise.
     */
    public final FragmentActivity activity;
    public final SponsoredInfo analyticsModule;
    /**
     * May be null: every redraw, refresh and rebuild checks it first. The tag, appeal and carousel
     * handlers, however, call createViewState on it directly.
     */
    public final ManagedFeedAdapter adapter;
    public final VideoAutoplayController autoplayController;
    public final VideoAutoplayController playbackController;
    public final VideoAutoplayController playbackHandler;
    public final VideoAutoplayController audioHandler;
    /**
     * The autoplay's player controller, or null when no autoplay is given.
     */
    public final VideoPlayerController videoController;
    /** The row header and footer binders, and the feed's state, as each host hands them in. */
    public final Object headerBinder;
    public final Object footerBinder;
    public final Object feedState;
    public final MediaViewPresenter mediaViewPresenter;
    /**
     * May be null. touch and onMediaGesture then do nothing.
     */
    public final ZoomController zoomController;
    public final ZoomController zoomHandler;
    public final UserSession userSession;
    public final AnalyticsTracker analyticsTracker;
    public final AnalyticsSession analyticsSession;
    public final Object watchAndMore;
    public final Object viewer;
    /**
     * The save listener under three names; the save button handlers forward to it when it is not
     * null.
     */
    public final UfiActionListener saveController;
    public final UfiActionListener saveHandler;
    public final UfiActionListener itemController;
    public final ReelLoadTrigger reelLoadTrigger;
    public final AudienceController audienceController;
    public final AudienceController audienceDialogHelper;
    public final TextLayoutCache textLayoutCache;
    public final CommentRenderCache commentRenderCache;
    public final boolean singleMedia;
    public final Hashtag hashtag;
    /** Opens a tapped header ring's reel in the viewer once it is loaded (made at the first tap). */
    private ReelScrollController reelController;
    /**
     * Holds a report flow's listeners and active flag. onResume starts it again while it is
     * active, onViewDestroyed stops it, and reset clears it.
     */
    public final ReportState reportState = new ReportState();
    /** The list actions (refresh, load more, data changed, empty, loading row, reset). */
    public final FeedItemHost refreshController = this;
    public final FeedItemHost rowRefresher = this;
    public final FeedItemHost loadMoreController = this;
    public final FeedItemHost dataController = this;
    public final FeedItemHost emptyStateController = this;
    public final FeedItemHost loadingController = this;
    public final FeedItemHost stateTracker = this;

    /** The last row positions seen, for events that give the item alone. */
    private final Map<FeedItem, Integer> positions = new HashMap<>();
    /**
     * The item the last event concerned. It is set by track, shown and the item-only
     * onMediaPinned, and cleared by gone and onViewDestroyed; onMentionClick depends on it.
     */
    private FeedItem currentItem;
    /**
     * True between onZoomStarted and onZoomEnded; touch forwards motion events to the zoom only
     * then.
     */
    private boolean zooming;
    /**
     * The last scale reported by the zoom, starting at 1 (full size). onGestureStarted starts the
     * zoom again with it.
     */
    private float zoomScale = 1f;

    public FeedItemHost(BaseListFragment fragment, FragmentManager fragmentManager, SponsoredInfo module,
                        ManagedFeedAdapter adapter, VideoAutoplayController autoplayController,
                        Object headerBinder, Object footerBinder, MediaViewPresenter mediaViewPresenter,
                        Object feedState, ZoomController zoomController, UserSession userSession,
                        AnalyticsTracker analyticsTracker, AnalyticsSession analyticsSession,
                        Object watchAndMore, Object viewer, UfiActionListener saveListener,
                        ReelLoadTrigger reelLoadTrigger, AudienceController audienceController,
                        TextLayoutCache textLayoutCache, CommentRenderCache commentRenderCache,
                        boolean singleMedia, Hashtag hashtag) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.hostFragment = fragmentManager;
        this.saveContext = fragmentManager;
        this.activity = fragment.getActivity();
        this.analyticsModule = module;
        this.adapter = adapter;
        this.autoplayController = autoplayController;
        this.playbackController = autoplayController;
        this.playbackHandler = autoplayController;
        this.audioHandler = autoplayController;
        // Derived once here, so a later change to the autoplay's player controller is not seen.
        this.videoController = autoplayController != null ? autoplayController.playerController : null;
        this.headerBinder = headerBinder;
        this.footerBinder = footerBinder;
        this.mediaViewPresenter = mediaViewPresenter;
        this.feedState = feedState;
        this.zoomController = zoomController;
        this.zoomHandler = zoomController;
        this.userSession = userSession;
        this.analyticsTracker = analyticsTracker;
        this.analyticsSession = analyticsSession;
        this.watchAndMore = watchAndMore;
        this.viewer = viewer;
        this.saveController = saveListener;
        this.saveHandler = saveListener;
        this.itemController = saveListener;
        this.reelLoadTrigger = reelLoadTrigger;
        this.audienceController = audienceController;
        this.audienceDialogHelper = audienceController;
        this.textLayoutCache = textLayoutCache;
        this.commentRenderCache = commentRenderCache;
        this.singleMedia = singleMedia;
        this.hashtag = hashtag;
    }

    // ---- Screens opened from a row (answered by FeedTapController) ----

    public void openProfile(FeedItem item, FeedItemViewState state, String source) {
        // track runs before the event is posted, so the tapped item becomes current and its
        // position is known to later item-only events.
        track(item, state);
        // The event carries the item, its owner and a source string telling which part of the row
        // was tapped: "header", "name", "avatar", "sponsor" or the caller's own.
        EventBus.instance.post(new SmallMediaRowHelper(item, item.getUser(), source));
    }

    public void onHeaderClicked(FeedItem item, FeedItemViewState state, View view) {
        openProfile(item, state, "header");
    }

    public void onLabelClicked(FeedItem item, FeedItemViewState state, String source) {
        openProfile(item, state, source);
    }

    public void openComments(FeedItem item, FeedItemViewState state) {
        track(item, state);
        // Comment taps, the comment button and caption taps all end here, and the posted event
        // carries only the item.
        EventBus.instance.post(new OpenProfileEvent(item));
    }

    public void onCommentClick(FeedItem item, FeedItemViewState state, int position) {
        openComments(item, state);
    }

    public void onCommentButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        openComments(item, state);
    }

    public void onCaptionClicked(FeedItem item, FeedItemViewState state) {
        openComments(item, state);
    }

    public void onCaptionClicked(FeedItem item, FeedItemViewState state, int position, Object holder) {
        openComments(item, state);
    }

    public void onLikeCountClick(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        // The likes-count tap posts an event with only the item; the position is not passed on.
        EventBus.instance.post(new MediaTouchListener(item));
    }

    public void onLikeCountClicked(FeedItem item, FeedItemViewState state, int position) {
        onLikeCountClick(item, state, position);
    }

    public void onViewCountClick(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        // The views-count tap works like the likes count, with its own event type.
        EventBus.instance.post(new ViewMediaEvent(item));
    }

    public void onViewCountClicked(FeedItem item, FeedItemViewState state, int position) {
        onViewCountClick(item, state, position);
    }

    public void onLocationClick(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        EventBus.instance.post(new ShowCaptionEvent(item));
    }

    public void onLocationClicked(FeedItem item, FeedItemViewState state, View view, int position) {
        onLocationClick(item, state, position);
    }

    public void onHashtagClick(FeedItem item, Hashtag tag, FeedItemViewState state, int position) {
        track(item, state);
        // Only the tag's name travels with the event, together with the item.
        EventBus.instance.post(new HashtagClickEvent(item, tag.name));
    }

    public void onHashtagClicked(FeedItem item, Hashtag tag, FeedItemViewState state, int position) {
        onHashtagClick(item, tag, state, position);
    }

    /** A mention in a caption or comment: the profile of that name, from the current row. */
    public void onMentionClick(String username) {
        // A mention brings no item, so the last item an event concerned is used. If none is
        // current, the tap does nothing.
        if (this.currentItem != null) {
            EventBus.instance.post(new MentionClickEvent(this.currentItem, username));
        }
    }

    // ---- Links and calls to action ----

    public void onLinkClicked(String url) {
        // Null or empty URLs are ignored. Others are parsed with Uri.parse and opened from the
        // fragment.
        if (url != null && !url.isEmpty()) {
            UrlLauncher.openUri(Uri.parse(url), this.fragment);
        }
    }

    public void onTextSelected(String url) {
        onLinkClicked(url);
    }

    public void onLinkOpened(String url, String mediaId, int position, String module, FeedItemType type) {
        // The event is logged through logUnitEvent before the link opens.
        logUnitEvent("link_open", mediaId, position, module, type);
        onLinkClicked(url);
    }

    public void onLinkClick(FeedItem item, FeedItemViewState state, View view, String profileType, String username, String url) {
        track(item, state);
        // Link and call-to-action taps are logged with the state's cached position, not the
        // position argument.
        FeedAnalytics.logTap("link", item, this.analyticsModule, state.cachedPosition);
        onLinkClicked(url);
    }

    public void onCallToActionClick(FeedItem item, FeedItemViewState state, View view) {
        track(item, state);
        FeedAnalytics.logTap("cta", item, this.analyticsModule, state.cachedPosition);
        // This form opens the item's own ctaLink. The form below opens the URL it is given.
        onLinkClicked(item.ctaLink);
    }

    public void onCallToActionClicked(FeedItem item, FeedItemViewState state, View view, String ctaText, String source, String url) {
        track(item, state);
        // The button's text names the logged tap, or "cta" when it is null.
        FeedAnalytics.logTap(ctaText != null ? ctaText : "cta", item, this.analyticsModule, state.cachedPosition);
        onLinkClicked(url);
    }

    /** The Promote button under the own post (PromotionActions): the post's promotion, entered from the module. */
    public void onSponsoredAction(FeedItem item, FeedItemViewState state, View view, String entryPoint, String partnerName, String sponsorName) {
        track(item, state);
        FeedAnalytics.logTap("promote", item, this.analyticsModule, state.cachedPosition);
        // The post is identified by its id. The fragment is passed for both of the launcher's host
        // arguments.
        PromotionLauncher.instance.startPromotion(entryPoint, item.getId(), this.fragment, this.fragment, this.userSession);
    }

    public void onUnitActionClicked(String action, String unitId, int position, String module, FeedItemType type) {
        logUnitEvent(action, unitId, position, module, type);
    }

    public void onFeedAction(String action, String unitId, int position, String module, FeedItemType type) {
        logUnitEvent(action, unitId, position, module, type);
    }

    public void onFeedEvent(String action, String unitId, int position, String module, FeedItemType type) {
        logUnitEvent(action, unitId, position, module, type);
    }

    private void logUnitEvent(String action, String unitId, int position, String module, FeedItemType type) {
        // Only the action, the module, the unit id and the type reach the log.
        FeedAnalytics.logButtonClick(action, this.analyticsModule, unitId, type);
    }

    // ---- Sharing ----

    public void onShareClick(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        // The share tap is logged before the sheet is built, so it is logged even when no sheet
        // can be shown.
        FeedAnalytics.logShareTap("share", item, this.analyticsModule, state.cachedPosition);
        // The sheet is built for the carousel page now shown (selectedIndex) and the signed-in
        // user's id.
        Fragment sheet = new DirectFragmentFactory().createPostShareSheet(item, DirectItemType.MEDIA_SHARE,
                state.selectedIndex, this.analyticsModule, this.userSession.userId);
        BottomSheetNavigator navigator = BottomSheetNavigator.from(this.fragment.getContext());
        // The navigator comes from the fragment's context. Without one, the sheet is never shown.
        if (navigator != null) {
            navigator.show(sheet);
        }
    }

    public void onShareButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        onShareClick(item, state, position);
    }

    public void onSendButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        onShareClick(item, state, position);
    }

    public void onDirectShareClick(FeedItem item, FeedItemViewState state) {
        // This event brings no position, so the state's cached one is used.
        onShareClick(item, state, state.cachedPosition);
    }

    // ---- Likes ----

    /** The like button: likes, or unlikes a liked media. */
    public void onLikeClick(FeedItem item, FeedItemViewState state, int position) {
        toggleLike(item, state, position, false);
    }

    public void onLikeButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        toggleLike(item, state, position, false);
    }

    /** A double tap or the like shortcut: likes, and leaves a liked media liked. */
    public void likeMedia(FeedItem item, FeedItemViewState state, int position) {
        toggleLike(item, state, position, true);
    }

    public void handleMediaDoubleTap(FeedItem item, FeedItemViewState state, int position) {
        toggleLike(item, state, position, true);
    }

    public void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        toggleLike(item, state, position, true);
    }

    public void onCarouselDoubleTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        toggleLike(item, state, position, true);
    }

    public void onCarouselPageDoubleTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        toggleLike(item, state, position, true);
    }

    private void toggleLike(final FeedItem item, final FeedItemViewState state, int position, boolean likeOnly) {
        track(item, state);
        // The like store, not the row state, decides whether the media counts as liked now.
        final boolean liked = LikeStore.getInstance(this.userSession).isLiked(item);
        // likeOnly is the double-tap path. It never unlikes, so a double tap on a liked media
        // returns here after tracking, with nothing logged or sent.
        if (liked && likeOnly) {
            return;
        }
        final boolean like = !liked;
        // The optimistic step. Example: likeCount 12, not liked, gives 13 and LIKED. Unliking at 0
        // stays at 0 through the max, and a null count counts as 0.
        int count = item.likeCount != null ? item.likeCount : 0;
        item.likeCount = Math.max(0, count + (like ? 1 : -1));
        item.likeStatus = like ? LikeAction.LIKED : LikeAction.NOT_LIKED;
        state.isLiked = like;
        FeedAnalytics.logTap(like ? "like" : "unlike", item, this.analyticsModule, state.cachedPosition);
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        // The path comes from the new state, with the media id put in place of %s.
        request.setPath(like ? "media/%s/like/" : "media/%s/unlike/", item.getId());
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.authenticated = true;
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                // Only a confirmed change is written to the like store. Until the answer arrives,
                // isLiked still reports the state before the tap.
                LikeStore.getInstance(FeedItemHost.this.userSession).save(new LikeRecord(item, like));
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                // Undoes the optimistic step. The count moves back by one, floored at 0, and the
                // status and the row flag return to their values before the tap.
                int current = item.likeCount != null ? item.likeCount : 0;
                item.likeCount = Math.max(0, current + (like ? -1 : 1));
                item.likeStatus = like ? LikeAction.NOT_LIKED : LikeAction.LIKED;
                state.isLiked = !like;
                EventBus.instance.post(new MediaEvent(item, true));
                redraw();
            }
        };
        // The request is scheduled first. The event and redraw that follow show the optimistic
        // state at once, without waiting for the server.
        this.fragment.schedule(request.build());
        // The like count changed: the cached likes line of the media is dropped with the event.
        EventBus.instance.post(new MediaEvent(item, true));
        redraw();
    }

    // ---- Options, hiding, reporting ----

    /** The options sheet of a row; a picked option comes back through ReportMenuCallback. */
    public void onMoreOptionsClick(FeedItem item, FeedItemViewState state) {
        track(item, state);
        // The menu gets the row's source, selected page and cached position from the state, plus
        // the text caches so that a changed caption can be laid out again.
        MediaOptionsMenu menu = new MediaOptionsMenu(this.fragment, this.activity, this.fragmentManager,
                this.fragment.getLoaderManager(), this.analyticsModule, item, state, this.userSession,
                state.source, state.selectedIndex, state.cachedPosition, this.analyticsTracker,
                this.textLayoutCache, this.commentRenderCache);
        // The picked option goes to ReportMenuCallback with an ActionSheet for this row. The sheet
        // redraws the list and scrolls the row back to the top when it has moved above the first
        // visible position.
        menu.menuAction = new ReportMenuCallback(this, item, state, new ActionSheet(item, state));
        menu.dismissListener = new ExploreDismissListener(this);
        menu.show();
    }

    public void onOptionsClicked(FeedItem item, FeedItemViewState state, View view) {
        onMoreOptionsClick(item, state);
    }

    public void onViewLongClicked(FeedItem item, FeedItemViewState state, View view) {
        onMoreOptionsClick(item, state);
    }

    public void onViewLongPress(FeedItem item, FeedItemViewState state, View view) {
        onMoreOptionsClick(item, state);
    }

    public void onCarouselLongPressed(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMoreOptionsClick(item, state);
    }

    public void onCarouselLongPress(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMoreOptionsClick(item, state);
    }

    public void onCarouselItemLongPress(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMoreOptionsClick(item, state);
    }

    public void onCarouselViewLongPress(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMoreOptionsClick(item, state);
    }

    /** Hides the row: the post shows its hidden form until it is undone. */
    public void hideItem(FeedItem item, FeedItemViewState state) {
        // The row's view mode is set before the request, so the redraw in sendMediaAction already
        // shows the hidden form.
        state.viewMode = FeedItemFlags.HIDE_POST;
        hide(item);
    }

    public void onUndoHideClicked(FeedItem item, FeedItemViewState state) {
        // Explore's "see fewer posts like this" (the tombstone's mode 4) is undone on the server
        // too, as ExploreDelegate logs it.
        if (state.viewMode == FeedItemFlags.COLLAPSED) {
            ExploreAnalytics.logItemEvent(this.userSession, this.analyticsModule, ExploreAnalytics.seeLessUndoAction, item, ExploreAnalytics.headerSource,
                    this.analyticsTracker != null ? this.analyticsTracker.getSessionId() : null, state.selectedIndex);
        }
        // The view mode and the item's hidden flag are both reset before the redraw, whatever mode
        // the row was in.
        state.viewMode = FeedItemFlags.NONE;
        item.isHidden = false;
        redraw();
    }

    public void onItemHidden(FeedItem item) {
        hide(item);
    }

    public void onMediaHidden(FeedItem item) {
        hide(item);
    }

    public void onMediaDismissed(FeedItem item) {
        remove(item);
    }

    public void onItemDismissed(FeedItem item, FeedItemViewState state) {
        hideItem(item, state);
    }

    public void onItemDismissed(FeedItem item, FeedItemViewState state, int position) {
        hideItem(item, state);
    }

    public void onItemDismissed(FeedItem item, FeedItemViewState state, int position, Object holder) {
        hideItem(item, state);
    }

    public void onMediaRemoved(FeedItem item) {
        remove(item);
    }

    public void onMediaRemoved(FeedItem item, FeedItemViewState state) {
        remove(item);
    }

    /** The report flow of a row: ReportMenuCallback opens it and the report state waits for it. */
    public void onMediaReported(FeedItem item) {
        // This event brings no state, so a new one is made for the item, and the position is the
        // last one tracked, or -1.
        onMediaReported(item, new FeedItemViewState(item), positionOf(item));
    }

    public void onMediaReported(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        // The callback is built as the options menu builds it and completed directly, without
        // showing the menu.
        new ReportMenuCallback(this, item, state, new ActionSheet(item, state)).onActionComplete();
    }

    /** Hides a post from this feed (the confirm dialog's answer). */
    public void hide(FeedItem item) {
        // The item is marked hidden before the request, so the redraw that sendMediaAction ends
        // with already sees it.
        item.isHidden = true;
        sendMediaAction(item, "media/%s/hide/");
    }

    /** Takes the viewer's tag off a post, which leaves this list. */
    public void remove(FeedItem item) {
        item.isHidden = true;
        // Takes the viewer's tag off the media through usertags/<id>/remove/; locally the item is
        // hidden in the same way as with hide.
        sendMediaAction(item, "usertags/%s/remove/");
    }

    /** Deletes the viewer's own post. */
    public void delete(FeedItem item) {
        item.isHidden = true;
        // On failure sendMediaAction resets isHidden only, and deleteStatus stays as set here.
        item.deleteStatus = FeedItem.DELETED;
        sendMediaAction(item, "media/%s/delete/");
    }

    /**
     * Shared by hide, remove and delete. path has one %s for the media id, so "media/%s/hide/"
     * becomes media/<id>/hide/. The POST is authenticated; success posts a MediaEvent for the
     * item, and failure shows the row again.
     */
    private void sendMediaAction(final FeedItem item, String path) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        request.setPath(path, item.getId());
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.authenticated = true;
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                EventBus.instance.post(new MediaEvent(item, true));
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                item.isHidden = false;
                redraw();
            }
        };
        this.fragment.schedule(request.build());
        // The redraw comes right after scheduling, so the row takes its hidden form before the
        // answer.
        redraw();
    }

    // ---- Taps and touches on the media ----

    /** A tap on the media: a video's sound goes on or off, a photo shows or hides its tags. */
    public void onMediaClicked(FeedItem item, FeedItemViewState state, View view) {
        track(item, state);
        // Videos flip sound through setAudioOn on the row state, and photos flip isExpanded. The
        // tap aliases below all arrive here with a null view, which this method does not read.
        if (item.isVideo()) {
            state.setAudioOn(!state.audioState);
        } else {
            state.isExpanded = !state.isExpanded;
        }
        redraw();
    }

    public void onViewClicked(FeedItem item, FeedItemViewState state, View view) {
        onMediaClicked(item, state, view);
    }

    public void onViewClicked(FeedItem item, FeedItemViewState state, View view, int position) {
        onMediaClicked(item, state, view);
    }

    public void onViewClickedAt(FeedItem item, FeedItemViewState state, View view, int position) {
        onMediaClicked(item, state, view);
    }

    public void onViewAction(FeedItem item, FeedItemViewState state, View view) {
        onMediaClicked(item, state, view);
    }

    public void onViewStateChanged(FeedItem item, FeedItemViewState state, View view) {
        onMediaClicked(item, state, view);
    }

    public void onMediaSingleTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselPageTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselItemTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselItemClicked(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselTouched(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselViewTouched(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselViewAction(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCarouselItemTouched(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCaptionTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onCaptionTouched(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onUfiTapped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaClicked(item, state, null);
    }

    public void onMediaTouched(FeedItem item, FeedItemViewState state, int position) {
        onMediaClicked(item, state, null);
    }

    public void onOverlayAction(FeedItem item, FeedItemViewState state, int position) {
        onMediaClicked(item, state, null);
    }

    public void onItemAction(FeedItem item, FeedItemViewState state, int position) {
        onMediaClicked(item, state, null);
    }

    public void onGroupPicClicked(FeedItem item, FeedItemViewState state, int position, Object listener) {
        onMediaClicked(item, state, null);
    }

    /** A pinned media keeps its header in view. */
    public void onMediaPinned(FeedItem item) {
        // Only makes the item current and redraws. The overload with a state toggles the header
        // pin instead.
        this.currentItem = item;
        redraw();
    }

    public void onMediaPinned(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        state.toggleHeaderPinned();
    }

    public void onMediaExpanded(FeedItem item) {
        // The item-only form only redraws through onItemExpanded; the form with a state also sets
        // isExpanded.
        onItemExpanded(item);
    }

    public void onMediaExpanded(FeedItem item, FeedItemViewState state) {
        track(item, state);
        state.isExpanded = true;
        redraw();
    }

    /** Touches on a media go to the zoom while a pinch is on. */
    public void onMediaTouched(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onMediaTouch(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onOverlayMotion(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onCaptionTouched(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onCaptionTouch(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onCaptionMotion(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onCarouselItemTouched(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onCarouselItemTouch(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    public void onCarouselItemMotion(FeedItem item, FeedItemViewState state, int position, Object holder, MotionEvent event) {
        touch(event);
    }

    private void touch(MotionEvent event) {
        // Motion events reach the zoom only while a zoom is on and a controller exists; otherwise
        // they are dropped. No view is passed with them.
        if (this.zooming && this.zoomController != null) {
            this.zoomController.onTouch(null, event);
        }
    }

    /** A pinch on a media lifts its photo out of the row into the zoom (while none is zoomed), which takes the rest of the gesture. */
    public void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, Object holder) {
        track(item, state);
        // A zoom starts only while the controller's state is 0 and the holder is a
        // CaptionTextLayout, whose media frame and image view are handed over. Holders of other
        // types are only tracked.
        if (this.zoomController != null && this.zoomController.state == 0 && holder instanceof CaptionTextLayout) {
            CaptionTextLayout row = (CaptionTextLayout) holder;
            this.zoomController.startZoom(row.mediaFrame, row.imageView, detector, item, position, state.selectedIndex);
        }
    }

    /** A feed photo's pinch (the row listener's own form of the call). */
    @Override
    public void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        // The cast to Object selects the general overload; without it the call would resolve to
        // this same method.
        onMediaGesture(detector, item, state, position, (Object) holder);
    }

    public void onCarouselGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    public void onCarouselPageGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    public void onCarouselItemGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    public void onCarouselViewGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    public void onCaptionGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, Object holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    // ---- Zoom ----

    /** While a media is zoomed the autoplay holds still. */
    public void onZoomStarted(float scale) {
        this.zooming = true;
        setZoomScale(scale);
        if (this.autoplayController != null) {
            // The autoplay's suspension is lifted in onZoomEnded. onError also ends the zoom
            // there, at scale 1.
            this.autoplayController.suspended = true;
        }
    }

    public void onZoomEnded(float scale) {
        this.zooming = false;
        setZoomScale(scale);
        if (this.autoplayController != null) {
            this.autoplayController.suspended = false;
        }
    }

    public void onZoomChanged(float scale) {
        setZoomScale(scale);
    }

    public void onScaleChanged(float scale) {
        setZoomScale(scale);
    }

    public void setOverlayScale(float scale) {
        setZoomScale(scale);
    }

    public void setZoomScale(float scale) {
        // The scale is only stored; onGestureStarted uses it again.
        this.zoomScale = scale;
    }

    public void onZoomSnapshot(FeedItem item, FeedItemViewState state) {
        track(item, state);
        FeedAnalytics.logEvent("zoom", item, this.analyticsModule, state.cachedPosition, state.selectedIndex);
    }

    /** The list behind a zoomed media fades as the zoom's backdrop darkens. */
    public void setBackgroundAlpha(float alpha) {
        ListView listView = this.fragment.getListViewSafe();
        if (listView != null) {
            // alpha is clamped to 0..1 and inverted. A backdrop alpha of 0.25 leaves the list at
            // 0.75, 1 hides the list, and out-of-range values such as 1.4 act as 1.
            listView.setAlpha(1f - Math.max(0f, Math.min(1f, alpha)));
        }
    }

    public void onBackgroundAlpha(float alpha) {
        setBackgroundAlpha(alpha);
    }

    /** The row's entry and exit animations: the list's backdrop follows them. */
    public void onEnterProgress(float progress) {
        // Entry progress 0.3 becomes a backdrop alpha of 0.7, so the list shows at 0.3 and fades
        // in as the entry completes. Exit progress is used as the alpha itself, so the list fades
        // out.
        setBackgroundAlpha(1f - progress);
    }

    public void onExitProgress(float progress) {
        setBackgroundAlpha(progress);
    }

    /** How long the feed took from its source to its layout. */
    public void onLayoutProgress(float elapsed) {
        // The elapsed time is logged as the unit id string of a button-click event named
        // feed_layout, with no type.
        FeedAnalytics.logButtonClick("feed_layout", this.analyticsModule, String.valueOf(elapsed), null);
    }

    // ---- Carousel pages ----

    /** A new carousel page: the autoplay picks the page's video, if any. */
    public void onCarouselPageSelected(FeedItem item, FeedItemViewState state, int position, Object holder) {
        track(item, state);
        if (this.autoplayController != null) {
            // Only the state and its selectedIndex reach the autoplay; the position and holder
            // stop here.
            this.autoplayController.onStateChanged(state, state.selectedIndex);
        }
    }

    public void onCarouselPageSettled(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onCarouselPageSelected(item, state, position, holder);
    }

    public void onCarouselSwiped(FeedItem item, FeedItemViewState state, int position, Object holder) {
        // A swipe is logged with the page index, then handled as a page selection.
        FeedAnalytics.logEvent("carousel_swipe", item, this.analyticsModule, state.cachedPosition, state.selectedIndex);
        onCarouselPageSelected(item, state, position, holder);
    }

    public void onCarouselViewScrolled(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onCarouselPageSelected(item, state, position, holder);
    }

    public void onItemStateChanged(FeedItem item, FeedItemViewState state) {
        // Without a position, the state's cached one is used.
        onCarouselPageSelected(item, state, state.cachedPosition, null);
    }

    public void onItemStateChanged(FeedItem item, FeedItemViewState state, int position) {
        onCarouselPageSelected(item, state, position, null);
    }

    public void onItemStateChanged(FeedItem item, FeedItemViewState state, int position, Object holder) {
        onCarouselPageSelected(item, state, position, holder);
    }

    // ---- Rows coming into and leaving view ----

    public void onItemFocused(FeedItem item) {
        // The item-only visibility aliases skip track, so they record no position and shown logs
        // whatever was tracked before.
        shown(item);
    }

    public void onItemFocused(FeedItem item, FeedItemViewState state) {
        track(item, state);
        shown(item);
    }

    public void onItemFocused(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        shown(item);
    }

    public void onItemSelected(FeedItem item) {
        shown(item);
    }

    public void onMediaSelected(FeedItem item) {
        shown(item);
    }

    public void onMediaFocused(FeedItem item) {
        shown(item);
    }

    public void onItemVisible(FeedItem item) {
        shown(item);
    }

    public void onItemShown(FeedItem item) {
        shown(item);
    }

    public void onItemBound(FeedItem item) {
        shown(item);
    }

    public void onItemRevealed(FeedItem item) {
        shown(item);
    }

    public void onItemDisplayed(FeedItem item) {
        shown(item);
    }

    public void onItemDisplayed(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        // markDisplayed, and setCompleted and isLoaded below, change only the row state. View
        // logging itself goes through shown and gone.
        state.markDisplayed();
        shown(item);
    }

    public void onMediaDisplayed(FeedItem item) {
        shown(item);
    }

    public void onItemScrolled(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        shown(item);
    }

    public void onItemUnfocused(FeedItem item) {
        gone(item);
    }

    public void onItemDeselected(FeedItem item) {
        gone(item);
    }

    public void onItemInvisible(FeedItem item) {
        gone(item);
    }

    public void onItemUnbound(FeedItem item) {
        gone(item);
    }

    public void onItemRecycled(FeedItem item) {
        gone(item);
    }

    public void onItemDetached(FeedItem item) {
        gone(item);
    }

    public void onItemFinished(FeedItem item) {
        gone(item);
    }

    public void onItemFinished(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        // Marks the row's playback complete before the view logging ends.
        state.setCompleted(true);
        gone(item);
    }

    public void onItemLoaded(FeedItem item) {
        shown(item);
    }

    public void onItemLoaded(FeedItem item, FeedItemViewState state, int position) {
        track(item, state);
        state.isLoaded = true;
        shown(item);
    }

    public void onItemRefreshed(FeedItem item) {
        redraw();
    }

    public void onItemUpdated(FeedItem item) {
        redraw();
    }

    public void onItemExpanded(FeedItem item) {
        redraw();
    }

    public void onItemCollapsed(FeedItem item) {
        redraw();
    }

    /** The three rows around the viewport: the next media's video is fetched ahead. */
    public void onItemsPositioned(FeedItem previous, FeedItem current, FeedItem next, int firstPosition, int position, int count) {
        if (this.autoplayController != null && next != null) {
            // The next item's position is taken as position + 1: with the current item at 7, row
            // 8's video is fetched ahead. Without a next item or an autoplay nothing is fetched.
            this.autoplayController.prefetchNext(next, position + 1);
        }
    }

    public void onItemsRangeChanged(FeedItem previous, FeedItem current, FeedItem next, int firstPosition, int position, int count) {
        onItemsPositioned(previous, current, next, firstPosition, position, count);
    }

    public void onItemsVisible(FeedItem previous, FeedItem current, FeedItem next, int firstPosition, int position, int count) {
        onItemsPositioned(previous, current, next, firstPosition, position, count);
    }

    public void onMediaPositionChanged(FeedItem previous, FeedItem current, FeedItem next, int firstPosition, int position, int count) {
        onItemsPositioned(previous, current, next, firstPosition, position, count);
    }

    private void shown(FeedItem item) {
        // Makes the item current, then starts its view logging at the last tracked position, or -1
        // if none was tracked.
        this.currentItem = item;
        if (this.mediaViewPresenter != null) {
            this.mediaViewPresenter.onViewStart(item, positionOf(item));
        }
    }

    private void gone(FeedItem item) {
        if (this.mediaViewPresenter != null) {
            this.mediaViewPresenter.onViewEnd(item);
        }
        // The current item is cleared only when it is the one leaving, so an older row scrolling
        // out does not clear a newer one.
        if (item == this.currentItem) {
            this.currentItem = null;
        }
    }

    // ---- Images ----

    public void onImageLoaded(Bitmap bitmap, FeedItem item) {
        if (this.mediaViewPresenter != null) {
            // Each loaded image counts as an impression at the tracked position; the bitmap itself
            // is not passed on.
            this.mediaViewPresenter.onImpression(item, positionOf(item));
        }
    }

    public void onBitmapLoaded(Bitmap bitmap, FeedItem item) {
        onImageLoaded(bitmap, item);
    }

    public void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, Object holder) {
        track(item, state);
        // The row is marked loaded before the impression is logged.
        state.isLoaded = true;
        onImageLoaded(bitmap, item);
    }

    public void onBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, Object holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    public void onCaptionImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, Object holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    public void onCaptionBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, Object holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    public void onCarouselItemImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, Object holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    public void onCarouselBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, Object holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    /** A media view bound to a row shows that media's image. */
    public void onImageViewBound(FeedItem item, IgProgressImageView imageView) {
        // The URL is picked for the view's current width. A view that has not been laid out yet
        // reports a width of 0.
        imageView.setUrl(item.getImageUrl(imageView.getWidth()));
    }

    public void onMediaViewBound(FeedItem item, IgProgressImageView imageView) {
        onImageViewBound(item, imageView);
    }

    public void onProgressImageBound(FeedItem item, IgProgressImageView imageView) {
        onImageViewBound(item, imageView);
    }

    public void onProgressImageChanged(FeedItem item, IgProgressImageView imageView) {
        onImageViewBound(item, imageView);
    }

    // ---- Story rings ----

    /** A header avatar with a story ring: the ring shows the owner's reel loading. */
    public void bindAvatar(CachedReel reel, GradientSpinner spinner, CircularImageView avatar) {
        if (reel == null) {
            return;
        }
        // A reel with items shows the active ring, and an empty one the seen ring. A null reel
        // leaves the spinner as it is.
        spinner.setState(reel.getCount() > 0 ? GradientSpinner.STATE_ACTIVE : GradientSpinner.STATE_SEEN);
    }

    public void onReelRingClicked(CachedReel reel, GradientSpinner spinner, CircularImageView avatar) {
        if (this.reelController == null) {
            // Made on the first ring tap and used again for later taps.
            this.reelController = new ReelScrollController(this.fragment, this.fragmentManager, this.userSession);
        }
        // Only the tapped reel is offered, as a one-item list, with the row header as its source.
        this.reelController.openReel(reel, spinner, avatar, FeedSource.FEED_ITEM_HEADER, this.reelLoadTrigger,
                Collections.singletonList(reel), null, null);
    }

    // ---- Events and the list ----

    /** A hidden or reported item's completion event: the row leaves the list. */
    public void onEvent(Object event) {
        // A FeedItem event sends a hide request like hide(FeedItem). Any other event only redraws.
        if (event instanceof FeedItem) {
            hide((FeedItem) event);
        } else {
            redraw();
        }
    }

    public void onItemEvent(Object event) {
        onEvent(event);
    }

    public void onDataChanged(Object data) {
        redraw();
    }

    public void onDataChanged() {
        redraw();
    }

    /** A caption or comment text changed: its cached layouts are rebuilt on the next draw. */
    public void onTextChanged(String text) {
        redraw();
    }

    public void onLayoutChanged() {
        redraw();
    }

    public void onResume() {
        // A report flow still active when the screen left is started again on return.
        if (this.reportState.active) {
            this.reportState.start();
        }
    }

    public void onViewDestroyed() {
        // The tracked positions and the current item go with the view, because the rows are bound
        // again when a new view is made.
        this.reportState.stop();
        this.positions.clear();
        this.currentItem = null;
    }

    /** Pull to refresh and load more: the list's rows are asked for again. */
    public void refresh() {
        if (this.adapter != null) {
            // refresh and request both ask the adapter for its rows again. Without an adapter
            // nothing happens.
            this.adapter.refreshRows();
        }
    }

    public void request() {
        refresh();
    }

    /** The list ran empty: its rows are rebuilt (empty state row included). */
    public void onEmpty() {
        if (this.adapter != null) {
            this.adapter.rebuildRows();
        }
    }

    /** The loading row goes away once the list's load ends. */
    public void hide() {
        // This no-argument hide only redraws; hide(FeedItem) is the one that sends a request.
        redraw();
    }

    /** Forgets the row positions and any report flow that did not complete. */
    public void reset() {
        // Unlike onViewDestroyed, this does not stop the report state. It clears its listeners and
        // marks it inactive.
        this.positions.clear();
        this.reportState.listeners.clear();
        this.reportState.active = false;
    }

    private void redraw() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    // ---- The row listener's callbacks (FeedRowListener), under its parts' names ----

    /** The save-to-collection row under a post just saved: the collections, as a held save button shows them. */
    @Override
    public void bind(FeedItem item, FeedItemViewState state) {
        // This bind only opens the save collections through the save listener. The bind with a
        // layout counts the row as displayed at its cached position.
        onSaveLongClick(item, state, state.selectedIndex);
    }

    @Override
    public void bind(FeedItem item, FeedItemViewState state, View layout) {
        onItemDisplayed(item, state, state.cachedPosition);
    }

    /** The header's name: the owner's profile. */
    @Override
    public void onActionClick(FeedItem item, FeedItemViewState state, int position) {
        openProfile(item, state, "name");
    }

    @Override
    public void onAvatarClick(FeedItem item, FeedItemViewState state, int position) {
        openProfile(item, state, "avatar");
    }

    @Override
    public void onHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onHeaderClicked(item, state, null);
    }

    /** The header's sponsor label. */
    @Override
    public void onSecondaryHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onLabelClicked(item, state, "sponsor");
    }

    /** The header's location line. */
    @Override
    public void onTertiaryHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onLocationClick(item, state, position);
    }

    @Override
    public void onMenuClick(FeedItem item, FeedItemViewState state, int position) {
        onMoreOptionsClick(item, state);
    }

    /** The header's location (venue) text: the tap is logged and the place's feed opens. */
    @Override
    public void onItemEvent(FeedItem item) {
        // item.venue is read without a null check, so this event needs a media with a venue. The
        // venue is attached for logging before the picker opens on its id.
        FeedLocationController.attachVenueLocation(item, this.analyticsModule);
        new FeedLocationController().openMediaLocationPicker(this.fragmentManager, item.venue.id);
    }

    @Override
    public void onItemSecondaryEvent(FeedItem item) {
        onItemUpdated(item);
    }

    /** The header's profile, save and share events (see FeedHeaderListener's named defaults). */
    @Override
    public void onStateEvent(FeedItem item, FeedItemViewState state) {
        openProfile(item, state, "header");
    }

    @Override
    public void onSecondaryStateEvent(FeedItem item, FeedItemViewState state) {
        // The secondary state event goes to the save button handler, with this host passed as the
        // listener.
        onCommentAction(item, state, state.cachedPosition, this);
    }

    @Override
    public void onTertiaryStateEvent(FeedItem item, FeedItemViewState state) {
        onShareClick(item, state, state.cachedPosition);
    }

    @Override
    public void onActionRequested(FeedItem item, FeedItemViewState state) {
        // The state's cached position stands for the position, and the tap ends in onMediaClicked
        // like the other tap aliases.
        onItemAction(item, state, state.cachedPosition);
    }

    // The zoom's gesture and backdrop.

    @Override
    public void onGestureStarted() {
        // The zoom starts again at the last stored scale, which also suspends the autoplay.
        onZoomStarted(this.zoomScale);
    }

    @Override
    public void onAlphaChanged(float alpha) {
        setBackgroundAlpha(alpha);
    }

    @Override
    public void onScaleXChanged(float scaleX) {
        // Both axes write the same stored scale, so the last one reported wins.
        setZoomScale(scaleX);
    }

    @Override
    public void onScaleYChanged(float scaleY) {
        setZoomScale(scaleY);
    }

    /** The zoom could not go on: it ends at full size. */
    @Override
    public void onError(String error) {
        onZoomEnded(1f);
    }

    // A gated (restricted) media's cover.

    /** The viewer chose to see the media: its cover is lifted. */
    @Override
    public void onRevealRequested(FeedItem item) {
        // Clearing the gating info and the restricted flag lifts the cover on this item object,
        // and the redraw shows the media.
        item.gatingInfo = null;
        item.isRestricted = false;
        redraw();
    }

    /** An appeal of the cover starts from the media's options. */
    @Override
    public void onAppealRequested(FeedItem item) {
        // This event brings no state, so one comes from the adapter for the menu.
        onMoreOptionsClick(item, this.adapter.createViewState(item));
    }

    @Override
    public void onDismissRequested(FeedItem item) {
        // Dismissing the cover hides the post and sends the hide request.
        hide(item);
    }

    /** A UFI button of a gated media: the cover is shown instead of the action. */
    @Override
    public void onItemToggled(FeedItem item) {
        redraw();
    }

    // Carousel rows.

    @Override
    public void onBitmapBound(Bitmap bitmap, FeedItem item, FeedItemViewState state, com.bririnix.feed.carousel.CarouselViewHolder holder) {
        // Each typed holder is cast to Object so the call reaches the general overload instead of
        // coming back to a typed override.
        onImageLoaded(bitmap, item, state, (Object) holder);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, com.bririnix.feed.carousel.CarouselItemHolder holder) {
        onImageLoaded(bitmap, item, state, (Object) holder);
    }

    @Override
    public void onCaptionImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, com.bririnix.feed.ui.header.CaptionTextLayout holder) {
        onImageLoaded(bitmap, item, state, (Object) holder);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, com.bririnix.feed.carousel.CollectionRowViewHolder holder) {
        onImageLoaded(bitmap, item, state, (Object) holder);
    }

    @Override
    public void onCarouselPageChanged(FeedItem carousel, FeedItem previousChild, FeedItem currentChild, int position, int previousIndex, int index) {
        // The carousel's state comes from the adapter's createViewState. The page index index is
        // passed in the position argument.
        FeedItemViewState state = this.adapter.createViewState(carousel);
        onCarouselPageSelected(carousel, state, index, null);
    }

    @Override
    public void onCarouselTap(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CarouselItemHolder holder) {
        onCarouselItemTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onCarouselMotion(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CarouselItemHolder holder, MotionEvent event) {
        onCarouselItemTouched(item, state, position, (Object) holder, event);
    }

    @Override
    public void onCarouselGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CarouselItemHolder holder) {
        onMediaGesture(detector, item, state, position, (Object) holder);
    }

    @Override
    public void onItemTap(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CarouselViewHolder holder) {
        onCarouselItemTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onItemLongPress(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CarouselViewHolder holder) {
        onCarouselItemLongPress(item, state, position, (Object) holder);
    }

    @Override
    public void onItemSwipe(com.dalnera.ui.gestures.PinchGestureDetector detector, FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CarouselViewHolder holder) {
        onCarouselSwiped(item, state, position, (Object) holder);
    }

    // Collection cards (a main media over three thumbnails).

    @Override
    public void onItemTap(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CollectionRowViewHolder holder) {
        onCarouselItemTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onMediaTap(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CollectionRowViewHolder holder) {
        onMediaSingleTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onMediaSingleTap(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CollectionRowViewHolder holder) {
        onMediaSingleTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onMediaDoubleTap(FeedItem item, FeedItemViewState state, int position) {
        handleMediaDoubleTap(item, state, position);
    }

    @Override
    public void onMediaDoubleTap(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CollectionRowViewHolder holder) {
        onMediaDoubleTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onMediaLongPress(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.CollectionRowViewHolder holder) {
        onMediaGesture(detector, item, state, position, (Object) holder);
    }

    // Single-media rows.

    @Override
    public void onMediaTap(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.MediaViewHolder holder) {
        onMediaSingleTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onMediaMotion(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.MediaViewHolder holder, MotionEvent event) {
        onMediaTouched(item, state, position, (Object) holder, event);
    }

    @Override
    public void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.MediaViewHolder holder) {
        onMediaGesture(detector, item, state, position, (Object) holder);
    }

    @Override
    public void onItemTapped(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.ui.header.CaptionTextLayout holder) {
        onCaptionTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onItemTouched(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.ui.header.CaptionTextLayout holder, MotionEvent event) {
        onCaptionTouched(item, state, position, (Object) holder, event);
    }

    /** A double tap on a photo (the delegate forwards it here): likes it. */
    @Override
    public void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.ui.header.CaptionTextLayout holder) {
        onMediaDoubleTapped(item, state, position, (Object) holder);
    }

    @Override
    public void onItemGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.ui.header.CaptionTextLayout holder) {
        onCaptionGesture(detector, item, state, position, (Object) holder);
    }

    // The UFI bar, the call to action, tags and promotions.

    /** The comment button (the last name of its chain, so that every host's name for it arrives here). */
    @Override
    public void onCommentClicked(FeedItem item, FeedItemViewState state, int position, com.bririnix.feed.carousel.UfiViewHolder holder) {
        onCommentClick(item, state, position);
    }

    /** The save button: the save listener saves or unsaves the media. */
    @Override
    public void onCommentAction(FeedItem item, FeedItemViewState state, int position, com.bririnix.save.ui.listener.UfiBaseListener saveListener) {
        track(item, state);
        if (this.saveController != null) {
            // Forwarded to the save listener. With none set, the item is only tracked.
            this.saveController.onCommentAction(item, state, position, saveListener);
        }
    }

    /** A long press on the save button: the save listener shows its collections. */
    @Override
    public void onSaveLongClick(FeedItem item, FeedItemViewState state, int position) {
        if (this.saveController != null) {
            // Unlike the save tap, the long press is not tracked before it is forwarded.
            this.saveController.onSaveLongClick(item, state, position);
        }
    }

    @Override
    public void onCtaClick(FeedItem item, FeedItemViewState state, View view) {
        onCallToActionClick(item, state, view);
    }

    @Override
    public void onSponsoredAction(FeedItem item, FeedItemViewState state, View view) {
        onCallToActionClick(item, state, view);
    }

    /** The people tag button: the media shows or hides its tags. */
    @Override
    public void onPeopleTagClicked(FeedItem item) {
        FeedItemViewState state = this.adapter.createViewState(item);
        // The tag toggle flips isDismissed on the state from createViewState, then redraws.
        state.isDismissed = !state.isDismissed;
        redraw();
    }

    @Override
    public void onInsightsClicked(FeedItem item) {
        // Logged with the position last tracked for the item, or -1.
        FeedAnalytics.logTap("insights", item, this.analyticsModule, positionOf(item));
        // The post is fetched again, and its insights open once it has come.
        ApiRequest<FeedResponse> request = FeedRequestHelper.fetchMedia(item.getId(), this.userSession).build();
        // InsightsFetchCallback gets this host and handles the fetched post.
        request.callback = new InsightsFetchCallback(this);
        this.fragment.schedule(request);
    }

    @Override
    public void onPromotionAction(FeedItem item, FeedItemViewState state, View anchor, int id) {
        track(item, state);
        // The tap is tracked and logged here; the anchor view and id are not passed on.
        FeedAnalytics.logTap("promote", item, this.analyticsModule, state.cachedPosition);
    }

    /**
     * item is a FeedItem or another row (a survey, an ad, a unit) that leaves the feed. As the main
     * feed's FeedCallbackDelegate.onItemDismissed, no request is sent: a post is kept in the media
     * store as it is now (an answer on its tombstone is no tag removal).
     */
    @Override
    public void onItemDismissed(Object item) {
        if (item instanceof FeedItem) {
            MediaStore.getInstance().update((FeedItem) item);
        }
        redraw();
    }

    /**
     * Every handler that has a row state calls this first. It makes the item current and records
     * its cached position for positionOf. A null state keeps the item current but stores no
     * position, and a later call for the same item overwrites its position.
     */
    private void track(FeedItem item, FeedItemViewState state) {
        this.currentItem = item;
        if (state != null) {
            this.positions.put(item, state.cachedPosition);
        }
    }

    private int positionOf(FeedItem item) {
        Integer position = this.positions.get(item);
        // -1 means no position was tracked for this item, or the positions were cleared by reset
        // or onViewDestroyed.
        return position != null ? position : -1;
    }

    public Context getContext() {
        return this.fragment.getContext();
    }
}
