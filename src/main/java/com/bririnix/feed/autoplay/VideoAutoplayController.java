/*
 * Coordinates video autoplay for a feed list. It receives scroll and key events, decides which
 * visible row's video plays, stops or keeps playback as rows move, and prefetches an upcoming
 * video. It owns a VideoPlayerController, listens to that controller's playback events and to each
 * played item's view state, and posts message 0 to an AutoplayHandler on the main looper, which
 * makes the play decision. bindViews must run first to find listView; onResume enables autoplay,
 * onPause releases the player, and onDestroyView unregisters listeners and nulls the views, after
 * which the row-walking methods must not run.
 */
package com.bririnix.feed.autoplay;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.zerorating.config.ExperimentGate;
import com.bririnix.feed.autoplay.icon.PrefetchDelegate;
import com.bririnix.feed.autoplay.icon.VideoIconProvider;
import com.dalnera.ui.mediaactions.VideoIconState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.video.common.events.AutoplaySettingEvent;
import com.bririnix.video.player.playback.PlaybackPhase;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.ListScrollListener;
import com.dalnera.ui.listview.ScrollVelocityTracker;
import com.dalnera.ui.listview.StickyHeaderListView;
import com.dalnera.util.video.VideoPrefetchPolicy;

public final class VideoAutoplayController extends ViewModelBase implements View.OnKeyListener, AbsListView.OnScrollListener, VideoIconProvider, PrefetchDelegate, PlaybackListener, ViewStateListener {
    /**
     * Holds the first visible row's last position, height, top and time as seen by onScroll, plus
     * the speed derived from them in px per second.
     */
    private final ScrollVelocityTracker scrollTracker;
    public final ManagedFeedAdapter adapter;
    /**
     * This flag is passed to the player controller. On scroll, it also lets a fully visible silent
     * video update its volume even when the autoplay policy is on.
     */
    private final boolean alwaysAutoplay;
    /**
     * Message 0 on this handler asks AutoplayHandler to choose and start a video.
     */
    public final Handler autoplayHandler;
    private final Context context;
    /**
     * Together with selectMostVisible, this flag dims every visible row except the playing item to
     * alpha 0.3.
     */
    private boolean dimNonPlaying;
    /**
     * Single-core devices never trigger autoplay from onScroll, and they cancel pending autoplay
     * as soon as scrolling starts.
     */
    private final boolean hasMultipleCores;
    /**
     * When set, onScroll walks the visible rows on every scroll and reads the autoplay-disabled
     * flag only once it reaches a video row.
     */
    private boolean legacyVisibility;
    private final ListScrollListener listScrollListener;
    public ListView listView;
    /**
     * Holds the playing view's visible height from the previous scroll, or -1 when none is
     * recorded. Under the first-qualifying rule, playback continues while this height doesn't
     * shrink.
     */
    private int lastVisibleOffset;
    /**
     * Equals one tenth of the screen height; for example, a 2000 px screen gives 200. A scroll
     * offset at or below this value lets a mostly visible video unmute.
     */
    private final int minVisibleHeight;
    private final boolean noPrefetch;
    public final VideoPlayerController playerController;
    /**
     * While true, onScroll, onPause and syncPlayerState leave the player untouched.
     */
    public boolean suspended;
    private UserSession userSession;
    /**
     * Chooses the autoplay rule: the largest visible fraction of a video, or the first row in list
     * order with enough visible height.
     */
    public boolean selectMostVisible;
    /**
     * AutoplayHandler starts nothing while this is true.
     */
    public boolean paused;
    private StickyHeaderListView stickyHeaderList;
    private final SponsoredInfo sponsoredManager;
    /**
     * onResume sets this and onPause clears it; onScroll and AutoplayHandler act only while it is
     * true.
     */
    public boolean resumed;
    /**
     * When scroll tracking is on, onScroll starts autoplay only if the absolute tracked speed is
     * at most this many px per second.
     */
    private final int scrollVelocityLimit;
    private final boolean scrollTrackingEnabled;
    /**
     * This is non-null only if the setting gate was open in bindViews, so onDestroyView
     * unregisters only a listener that was registered.
     */
    private EventReceiver<AutoplaySettingEvent> videoEventListener;

