/*
 * Shows one explore channel's media as pages in a single-scroll list, fetching pages by cursor and
 * optionally showing a cached first page before any request. loadMore allows one request at a
 * time. onPageLoaded stores the next cursor, sets the title and adds the items. The first
 * non-empty page posts MSG_CONTENT_READY, whose handler hides the spinner and calls startPlayback.
 * startPlayback plays the video at the scroll controller's target page through the coordinator's
 * player, and onPageSettled switches videos when that page changes. Saving, hiding and logging
 * share the fragment's analytics fields through static helpers.
 */
package com.bririnix.explore.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.explore.adapters.ExploreRowAdapter;
import com.bririnix.explore.model2.ExploreChannelCache;
import com.bririnix.explore.model2.ExploreChannelRequest;
import com.bririnix.explore.model2.ExploreChannelRequestBuilder;
import com.bririnix.explore.model2.ExploreMediaSection;
import com.bririnix.explore.viewer.AudioVideoCoordinator;
import com.bririnix.explore.viewer.PlaybackItem;
import com.bririnix.explore.viewer.ViewRecyclingScrollListener;
import com.bririnix.explore.viewer2.ImmersiveViewer;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mediaoptions.MediaOptionsMenu;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.state.SaveState;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoPlayer;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.bottomsheet.BottomSheetDismissListener;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.singlescrolllistview.ScrollController;
import com.dalnera.ui.widget.singlescrolllistview.SingleScrollListView;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The explore event viewer (the "clamshell" opened by FragmentFactory.newClamshellFragment): the
 * media of one explore channel shown one page at a time in a SingleScrollListView. Each page is an
 * ExploreEventViewerAdapter row; the video of the page in the center is played by the
 * AudioVideoCoordinator, and the next page follows when a video completes. Pages load from the
 * channel viewer endpoint, the first one possibly from ExploreChannelCache.
 */
public class ExploreFragment extends BaseListFragment implements SponsoredInfo, AnalyticsTracker, LoadMoreController {
    /**
     * Used as the module name, as the playback analytics' module and as the play call's module
     * argument.
     */
    private static final String MODULE_NAME = "explore_event_viewer";
    /** Handler message: a page's image has arrived, so the viewer can show and start playing. */
    private static final int MSG_CONTENT_READY = 0;