    public VideoAutoplayController(Context context, UserSession userSession, SponsoredInfo sponsoredInfo, ManagedFeedAdapter feedAdapter, ListScrollListener scrollListener) {
        this(context, userSession, sponsoredInfo, feedAdapter, scrollListener, false, false, false);
    }

    public VideoAutoplayController(Context context, UserSession userSession, SponsoredInfo sponsoredInfo, ManagedFeedAdapter feedAdapter, ListScrollListener scrollListener, boolean alwaysAutoplay, boolean noPrefetch, boolean overlaysEnabled) {
        this(context, userSession, sponsoredInfo, feedAdapter, scrollListener, alwaysAutoplay, noPrefetch, overlaysEnabled, ((byte) (0)));
    }

    private VideoAutoplayController(Context context, UserSession userSession, SponsoredInfo sponsoredInfo, ManagedFeedAdapter feedAdapter, ListScrollListener scrollListener, boolean alwaysAutoplay, boolean noPrefetch, boolean overlaysEnabled, byte unused) {
        super();
        scrollTracker = new ScrollVelocityTracker();
        lastVisibleOffset = -1;
        // Built on the main looper, so autoplay decisions and the list access inside them run on
        // the UI thread.
        autoplayHandler = new AutoplayHandler(this, Looper.getMainLooper());
        this.context = context;
        adapter = feedAdapter;
        sponsoredManager = sponsoredInfo;
        playerController = new VideoPlayerController(context, overlaysEnabled, true, AccessExperiments.showPlayerControls.get().booleanValue(), alwaysAutoplay, userSession);
        minVisibleHeight = (int)(0.1D * (double) DisplayUtil.getScreenHeight(context));
        scrollTrackingEnabled = AccessExperiments.videoDelayAutoStartEnabled.get().booleanValue();
        scrollVelocityLimit = AccessExperiments.videoDelayAutoStartScrollSpeedThreshold.get().intValue();
        hasMultipleCores = DeviceInfo.getInstance().getCoreCount() > 1;
        // Registering here makes this controller receive onPlaybackStopped, which saves the stop
        // position into the item's view state.
        playerController.listeners.add(this);
        listScrollListener = scrollListener;
        this.userSession = userSession;
        this.alwaysAutoplay = alwaysAutoplay;
        this.noPrefetch = noPrefetch;
        legacyVisibility = AccessExperiments.delayAutoplayCheckEnabled.get().booleanValue();
        dimNonPlaying = AccessExperiments.videoFeedSetAlpha.get().booleanValue();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final int getIconStateAt(int position, FeedItem feedItem) {
        return playerController.getItemIconState(position, feedItem);
    }

    /**
     * Scans the visible rows for the one whose shown media equals the player's current item and
     * returns that row's list position. It returns -1 when nothing plays or no visible row shows
     * the item. Adapter indexes are list positions minus the header count; for example, with one
     * header, position 5 reads adapter item 4. A carousel matches only on its currently selected
     * child, and a row with linked media matches only on that media.
     */
    private int findPlayingPosition(AbsListView absListView, int firstPosition, int visibleRowCount) {
        FeedItem current = playerController.getCurrentItem();
        int headerViewsCount = absListView instanceof ListView ? ((ListView)absListView).getHeaderViewsCount() : 0;
        if (current != null) {
            for (int i = firstPosition; i < firstPosition + visibleRowCount; i++) {
                // Only a row that holds a media (not a post's header or footer row, nor the stories tray) can show it.
                if (ItemTypeChecker.getHolderAt(absListView, i) != null) {
                    Object item = adapter.getItem(i - headerViewsCount);
                    FeedItem rowItem;
                    if (item instanceof FeedItem) {
                        rowItem = (FeedItem) item;
                    } else {
                        if (item instanceof FeedEntry) {
                            rowItem = ((FeedEntry) item).getMedia();
                        } else {
                            // Any other item type at a row with a media holder throws, because no
                            // shown media can be derived from it.
                            throw new IllegalStateException();
                        }
                    }
                    if (rowItem.isCarousel()) {
                        if (current.equals(rowItem.getCarouselItem(adapter.getViewState(rowItem).carouselIndex))) {
                            return i;
                        }
                    } else {
                        if (rowItem.hasLinkedMedia()) {
                            if (current.equals(rowItem.getLinkedMedia())) {
                                return i;
                            }
                        } else {
                            if (current.equals(rowItem)) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public final int getIconState(FeedItem feedItem) {
        int iconState;
        if(feedItem.mediaType == MediaType.VIDEO && !feedItem.equals(playerController.getCurrentItem()))
            iconState = VideoIconState.VISIBLE;
        else
            iconState = VideoIconState.HIDDEN;
        return iconState;
    }

    /**
     * Returns how many pixels of v are visible. With videoView false, it uses ItemTypeChecker's
     * measure, which takes the sticky header list into account. With true, it uses the view's
     * window y: a view partly above the top loses the hidden part, so bottom 600 at y -150 gives
     * 450; a view that runs past the list's bottom is cut to list height minus y, so height 1000
     * at y 700 gives 300; otherwise v.getBottom() counts.
     */
    public static int getVisibleHeight(VideoAutoplayController controller, View v, boolean videoView) {
        int bottom;
        if (!videoView) {
            bottom = ItemTypeChecker.getVisibleHeight(controller.listView, v, controller.stickyHeaderList);
        } else {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            if (location[1] < 0) {
                bottom = v.getBottom() - Math.abs(location[1]);
            } else {
                if (location[1] + v.getBottom() > controller.listView.getBottom()) {
                    bottom = controller.listView.getHeight() - location[1];
                } else {
                    bottom = v.getBottom();
                }
            }
        }
        return bottom;
    }

    /**
     * Returns the adapter item at index, or null when index is negative or at or past the count.
     * This lets callers look one row back, or at a header position, without their own bounds
     * checks.
     */
    private static Object safeGetItem(ManagedFeedAdapter feedAdapter, int index) {
        int inRange;
        if (index >= 0 && index < feedAdapter.getCount()) {
            inRange = 1;
        } else {
            inRange = 0;
        }
        if (inRange != 0) {
            return feedAdapter.getItem(index);
        } else {
            return null;
        }
    }

    @Override
    public final void bindViews(View view) {
        stickyHeaderList = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
        listView = (ListView) view.findViewById(android.R.id.list);
        if (ExperimentGate.isEnabled(userSession, "ig_video_setting")) {
            videoEventListener = new AutoplayEventListener(this);
            EventBus.instance.register(AutoplaySettingEvent.class, videoEventListener);
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Dimming is applied here under the same condition onScroll uses, so the rows are dimmed
        // when the view appears without waiting for a scroll.
        if (this.selectMostVisible && this.dimNonPlaying) {
            this.dimNonPlayingItems();
        }
    }

    /**
     * Locates feedItem by identity starting at index i. Then, within the next 20 distinct media
     * items, it prefetches the first video that isn't feedItem, and only that one.
     */
    @Override
    public final void prefetchNext(FeedItem feedItem, int i) {
        // Nothing happens when the prefetch policy refuses for this context or the controller was
        // built with noPrefetch.
        if (VideoPrefetchPolicy.canPrefetch(context) && !noPrefetch) {
            // If feedItem is never found, i ends at getCount and nothing is prefetched.
            for (; i < adapter.getCount() && adapter.getItem(i) != feedItem; i++) {
            }
            int counted = 0;
            for (int next = i + 1; next < adapter.getCount() && counted < 20; next++) {
                if (ItemTypeChecker.isFeedItem(adapter.getItem(next))) {
                    FeedItem nextItem = (FeedItem) adapter.getItem(next);
                    // only the first row of each item is counted
                    if (safeGetItem(adapter, next) != safeGetItem(adapter, next - 1)) {
                        if (nextItem != feedItem && isVideoItem(nextItem)) {
                            // The source is chosen the same way isVideoItem picks media (carousel
                            // child, then linked media, then the item itself), so the prefetched
                            // media is what that row would play.
                            int index = adapter.getViewState(nextItem).carouselIndex;
                            MediaAdInfo adInfo;
                            if (nextItem.isCarousel()) {
                                adInfo = nextItem.getCarouselItem(index).getVideoSource();
                            } else {
                                if (nextItem.hasLinkedMedia()) {
                                    adInfo = nextItem.getLinkedMedia().getVideoSource();
                                } else {
                                    adInfo = nextItem.getVideoSource();
                                }
                            }
                            VideoPlaybackRequest request = new VideoPlaybackRequest(adInfo);
                            request.moduleName = sponsoredManager.getModuleName();
                            VideoAnalytics.prefetch(request, userSession);
                            // Only one video is prefetched per call.
                            return;
                        }
                        counted++;
                    }
                }
            }
        }
    }

    @Override
    public final void onPlaybackStopped(FeedItem item, int positionMs, int carouselIndex, int durationMs) {
        FeedItemViewState viewState = adapter.getViewState(item);
        viewState.videoPosition = positionMs;
        viewState.removeListener(this);
        this.lastVisibleOffset = -1;
    }

    /**
     * Plays item using the pending-resume flag from its view state, then clears that flag so only
     * this call uses it. Unlike playVideo, it does not register for the item's state changes.
     */
    public final void playWithPosition(FeedItem item, FeedItemViewState state, int requestedPlayState, FeedItemHolder holder) {
        playerController.playAt(item, requestedPlayState, state.carouselIndex, state.videoPosition, state.resumePending, holder, state.audioState, sponsoredManager);
        state.resumePending = false;
    }

    /** The carousel page's name for playVideo. */
    public final void startVideo(FeedItem item, FeedItemViewState state, FeedItemHolder binding, String trigger, boolean requestedPlayState) {
        playVideo(item, state, binding, trigger, requestedPlayState);
    }

    /** The carousel page's name for getIconState: the playback state that item's icon shows. */
    public final int isMediaActive(FeedItem item) {
        return getIconState(item);
    }

    /**
     * Registers for the item's view state before playing, so audio and caption changes during
     * playback reach the player through onStateChanged. requestedPlayState is stored as the
     * player's userInitiated flag before play is called.
     */
    public final void playVideo(FeedItem item, FeedItemViewState state, FeedItemHolder binding, String trigger, boolean requestedPlayState) {
        state.addListener(this);
        playerController.userInitiated = requestedPlayState;
        playerController.play(item, binding, state.videoMode, state.carouselIndex, state.videoPosition, false, trigger, state.audioState, sponsoredManager);
    }

    @Override
    public final void onStateChanged(FeedItemViewState state, int currentState) {
        if (currentState == 2) {
            playerController.setAudioState(state.audioState);
        } else {
            if (currentState == 3) {
                playerController.setCaptionState(state.captionState);
            }
        }
    }

    /**
     * While the player plays or prepares, this reconciles a rebound row with the active session.
     * If the session's holder now shows a different item, playback stops. If the playing item is
     * now in another holder, the session and its display surface move to that holder. Nothing
     * happens when both match, when neither matches, or while suspended.
     */
    public final void syncPlayerState(FeedItemHolder holder, FeedItem feedItem)
    {
        if(!suspended)
        {
            PlaybackState playbackState = playerController.getPlayerState();
            if(playbackState == PlaybackState.PLAYING || playbackState.phase == PlaybackPhase.PREPARING)
            {
                boolean holderMatches;
                boolean itemMatches;
                if(holder.equals(playerController.session == null ? null : playerController.session.holder))
                    holderMatches = true;
                else
                    holderMatches = false;
                itemMatches = feedItem.equals(playerController.getCurrentItem());
                if(holderMatches && !itemMatches)
                    playerController.stop("media_mismatch", false, false);
                else
                if(!holderMatches && itemMatches)
                {
                    VideoPlayerController controller = playerController;
                    if(controller.session.holder != holder)
                    {
                        PlaybackSession session = controller.session;
                        session.holder = holder;
                        session.feedItem = holder.getFeedItem();
                        controller.player.setDisplay(holder.getVideoSurface());
                    }
                }
            }
        }
    }

    public final boolean isVideoPlaying() {
        // The preparing phase counts as playing here, just as it does in syncPlayerState.
        PlaybackState state = playerController.getPlayerState();
        return state == PlaybackState.PLAYING || state.phase == PlaybackPhase.PREPARING;
    }

    /**
     * Returns the window-based visible fraction of the row's root view, or -1 when the row has no
     * media holder; for example, 300 of 600 px gives 0.5.
     */
    public static float getVisibleFraction(VideoAutoplayController controller, int position)
    {
        FeedItemHolder holder = ItemTypeChecker.getHolderAt(controller.listView, position);
        float fraction;
        if(holder == null)
        {
            fraction = -1F;
        } else
        {
            View view = holder.getRootView();
            fraction = (float)getVisibleHeight(controller, view, true) / (float)view.getHeight();
        }
        return fraction;
    }

    public static void setItemPlaybackState(FeedItemHolder holder, int playbackState)
    {
        // Only CaptionTextLayout holders are updated; other holders are left unchanged.
        if(holder instanceof CaptionTextLayout)
        {
            ((CaptionTextLayout)holder).zeroRating.setState(playbackState);
        }
    }

    /**
     * Decides based on the media the row shows: the carousel child at the view state's index,
     * otherwise the linked media, otherwise the item itself.
     */
    private boolean isVideoItem(FeedItem item) {
        FeedItemViewState viewState = adapter.getViewState(item);
        boolean isVideo;
        if(item.isCarousel())
            isVideo = item.getCarouselItem(viewState.carouselIndex).mediaType == MediaType.VIDEO;
        else
        if(item.hasLinkedMedia())
            isVideo = item.getLinkedMedia().mediaType == MediaType.VIDEO;
        else
            isVideo = item.mediaType == MediaType.VIDEO;
        return isVideo;
    }

    /**
     * Returns the row's FeedItem only when its shown media (carousel child, linked media or the
     * item itself) is a video. FeedUnit rows and any other rows give null, and so does a row that
     * the list still shows after the adapter dropped it (a discarded post, before the next layout).
     */
    public static FeedItem getFeedItemAt(VideoAutoplayController controller, int position)
    {
        // Subtracting the header count converts a list position to an adapter index; an
        // out-of-range index reads as null.
        int index = position - controller.listView.getHeaderViewsCount();
        Object item = index >= 0 && index < controller.adapter.getCount() ? controller.adapter.getItem(index) : null;
        if(item instanceof FeedItem)
        {
            FeedItem feedItem = (FeedItem)item;
            if(controller.isVideoItem(feedItem))
                item = feedItem;
            else
                item = null;
        } else
        {
            item = null;
        }
        return ((FeedItem) (item));
    }

    /**
     * Clears paused. When overlays are enabled, a session exists and its overlay isn't shown yet,
     * it toggles playback and shows the holder's pause overlay. It records the overlay as shown,
     * so a repeated call does not toggle again.
     */
    public final void pausePlayback()
    {
        paused = false;
        VideoPlayerController controller = playerController;
        if(controller.session != null && controller.overlayEnabled && controller.overlayState != OverlayState.SHOWN)
        {
            controller.togglePlayback();
            controller.session.holder.getPauseOverlay().show();
            controller.overlayState = OverlayState.SHOWN;
        }
    }

    /** A host stops the playing video (its list scrolls or it leaves the screen). */
    public final void stopPlayback()
    {
        playerController.stop("fragment_paused", true, false);
    }

    /** A host pauses the playing video: as the pause overlay's tap. */
    public final void pause()
    {
        pausePlayback();
    }

    /** A host lets autoplay run again. */
    public final void resume()
    {
        onResume();
    }

    @Override
    public final void onResume()
    {
        resumed = true;
        if(!adapter.isLoading())
        {
            autoplayHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onPause()
    {
        if(!suspended)
        {
            pausePlayback();
            autoplayHandler.removeCallbacksAndMessages(null);
            playerController.release();
            resumed = false;
        }
    }

    @Override
    public final void onDestroyView()
    {
        // The setting listener is unregistered and pending messages are removed before listView is
        // nulled, because both AutoplayEventListener and AutoplayHandler read listView.
        if(videoEventListener != null)
        {
            EventBus.instance.unregister(AutoplaySettingEvent.class, videoEventListener);
        }
        autoplayHandler.removeCallbacksAndMessages(null);
        listScrollListener.destroy();
        stickyHeaderList = null;
        listView = null;
    }

    /**
     * Sets full opacity on rows holding the playing item and 0.3 on every other visible FeedItem
     * row; other row types are untouched, and nothing changes when no item is current. Child views
     * are indexed from the first visible position, while adapter items are indexed from that
     * position minus the header count.
     */
    private void dimNonPlayingItems()
    {
        FeedItem currentItem = playerController.getCurrentItem();
        if(currentItem != null)
        {
            for(int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++)
            {
                Object item = safeGetItem(adapter, i - listView.getHeaderViewsCount());
                View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
                if(item != null && (item instanceof FeedItem) && view != null)
                {
                    FeedItem rowItem = (FeedItem)item;
                    float alpha;
                    if(rowItem.equals(currentItem))
                        alpha = 1.0F;
                    else
                        alpha = 0.3F;
                    view.setAlpha(alpha);
                }
            }

        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Key events go straight to the player controller, which decides whether they are
        // consumed.
        return playerController.onKey(view, keyCode, event);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if(scrollTrackingEnabled)
        {
            ScrollVelocityTracker tracker = scrollTracker;
            // Speed is taken from the first child: pixels moved since the previous call, times
            // 1000, divided by the elapsed milliseconds.
            View view = absListView.getChildAt(0);
            if(view == null)
            {
                tracker.reset();
            } else
            {
                int height = view.getHeight();
                int top = view.getTop();
                long now = SystemClock.elapsedRealtime();
                int distance;
                // The distance depends on how far the first visible position moved. The same row
                // compares tops. One row down adds the old row's height: old top -100 and height
                // 400 with a new top of -50 gives 350. One row up subtracts the new row's height.
                // A jump of more than one row counts as the extreme int value in that direction.
                if(firstVisibleItem == tracker.position)
                    distance = tracker.top - top;
                else
                if(firstVisibleItem == tracker.position + 1)
                    distance = tracker.height + tracker.top - top;
                else
                if(firstVisibleItem > tracker.position + 1)
                    distance = 0x7fffffff;
                else
                if(firstVisibleItem == tracker.position - 1)
                    distance = tracker.top - height - top;
                else
                if(firstVisibleItem < tracker.position - 1)
                    distance = 0x80000000;
                else
                    distance = 0;
                long velocity;
                // With no prior sample or no elapsed time, the speed is 0, which also avoids
                // dividing by zero. Widening to long keeps the extreme distances from overflowing
                // when multiplied by 1000.
                if(tracker.timestamp == 0L || now - tracker.timestamp == 0L)
                    velocity = 0L;
                else
                    velocity = (long)distance * 1000L / (now - tracker.timestamp);
                tracker.velocity = velocity;
                tracker.position = firstVisibleItem;
                tracker.height = height;
                tracker.top = top;
                tracker.timestamp = now;
            }
        }
        if(resumed && !suspended)
        {
            PlaybackState previousState = playerController.getPlayerState();
            Boolean autoplayDisabled;
            // On the legacy path, the disabled flag is read lazily, only once a video row is
            // reached.
            if(legacyVisibility)
                autoplayDisabled = null;
            else
            {
                autoplayDisabled = playerController.isAutoplayDisabled();
            }
            if(legacyVisibility || autoplayDisabled)
            {
                for(int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++)
                {
                    if(ItemTypeChecker.getViewAt(listView, position) == null)
                    {
                        continue;
                    }
                    if(getFeedItemAt(this, position) == null)
                    {
                        continue;
                    }
                    FeedItemHolder holder = ItemTypeChecker.getHolderAt(listView, position);
                    if(autoplayDisabled == null)
                    {
                        autoplayDisabled = playerController.isAutoplayDisabled();
                    }
                    // With autoplay disabled and the player idle or paused, visible video rows
                    // show the VISIBLE indicator instead of playing.
                    if(holder != null && autoplayDisabled && (previousState == PlaybackState.IDLE || previousState == PlaybackState.PAUSED))
                    {
                        // With preview enabled, a row not yet previewed is activated only when its
                        // bottom edge is on screen and at least half its height shows; for
                        // example, a 1000 px row needs a 500 px visible rect ending at its bottom.
                        // Setting previewShown then keeps the same row from being activated again.
                        if(ExperimentGate.isPreviewEnabled(userSession) && !holder.getFeedItem().previewShown)
                        {
                            View itemView = holder.getRootView();
                            Rect rect = new Rect();
                            itemView.getLocalVisibleRect(rect);
                            if(rect.bottom >= itemView.getHeight() && rect.bottom - rect.top >= itemView.getHeight() * 0.5)
                            {
                                playerController.setHolderActive(holder, true, true);
                                holder.getFeedItem().previewShown = true;
                            } else
                            {
                                playerController.setHolderActive(holder, false, false);
                            }
                        }
                        setItemPlaybackState(holder, VideoIconState.VISIBLE);
                    }
                }

            }
            FeedItem playingItem = playerController.getCurrentItem();
            if(selectMostVisible && dimNonPlaying)
                dimNonPlayingItems();
            // A playing or preparing video is checked against its row: a row that is gone stops
            // it, a weakly visible row may stop it, and a mostly visible row may unmute it.
            if((previousState == PlaybackState.PLAYING || previousState == PlaybackState.PREPARING) && playingItem != null)
            {
                playerController.updateVolume();
                int playingPosition = findPlayingPosition(absListView, firstVisibleItem, visibleItemCount);
                FeedItemHolder playingHolder;
                boolean shouldStop;
                if(playingPosition == -1)
                    playingHolder = null;
                else
                    playingHolder = ItemTypeChecker.getHolderAt(absListView, playingPosition);
                if(playingHolder == null)
                {
                    // No visible row shows the playing item, so playback stops with the reason
                    // context_switch.
                    playerController.stop("context_switch", false, false);
                } else
                {
                    // Clearing the flag lets the preview check above activate this row again on a
                    // later scroll.
                    playingHolder.getFeedItem().previewShown = false;
                    View playingView = playingHolder.getRootView();
                    if(selectMostVisible)
                    {
                        // stop when another video shows a larger part of its view
                        float fraction = getVisibleFraction(this, playingPosition);
                        // A fraction of -1 means there is no holder at the playing position, so
                        // playback stops.
                        if(fraction != -1F)
                        {
                            boolean moreVisibleFound = false;
                            int position = listView.getFirstVisiblePosition();
                            while(position <= listView.getLastVisiblePosition()) 
                            {
                                if(position != playingPosition && ItemTypeChecker.getViewAt(listView, position) != null && getFeedItemAt(this, position) != null)
                                {
                                    FeedItemHolder otherHolder = ItemTypeChecker.getHolderAt(listView, position);
                                    if(otherHolder != null)
                                    {
                                        View otherView = otherHolder.getRootView();
                                        int otherVisibleHeight = getVisibleHeight(this, otherView, true);
                                        int otherMinHeight = (int)(0.25F * (float)otherView.getHeight());
                                        // If another video has at least a quarter of its view
                                        // visible and a strictly larger fraction, the current
                                        // video stops.
                                        if(otherVisibleHeight >= otherMinHeight && getVisibleFraction(this, position) > fraction)
                                        {
                                            moreVisibleFound = true;
                                            break;
                                        }
                                    }
                                }
                                position++;
                            }
                            shouldStop = moreVisibleFound;
                        } else
                        {
                            shouldStop = true;
                        }
                    } else
                    {
                        int visibleHeight = getVisibleHeight(this, playingView, false);
                        int minHeight = (int)(0.2F * (float)playingView.getHeight());
                        int keepPlaying;
                        // Under the first-qualifying rule, playback continues while at least 20%
                        // of the view is visible, or while its visible height is nonzero and no
                        // smaller than at the last scroll. For example, a 1000 px view at 150 px
                        // keeps playing if the previous value was 120, but stops if it was 180.
                        // After onPlaybackStopped the baseline is -1, so any nonzero height keeps
                        // playing.
                        if(visibleHeight != 0 && visibleHeight >= lastVisibleOffset)
                            keepPlaying = 1;
                        else
                            keepPlaying = 0;
                        if(visibleHeight >= minHeight || keepPlaying != 0)
                        {
                            keepPlaying = 1;
                        } else
                        {
                            keepPlaying = 0;
                        }
                        if(keepPlaying != 0)
                        {
                            shouldStop = false;
                        } else
                        {
                            shouldStop = true;
                        }
                    }
                    if(shouldStop)
                    {
                        // API level 23 and below use stopPlayback; later levels use stop.
                        if(Build.VERSION.SDK_INT <= 23)
                            playerController.stopPlayback("scroll", true);
                        else
                            playerController.stop("scroll", true, false);
                    }
                    // This is recorded after the decision, so the next scroll compares against it.
                    // It is measured the same way as the rule above: window-based under
                    // selectMostVisible, list-based otherwise.
                    lastVisibleOffset = getVisibleHeight(this, playingView, selectMostVisible);
                    // At 90% or more visible, with the list's scroll offset within
                    // minVisibleHeight, a video with audio unmutes. A silent video only updates
                    // its volume, and only when the autoplay policy is off or alwaysAutoplay is
                    // set.
                    boolean mostlyVisible = lastVisibleOffset >= (float)playingView.getHeight() * 0.9F;
                    boolean scrolledLittle = listScrollListener.getScrollOffset() <= minVisibleHeight;
                    if(mostlyVisible && scrolledLittle)
                    {
                        if(playingItem.hasAudio())
                            playerController.unmute(playingItem);
                        else
                        if(!AutoplayPolicy.isEnabled(userSession) || alwaysAutoplay)
                            playerController.updateVolume();
                    }
                }
            } else
            if(previousState.phase == PlaybackPhase.IDLE || previousState == PlaybackState.PAUSED)
            {
                // An idle or paused player triggers autoplay on multi-core devices unless the
                // tracked speed exceeds the limit; for example, with a limit of 3000, a speed of
                // -3500 px/s skips the trigger.
                if(hasMultipleCores && (!scrollTrackingEnabled || Math.abs(scrollTracker.velocity) <= (long)scrollVelocityLimit))
                    autoplayHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        if(scrollTrackingEnabled)
        {
            ScrollVelocityTracker tracker = scrollTracker;
            if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                tracker.reset();
        }
        listScrollListener.onScrollStateChanged(absListView, scrollState);
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            autoplayHandler.sendEmptyMessageDelayed(0, 200L);
        else
        if(!hasMultipleCores)
            autoplayHandler.removeMessages(0);
    }
}