    /**
     * Looked up in onCreate from the user id in the arguments.
     */
    public UserSession userSession;
    /** The same session, under the name the playback coordinator reads. */
    public UserSession session;
    public ExploreRowAdapter adapter;
    /** The same adapter, under the name the video prefetch reads. */
    public ExploreRowAdapter gridAdapter;
    public SingleScrollListView scrollListView;
    public ScrollController scrollController;
    public AudioVideoCoordinator coordinator;
    public VideoPlayer player;
    public MediaOptionsMenu optionsMenu;
    public VolumeIndicator volumeIndicator;
    /**
     * Lives as long as the fragment, so a hidden mark outlasts the rows that showed it.
     */
    public final ItemStates itemStates = new ItemStates();
    /** The module the viewer was opened from, its browsing session id and its event (channel) id. */
    public String analyticsModule;
    /**
     * A new random id on each onCreate, so a re-created fragment logs under a new session.
     */
    public String analyticsSession;
    public String analyticsContext;
    /** A closed save sheet lets a paused video go on. */
    public final BottomSheetDismissListener listener = new BottomSheetDismissListener() {
        @Override
        public void onDismiss() {
            // Only a PAUSED player is resumed; a player in any other state is left alone.
            if (player != null && player.getState() == PlaybackState.PAUSED) {
                player.resume();
            }
        }
    };
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Also requires a view, so a message handled once the view is gone neither touches the
            // spinner nor starts playback.
            if (msg.what == MSG_CONTENT_READY && getView() != null) {
                spinner.setVisibility(View.GONE);
                startPlayback();
            }
        }
    };

    /**
     * Sent with each page request and added to every logged item event.
     */
    private String channelType;
    /**
     * Null before the first page and after a page with no next cursor; hasMoreItems reads it, and
     * loadMore sends it as the max id.
     */
    private String nextMaxId;
    /**
     * True from loadMore until the request's onFinish.
     */
    private boolean loading;
    /**
     * Set by onFail and cleared when the next loadMore starts.
     */
    private boolean failed;
    private ProgressBar spinner;
    private TextView titleView;
    /**
     * The page the player was last started on; -1 until the first start. onPageSettled compares it
     * with the target page.
     */
    private int playingPosition = -1;
    private boolean chromeVisible = true;
    /**
     * The running title fade; finishToggle sets it back to null.
     */
    private ObjectAnimator chromeAnimator;

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public String getSessionId() {
        return this.analyticsSession;
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.userSession = UserSessionManager.instance.getSession(args.getString("AuthHelper.USER_ID"));
        this.session = this.userSession;
        // The event id is the cache key, a request parameter and a logging extra.
        this.analyticsContext = args.getString("event_id");
        this.channelType = args.getString("channel_type");
        this.analyticsModule = args.getString("source_module");
        this.analyticsSession = UUID.randomUUID().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        // Lets requestFocus in onViewCreated give the root focus, so the coordinator set as its
        // key listener gets key presses.
        root.setFocusableInTouchMode(true);
        this.scrollListView = new SingleScrollListView(context);
        this.scrollListView.setId(android.R.id.list);
        // Pages sit edge to edge with no divider.
        this.scrollListView.setDivider(null);
        root.addView(this.scrollListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.titleView = new TextView(context);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setPadding(32, 32, 32, 32);
        this.titleView.setOnClickListener(new ScrollToTopClickListener(this));
        root.addView(this.titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        this.spinner = new ProgressBar(context);
        // Centered and visible until the first page with items arrives.
        root.addView(this.spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.volumeIndicator = new VolumeIndicator(context);
        // Starts hidden; VolumeIndicator.update shows it.
        root.addView(this.volumeIndicator.bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.coordinator = new AudioVideoCoordinator(this, this, null, this.userSession, new PlaybackAnalytics(MODULE_NAME));
        this.coordinator.adapter = this;
        ((List) this.coordinator.audioViewerList).add(this);
        // Reuses a player the coordinator already holds; otherwise creates one and runs the
        // coordinator's setup on it.
        if (this.coordinator.player == null) {
            this.coordinator.player = new VideoPlayer(getContext(), this.coordinator, this.userSession);
            AudioVideoCoordinator.setupPlayer(this.coordinator);
        }
        // Kept here so startPlayback, onDismiss and onDestroyView reach the coordinator's player
        // directly.
        this.player = this.coordinator.player;
        view.setOnKeyListener(this.coordinator);
        view.requestFocus();

        this.scrollController = new ScrollController();
        // When a scroll animation ends, onPageSettled decides whether the playing video must
        // change.
        this.scrollController.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onPageSettled();
            }
        });
        this.scrollListView.setScroller(this.scrollController);
        this.scrollListView.setSwipeListener(this);
        this.adapter = new ExploreRowAdapter(getContext(), this.userSession, new VisibleMediaFilter(this), this.coordinator,
                this.scrollController, this, this, PreviewStyle.DEFAULT, this, CommentRenderCache.getInstance(this.userSession));
        // The same adapter object under a second name.
        this.gridAdapter = this.adapter;
        this.scrollListView.setAdapter(this.adapter);
        // Pages that leave the screen stop hearing the list's scroll, animation and page calls.
        ViewRecyclingScrollListener recycler = new ViewRecyclingScrollListener(this, this.adapter);
        registerLifecycleListener(recycler);
        this.scrollListView.setOnScrollListener(recycler);

        // The cache is keyed by the event id.
        ExploreChannelRequest cached = ExploreChannelCache.instance.cache.get(this.analyticsContext);
        // Shows the cached page only when the caller asked for it and a cached section exists. Its
        // cursor becomes nextMaxId, so a later loadMore continues after the cached page.
        if (getArguments().getBoolean("append_first_page") && cached != null && cached.section != null) {
            onPageLoaded(cached.section);
        }
        // request_first_page defaults to true. With it false, a request is made only when nothing
        // was shown. For example, with a cached page of items no request is made at open; with an
        // empty cache loadMore runs.
        if (getArguments().getBoolean("request_first_page", true) || this.adapter.getCount() == 0) {
            loadMore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video when the fragment pauses; onResume starts it again.
        this.coordinator.pauseWithReason("fragment_paused", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only if some page has been loaded.
        if (this.adapter.hasItems) {
            startPlayback();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending MSG_CONTENT_READY so playback cannot start once the view is torn down.
        this.handler.removeCallbacksAndMessages(null);
        // Hides the volume bar at once instead of waiting for its timer.
        this.volumeIndicator.hide.run();
        if (this.player != null) {
            this.player.release();
        }
        // Dismisses an open options dialog along with the view.
        if (this.optionsMenu != null && this.optionsMenu.dialog != null) {
            this.optionsMenu.dialog.dismiss();
        }
    }

    // LoadMoreController: the channel's pages, one request at a time.

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean isFailed() {
        return this.failed;
    }

    @Override
    public boolean hasMoreItems() {
        return this.nextMaxId != null;
    }

    @Override
    public boolean hasItems() {
        return this.adapter != null && this.adapter.hasItems;
    }

    @Override
    public String getCursor() {
        return this.nextMaxId;
    }

    @Override
    public void loadMore() {
        // A call made while a request is running is ignored, not queued.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // Cleared here so isFailed reports false while a retry runs.
        this.failed = false;
        // The max id is nextMaxId, null on the first request; pages continue from the last stored
        // cursor.
        ApiRequest<ExploreMediaSection> request = new ExploreChannelRequestBuilder(this.userSession, this.analyticsContext,
                this.channelType, this.analyticsModule).setMaxId(this.nextMaxId).build();
        request.callback = new ApiCallback<ExploreMediaSection>() {
            @Override
            public void onSuccess(ExploreMediaSection section) {
                onPageLoaded(section);
            }

            @Override
            public void onFail(ApiError<ExploreMediaSection> error) {
                // nextMaxId is left unchanged, so the next loadMore asks for the same page again.
                failed = true;
            }

            @Override
            public void onFinish() {
                // Clears the in-flight flag and refreshes the adapter's items, if an adapter
                // exists.
                loading = false;
                if (adapter != null) {
                    ExploreRowAdapter.refreshItems(adapter);
                }
            }
        };
        schedule(request);
    }

    private void onPageLoaded(ExploreMediaSection section) {
        // Replaced even with null, which makes hasMoreItems false and ends paging.
        this.nextMaxId = section.nextCursor;
        // A page without a title keeps the title already shown.
        if (section.title != null) {
            this.titleView.setText(section.title);
        }
        // Read before setItems, so the check below sees the change from empty to non-empty.
        boolean first = !this.adapter.hasItems;
        if (section.items != null) {
            this.adapter.setItems(section.items);
        }
        // Only the first page that brings items posts the ready message. For example, an empty
        // first page posts nothing, and the next page with items posts it once.
        if (first && this.adapter.hasItems) {
            this.handler.sendEmptyMessage(MSG_CONTENT_READY);
        }
    }

    // Playback of the page in the center.

    /** Plays the video of the centered page, if it is a video whose row is on screen. */
    public final void startPlayback() {
        // Both are null before onViewCreated, so earlier calls do nothing.
        if (this.scrollController == null || this.player == null) {
            return;
        }
        // The page the scroll controller settles on, which is the centered page.
        int position = this.scrollController.targetPosition;
        // Stops for a position past the adapter's end or a row that is not a FeedItem.
        if (position >= this.adapter.getCount() || !(this.adapter.getItem(position) instanceof FeedItem)) {
            return;
        }
        FeedItem item = (FeedItem) this.adapter.getItem(position);
        ImmersiveViewer viewer = findViewer(position);
        // Images, and rows without a viewer on screen, start nothing.
        if (item.mediaType != MediaType.VIDEO || viewer == null) {
            return;
        }
        PlaybackItem playbackItem = new PlaybackItem(null, item, position, this);
        playbackItem.viewer = viewer;
        // Recorded on the coordinator so onPageSettled can tell that something is playing.
        this.coordinator.currentItem = playbackItem;
        this.playingPosition = position;
        // Plays muted when the coordinator disallows audio, starting at offset 0 and drawing into
        // the viewer's frame.
        this.player.play(item.id, item.getVideoSource(), !this.coordinator.isAudioAllowed(), viewer.frame, playbackItem, 0, null, MODULE_NAME);
    }

    /** The player went idle: the centered page's video, if any, starts. */
    public final void playPendingVideo() {
        startPlayback();
    }

    private void onPageSettled() {
        PlaybackItem current = this.coordinator.currentItem;
        // Switches only when nothing is current or the settled page differs from the playing one.
        // For example, playing page 3 and settling on 3 changes nothing; settling on 4 pauses with
        // reason "swipe" and then starts page 4.
        if (current == null || this.playingPosition != this.scrollController.targetPosition) {
            if (current != null) {
                this.coordinator.pauseWithReason("swipe", true);
            }
            startPlayback();
        }
    }

    private ImmersiveViewer findViewer(int position) {
        // The child index is the adapter position minus the first visible position; a row off
        // screen gives null.
        View row = this.scrollListView.getChildAt(position - this.scrollListView.getFirstVisiblePosition());
        // The page's viewer is kept as the row view's tag.
        return row != null && row.getTag() instanceof ImmersiveViewer ? (ImmersiveViewer) row.getTag() : null;
    }

    /** A video ended: the viewer moves on to the next page. */
    public static void handleVideoCompleted(ExploreFragment fragment) {
        // Advances only when the list exists and the user is not interacting with it, passing
        // 8000.0f to nudgeNext.
        if (fragment.scrollListView != null && !SingleScrollListView.isUserInteracting(fragment.scrollListView)) {
            fragment.scrollListView.nudgeNext(8000.0f);
        }
    }

    /** Shows or hides the title bar over the pages. */
    public final void toggleChrome() {
        if (this.chromeAnimator != null) {
            // Stops a fade still running before starting the opposite one.
            this.chromeAnimator.cancel();
        }
        this.chromeVisible = !this.chromeVisible;
        // Made visible first, so a bar that finishToggle set to GONE can fade back in.
        this.titleView.setVisibility(View.VISIBLE);
        this.chromeAnimator = ObjectAnimator.ofFloat(this.titleView, View.ALPHA, this.chromeVisible ? 1.0f : 0.0f);
        this.chromeAnimator.addListener(new ToggleAnimationListener(this));
        this.chromeAnimator.start();
    }

    /** The title bar's fade ended: a hidden bar leaves the layout, so it takes no taps. */
    public static void finishToggle(ExploreFragment fragment) {
        // Once the fade finishes, a bar faded out becomes GONE.
        fragment.titleView.setVisibility(fragment.chromeVisible ? View.VISIBLE : View.GONE);
        fragment.chromeAnimator = null;
    }

    // Items hidden from the viewer (reported or "not interested").

    public final void hideItem(FeedItem item) {
        // The mark stays in itemStates; refreshing the adapter rebuilds the rows with it.
        this.itemStates.getItemState(item).hidden = true;
        ExploreRowAdapter.refreshItems(this.adapter);
    }

    /** Flips the item between saved and not saved. */
    public static void handleSaveTap(ExploreFragment fragment, FeedItem item, int position) {
        // SAVED becomes NOT_SAVED, and any other state becomes SAVED.
        SaveState state = item.saveState == SaveState.SAVED ? SaveState.NOT_SAVED : SaveState.SAVED;
        // The press depth comes from the section the adapter holds the item in.
        CollectionApi.saveMedia(item, position, fragment.adapter.getSection(item).pressDepth, state, fragment,
                fragment.getActivity(), fragment.userSession, fragment, fragment.getContext());
        // Logged as "save" or "unsave" according to the new state.
        logItemEvent(fragment, item, state == SaveState.SAVED ? "save" : "unsave");
    }

    // Logging.

    /** The extras every action of the viewer is logged with. */
    public static Map<String, String> getLoggingExtras(ExploreFragment fragment, FeedItem item) {
        // A new map on each call, filled from the fragment's fields and the item's media type.
        Map<String, String> extras = new HashMap<>();
        extras.put("event_id", fragment.analyticsContext);
        extras.put("channel_type", fragment.channelType);
        extras.put("source_module", fragment.analyticsModule);
        extras.put("session_id", fragment.analyticsSession);
        extras.put("m_t", String.valueOf(item.mediaType));
        return extras;
    }

    public static void logItemEvent(ExploreFragment fragment, FeedItem item, String event) {
        // Puts the event name and media id first, then the shared extras.
        AnalyticsEvent analyticsEvent = AnalyticsEvent.create("explore_event_viewer_item", fragment)
                .putString("event", event)
                .putString("m_pk", item.id);
        for (Map.Entry<String, String> extra : getLoggingExtras(fragment, item).entrySet()) {
            analyticsEvent.putString(extra.getKey(), extra.getValue());
        }
        analyticsEvent.log();
    }

    public static void logTap(ExploreFragment fragment, FeedItem item, String event) {
        logItemEvent(fragment, item, event);
    }

    /** The viewer's own hidden-item marks, by media id. */
    public static final class ItemStates {
        private final Map<String, ItemState> states = new HashMap<>();

        public ItemState getItemState(FeedItem item) {
            // Creates the state the first time an id is asked for, so later calls with the same id
            // get the same object.
            ItemState state = this.states.get(item.id);
            if (state == null) {
                state = new ItemState();
                this.states.put(item.id, state);
            }
            return state;
        }
    }

    public static final class ItemState {
        public boolean hidden;
    }

    /** A bar at the bottom that shows the music volume for a moment after a volume key. */
    public static final class VolumeIndicator {
        public final ProgressBar bar;
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                bar.setVisibility(View.GONE);
            }
        };

        VolumeIndicator(Context context) {
            // A horizontal bar that starts hidden.
            this.bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            this.bar.setVisibility(View.GONE);
        }

        public void update(int volume, int maxVolume) {
            this.bar.setMax(maxVolume);
            this.bar.setProgress(volume);
            this.bar.setVisibility(View.VISIBLE);
            // Restarts the 1500 ms timer, so repeated keys keep the bar up. For example, keys at 0
            // ms and 1000 ms hide it at 2500 ms.
            this.bar.removeCallbacks(this.hide);
            this.bar.postDelayed(this.hide, 1500);
        }
    }
}
