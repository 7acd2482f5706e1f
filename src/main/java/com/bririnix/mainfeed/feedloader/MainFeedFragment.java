/*
 * Drives the home feed list. onCreate builds the adapter, the loader, the stories tray presenter
 * and many helpers, and wires them into the fragment's lifecycle listeners and into one composite
 * scroll listener. onViewCreated and onDestroyView register and unregister event-bus, Direct, Live
 * and scroll listeners in matching pairs. The list reports scrolling to this fragment, which
 * passes each event on through the composite listener unless the adapter is still loading. Feed
 * fetches come from pull-to-refresh, back press, warm start after foregrounding and a pending
 * reason replayed on resume, and each one is skipped while UploadGate blocks fetching. Fetch
 * failures, megaphone actions, action-bar setup and the Facebook token sync are handled here as
 * well.
 */
package com.bririnix.mainfeed.feedloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.GB;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.mainfeed.controller.MainFeedPerfLogger;
import com.bririnix.mainfeed.reeltray.ReelTrayPresenter;
import com.bririnix.mainfeed.fetch.FetchReason;
import com.bririnix.megaphone.ReminderSource;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.modal.ModalActivity;
import com.bririnix.pendingmedia.service.PendingMediaService;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.video.live.guest.LiveController;
import com.dalnera.base.fragment.ScrollableToTop;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.StickyHeaderListView;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.swipenavigation.SwipeNavigationListener;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.ListViewUtil;
import com.dalnera.util.startup.StartupManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The home feed.
 */
public final class MainFeedFragment extends com.dalnera.base.fragment.BaseListFragment
        implements AbsListView.OnScrollListener, com.facebook.x.a.a.b.d, com.dalnera.actionbar.ActionBarConfigurer,
        ScrollableToTop, com.dalnera.base.scroll.ScrollControllerProvider, com.dalnera.common.appstate.background.AppStateListener,
        com.dalnera.common.nav.NavigationTracked, com.bririnix.direct.core.DirectMessageCallback,
        com.bririnix.feed.prefetch.ScrollSource, com.bririnix.feed.scroll.ScrollStateProvider, com.bririnix.feed.sponsored.model.SponsoredInfo,
        com.bririnix.login.state.LoginReadiness, com.bririnix.megaphone.MegaphoneDelegate, SwipeNavigationListener,
        com.dalnera.util.tracking.AnalyticsTracker, com.bririnix.video.live.guest.StatusListener, com.bririnix.feed.peek.PeekCallback {

    /**
     * Logging tag, used when the pull-to-refresh color cannot be read from the theme in
     * onViewCreated.
     */
    public static final Class<?> TAG = MainFeedFragment.class;
    /**
     * 43,200,000 ms is 12 hours.
     */
    public static final Long REFRESH_INTERVAL_MS = 43200000L;
    public static final Random random = new Random();

    /**
     * Cached in a static field by the first call to updateBarVisibility and then shared by all
     * instances for the life of the process; null means the screen width has not been measured
     * yet.
     */
    private static Boolean isSmallScreen;

    /**
     * Static, so a request made through markPendingRefresh is consumed by whichever instance
     * resumes next; onResume clears it and posts a scroll to the top.
     */
    public static boolean pendingRefresh;

    public com.bririnix.feed.peek.FeedComponent feedCoordinator;
    public com.dalnera.deeplink.MegaphoneActionListener megaphoneController;
    public FeedLoader feedFetchHelper;
    public FeedCallbackDelegate feedBinder;
    public FeedHeaderView feedHeaderView;
    public com.dalnera.share.facebook.FacebookShareManager facebookShareManager;
    public StickyHeaderListView stickyHeaderList;
    public UserSession userSession;
    public ReelTrayPresenter storiesTrayController;
    /**
     * Boxed flag; the failure path sets it to false once a fetch attempt ends.
     */
    public Boolean feedLoading;
    public MainFeedAdapter feedAdapter;
    public MainFeedPerfLogger feedTracker;
    public com.bririnix.feed.listener.FeedVisibilityHelper feedVisibilityHelper;
    /**
     * The four ScrollStateTracker fields are built in onCreate. This one wraps
     * promotionSectionDelegate, and the other three each get their own TooltipStore for the
     * session.
     */
    public com.bririnix.feed.ui.scroll.ScrollStateTracker promotionSectionAdapter;
    com.bririnix.feed.ui.scroll.ScrollStateTracker feedSectionAdapter;
    private com.bririnix.feed.ui.scroll.ScrollStateTracker storiesSectionAdapter;
    public com.bririnix.feed.ui.scroll.ScrollStateTracker suggestionSectionAdapter;
    public com.bririnix.feed.prefetch.MediaPrefetcher feedInteractionController;
    public com.bririnix.perf.FetchTracker warmStartTracker;
    public com.bririnix.feed.survey.FeedSurveyController surveyController;
    public FeedBanner feedBanner;
    public FeedItemBinder itemBinder;

    /**
     * Pixel offset handed to actionBarScrollController. It starts as the action bar height, and
     * configureActionBar adds the zero-rating banner height while that banner is shown.
     */
    public int headerOffset;
    /**
     * Keeps feedCoordinator.startTracking and stopTracking paired, so repeated attach or detach
     * calls from onResume, onPause and swipe changes do not repeat them.
     */
    private boolean listenersAttached;
    public boolean storiesTrayEnabled;
    /**
     * When true, onScroll times every forwarded event into the main_feed_fragment_onscroll_timing
     * histogram.
     */
    private boolean timingEnabled;
    public boolean reelsTrayEnabled;
    public boolean inFeedTrayEnabled;
    /**
     * Read from the backPressScrollEnabled experiment. It gates back-press scroll-to-top and
     * whether the navigation event listener is registered and later unregistered.
     */
    private boolean pullToRefreshEnabled;
    /**
     * When set, a back press that scrolls to the top also starts a BACK_TO_REFRESH fetch and shows
     * the refresh spinner.
     */
    private boolean backToRefreshEnabled;
    /**
     * Set by every pullToRefresh that gets past the in-flight check.
     */
    public boolean manualRefreshRequested;
    /**
     * When true, the next onBackPressed skips the scroll-to-top step; onBackPressed sets it back
     * to false on every call.
     */
    public boolean backPressedHandled = false;
    public boolean feedBadgingEnabled;
    public boolean prefetchControllerEnabled;
    /**
     * Gates warm-start feed fetches in refreshIfStale; on a fetch failure it decides whether the
     * realtime client and inbox sync are started anyway.
     */
    public boolean hasLoadedFeed;
    /**
     * Adds one row to getHeaderItemCount when true.
     */
    public boolean headerItemVisible;
    /**
     * True only when the reelsRefreshTrigger experiment reads "scroll_idle"; each idle scroll
     * state then refreshes the adapter's reels presenter.
     */
    private boolean scrollIdleRefresh;
    /** The feed is the screen a cold start opened (its first image is loaded at once). */
    public boolean hasDirectEntry;
    /**
     * Set when refreshIfStale runs while the fragment is not added. onAttach replays the refresh,
     * but only under the useAppStateListener experiment.
     */
    boolean resumeRefreshPending;
    /**
     * Last scroll state passed to the composite listener. It is not updated while the adapter is
     * loading, so getScrollState can lag behind the list.
     */
    private int scrollState;

    /**
     * A Handler built with the no-argument constructor is bound to the Looper of the constructing
     * thread. onDestroy clears every message posted to it.
     */
    public Handler mainHandler = new Handler();
    /**
     * onDestroy unregisters this from the FacebookTokenEvent bus only when it has been set.
     */
    public com.dalnera.common.eventbus.EventListener<com.bririnix.token.FacebookTokenEvent> firstPartyTokenListener;
    /** Waits for the account load that FacebookTokenCallback started, then connects its token. */
    ConnectTokenListener tokenListener;
    /**
     * Created and registered in onCreate only when pullToRefreshEnabled is true; onDestroy checks
     * the same flag before unregistering.
     */
    private com.dalnera.common.eventbus.EventListener<com.dalnera.analytics.event.NavigationEvent> navigationEventListener;

    /**
     * A fresh random id per fragment instance, attached to the viewport events written in onPause
     * and onResume.
     */
    public String sessionId = UUID.randomUUID().toString();
    /**
     * NONE means nothing is pending. A fetch failure sets BRAND_POLICY_VIOLATION and
     * refreshIfStale sets WARM_START_ON_SCREEN; onResume fetches with the stored reason and resets
     * it to NONE.
     */
    public FetchReason pendingRefreshReason = FetchReason.NONE;

    /**
     * Set in configureActionBar and cleared in onDestroyView. Unread-count changes update the
     * badge only while it is set.
     */
    private View inboxButtonView;

    /**
     * Exists only while the free-data banner gate is on. It sits in the scroll listener list and
     * its autoplay listener is on the bus, so every removal path undoes both.
     */
    private com.bririnix.zerorating.banner.VideoSettingBannerHolder zeroRatingBanner;

    /**
     * Fans out each list scroll event to the registered helpers. Items added in onCreate stay for
     * the fragment's lifetime; those added in onViewCreated or configureActionBar are removed in
     * onDestroyView.
     */
    private final CompositeScrollListener scrollListenerList = new CompositeScrollListener();
    /**
     * Attached to the activity in onStart and detached in onStop; viewportTracker joins and leaves
     * its listeners in attachViewTracker and detachViewTracker.
     */
    private final com.dalnera.common.ui.widget.visibility.ViewVisibilityTracker viewVisibilityTracker =
            new com.dalnera.common.ui.widget.visibility.ViewVisibilityTracker();
    public final com.bririnix.feed.ui.section.PromotionSectionDelegate promotionSectionDelegate =
            new com.bririnix.feed.ui.section.PromotionSectionDelegate();

    /**
     * Created lazily by the first successful result for request code 2, then reused.
     */
    private com.dalnera.creation.capture.helper.CaptureHelper captureHelper;

    /**
     * Its resumed flag is true from onCreate and onResume until onPause; refreshIfStale asks it
     * whether the feed is on screen.
     */
    private final com.dalnera.analytics.session.AnalyticsSession analyticsSession =
            new com.dalnera.analytics.session.AnalyticsSession();
    /**
     * Built and registered in onAttach, unregistered in onDetach.
     */
    private com.dalnera.common.broadcast.BroadcastRegistration broadcastRegistration;
    /**
     * Built on first use by getSharingController; read it only through that method, because it is
     * null until then.
     */
    private com.bririnix.megaphone.MegaphoneController sharingController;
    private com.facebook.x.a.a.b.e zeroRatingController;
    /**
     * Created in onCreate, bound to the list in onViewCreated, unbound in onPause and rebound in
     * configureActionBar. updateBarVisibility turns its enabled flag on and off, and
     * SessionStateHolder keeps a weak reference to it.
     */
    RefreshOverscrollHelper actionBarScrollController;
    private com.bririnix.watchandmore.fragment.WatchAndMoreController watchAndMoreController;
    private com.bririnix.reels.ads.ReelTrayController reelsTrayController;
    private com.bririnix.feed.viewpoint.tracker.ViewportTracker viewportTracker;
    private com.bririnix.mainfeed.tooltip.FeedTooltipController tooltipController;
    /**
     * Built in onCreate and registered as a lifecycle listener there, but added to the scroll
     * listener list per view, in onViewCreated, and removed in onDestroyView.
     */
    com.bririnix.feed.prefetch.MediaPrefetcher feedPrefetchHelper;
    /**
     * Polling starts in onResume and stops in onPause; onDestroy unregisters the service.
     */
    private PendingMediaService pendingMediaPoller;
    /**
     * Set to the default logger in onCreate; each created view registers with it under "feed_"
     * plus the module name.
     */
    public com.dalnera.ui.perf.ScrollPerfLogger scrollHelper;
    /**
     * Passed to the loader and to feedBinder; it receives scroll events itself only under the
     * scrollObserverEnabled experiment.
     */
    private ScrollTrackingListener scrollObserver;
    /** The feed's video autoplay, stopped while a screen opened from the feed covers it. */
    private com.bririnix.feed.autoplay.VideoAutoplayController videoAutoplay;
    /**
     * Either a sponsored impression binder or a no-op binder, chosen in onCreate by the
     * stickyHeaderLoggingEnabled experiment; onCreateView reads its log point.
     */
    private com.bririnix.mainfeed.impression.ImpressionBinder stickyHeaderLogger;

    private final com.dalnera.common.eventbus.EventListener<com.dalnera.user.account.UserUpdateEvent> userChangeListener =
            new UserUpdateListener(this);
    private final com.dalnera.common.eventbus.EventListener<com.dalnera.creation.capture.quickcapture.event.QuickCaptureEvent> quickCaptureListener =
            new QuickCaptureEventListener(this);
    public final com.bririnix.feed.listener.FeedViewObserver feedViewObserver =
            new com.bririnix.feed.listener.FeedViewObserver(new FeedViewCallback(this));
    /**
     * Refreshes the feed's rows once media changes of feed items settle; a finished load drops a
     * refresh still pending.
     */
    public final com.bririnix.feed.prefetch.PrefetchEventListener feedPaginationHelper =
            new com.bririnix.feed.prefetch.PrefetchEventListener(new FeedItemFilter(this));
    private final com.dalnera.common.eventbus.EventListener<com.bririnix.feed.suggestion.SuggestionEvent> suggestionEventListener =
            new SuggestionEventListener(this);
    private final com.dalnera.common.eventbus.EventListener<com.bririnix.feed.items.MediaEvent> mediaEventListener =
            new MediaEventListener(this);
    private final com.dalnera.common.eventbus.EventListener<com.bririnix.megaphone.model.MegaphoneUpdateEvent> megaphoneUpdateListener =
            new MegaphoneUpdateListener(this);
    private final com.dalnera.common.eventbus.EventListener<com.bririnix.login.events.LoginEvent> loginEventListener =
            new LoginEventListener(this);
    private final com.dalnera.common.events.EventReceiver<com.bririnix.feed.sponsored.cta.SponsoredBinding> sponsoredEventListener =
            new LaunchButtonNuxListener(this);
    private final com.dalnera.common.eventbus.EventListener<com.bririnix.appevent.AppEvent> appEventListener =
            new AppEventListener(this);
    /** Drop the confirm-phone / confirm-email megaphone once the number or address changes. */
    private final com.dalnera.common.events.EventReceiver phoneCliffListener = new ConfirmPhoneCliffListener(this);
    private final com.dalnera.common.events.EventReceiver emailCliffListener = new ConfirmEmailCliffListener(this);
    final com.bririnix.mainfeed.adapter.FeedSnapshotListener feedSnapshotListener =
            new com.bririnix.mainfeed.adapter.FeedSnapshotListener();
    private final com.dalnera.common.api.base.ApiCallback<com.dalnera.share.facebook.ConnectedFbidResponse> facebookConnectListener =
            new FacebookConnectCallback(this);

    /**
     * While the adapter reports isLoading, scroll events are dropped until the list has been laid
     * out. The first event after layout clears isLoading and is forwarded, and later events pass
     * straight through. For example, two scrolls before layout reach no listener, and the third,
     * after layout, reaches all of them.
     */
    private void forwardScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isListLoading = this.feedAdapter.isLoading;

        if (isListLoading == false) {
            this.scrollListenerList.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        } else if (ListViewUtil.isLaidOut(listView) == true) {
            this.feedAdapter.isLoading = false;
            this.scrollListenerList.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** The feed loader's name for {@link #onFeedFetchFailed}. */
    public final void onFetchFailed(com.dalnera.common.api.base.ApiError<com.bririnix.feed.api.response.FeedResponse> response) {
        onFeedFetchFailed(response);
    }

    /** FeedLoadCallback's name for {@link #onFeedFetchFailed}. */
    public final void onFailure(com.dalnera.common.api.base.ApiError<com.bririnix.feed.api.response.FeedResponse> response) {
        onFeedFetchFailed(response);
    }

    /** FeedLoadCallback's name for {@link #logMegaphoneSeen}: the response's megaphone is about to show. */
    static void applyFeedResponse(MainFeedFragment fragment, com.bririnix.feed.api.response.FeedResponse response) {
        logMegaphoneSeen(fragment, response);
    }

    /**
     * Every failure first stops the perf logger's loading state and ends with the same teardown of
     * loading flags. In between, at most one user-facing reaction is chosen: a security toast,
     * nothing for a rate limit, a branded-content modal, or a "could not refresh" toast.
     */
    public final void onFeedFetchFailed(
            com.dalnera.common.api.base.ApiError<com.bririnix.feed.api.response.FeedResponse> response) {
        this.feedTracker.setLoading(false);
        // The null check on response.error means a failure without an exception is never treated
        // as a security error.
        boolean securityError = response.error != null && response.error.getCause() instanceof SecurityException;
        com.dalnera.api.response.ActivityFeedResponse errorBody = response.body;
        // HTTP 429 in the response body counts as rate limiting, and no message is shown for it.
        boolean rateLimited = errorBody != null && errorBody.mStatusCode == 429;
        if (securityError) {
            if (isVisible()) {
                Toast.makeText(getActivity(), com.bririnix.android.R.string.security_exception, Toast.LENGTH_SHORT).show();
            }
        } else if (!rateLimited) {
            // A response body with any error type other than the branded-content one falls through
            // with no message.
            if (response.body != null) {
                if ("branded_content_policy_violated".equals(response.body.errorType)) {
                    // Storing the reason makes the next onResume refetch with
                    // BRAND_POLICY_VIOLATION, while the modal asks the user to review the
                    // violation.
                    this.pendingRefreshReason = FetchReason.BRAND_POLICY_VIOLATION;
                    Bundle bundle = new Bundle();
                    bundle.putString("AuthHelper.USER_ID", this.userSession.userId);
                    new com.bririnix.modal.ModalLauncher(ModalActivity.class, "branded_content_violation_alert", bundle,
                            getActivity(), this.userSession.userId).launch(getContext());
                }
            } else if (isVisible() && !com.bririnix.network.NetworkStatus.getInstance().isOffline()) {
                Toast.makeText(getActivity(), com.bririnix.android.R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
            }
        }
        // If the feed has never loaded, the realtime client is obtained and the inbox is synced on
        // failure too, unless the skipRealtimeOnFeedError experiment is on.
        if (!this.hasLoadedFeed && !AccessExperiments.skipRealtimeOnFeedError.get().booleanValue()) {
            RealtimeClientManager.getInstance(this.userSession);
            DirectManager.instance.syncInbox(this.userSession);
        }
        // This teardown runs for every kind of error, so the adapter, the warm-start tracker and
        // the StartupManager always leave the loading state.
        this.feedAdapter.onFetchFinished();
        this.feedLoading = false;
        this.warmStartTracker.setFetching(false);
        StartupManager.get(getContext(), this.userSession).setFeedLoading(false);
    }

    /**
     * The response's raw megaphone goes through MegaphoneFactory; a SEEN reminder event is logged
     * only when the result is non-null and has content. The lazily built sharing controller is
     * used only for its session.
     */
    public static void logMegaphoneSeen(MainFeedFragment fragment, com.bririnix.feed.api.response.FeedResponse response) {
        PagingInfo megaphone = com.bririnix.megaphone.MegaphoneFactory.create(fragment.getContext(), response.megaphone);
        if (megaphone != null && megaphone.content != null) {
            com.bririnix.megaphone.MegaphoneController controller = fragment.getSharingController();
            com.bririnix.megaphone.ReminderLogger.log(controller.userSession, megaphone,
                    com.bririnix.megaphone.ReminderEvent.SEEN, ReminderSource.MAIN_FEED);
        }
    }

    /**
     * Branches on the Facebook user id held by FacebookTokenStore. If it equals fbid, a match is
     * logged and a signed POST to fb/convert_big_blue_token/ is scheduled with the fbid, the
     * stored token and the device id. If it is a different non-null id, a mismatch is logged. If
     * it is null, a no-token event is logged. For example, a stored id "42" with fbid "42" sends
     * the request, while "7" against "42" only logs.
     */
    static void convertFirstPartyToken(MainFeedFragment fragment, String fbid) {
        com.bririnix.token.FacebookTokenStore tokenStore = com.bririnix.token.FacebookTokenStore.getInstance();
        if (tokenStore.getUserId() != null && com.bririnix.token.FacebookTokenStore.getInstance().getUserId().equals(fbid)) {
            AnalyticsEvent event = AnalyticsEvent.obtain("ig_fbconnected_backend_matches_first_party_token", fragment);
            AnalyticsLogger.getInstance().logEvent(event);
            com.dalnera.common.network.api.ApiRequest request = new com.dalnera.common.network.api.ApiRequest<>(fragment.userSession);
            request.method = com.dalnera.common.network.http.HttpMethod.POST;
            request.path = "fb/convert_big_blue_token/";
            request.params.add("fbid", fbid);
            String token = com.bririnix.token.FacebookTokenStore.getInstance().getToken();
            request.params.add("big_blue_token", token);
            String deviceId = com.dalnera.common.identity.device.DeviceIdProvider.getDeviceId(fragment.getContext());
            request.params.add("device_id", deviceId);
            request.responseHandler = new com.dalnera.common.network.http.JsonResponseHandler<>(com.dalnera.share.facebook.ConvertTokenResponse.class);
            request.signed = true;
            BigBlueTokenCallback callback = new BigBlueTokenCallback(fragment);
            com.dalnera.common.network.api.ApiRequest task = request.build();
            task.callback = callback;
            // Runs on the background executor; BigBlueTokenCallback receives the response with
            // this fragment.
            com.dalnera.common.task.TaskScheduler.schedule(task, com.dalnera.common.executor.BackgroundExecutor.get());
        } else if (com.bririnix.token.FacebookTokenStore.getInstance().getUserId() != null) {
            AnalyticsEvent event = AnalyticsEvent.obtain("ig_first_party_token_mismatch", fragment);
            AnalyticsLogger.getInstance().logEvent(event);
        } else {
            AnalyticsEvent event = AnalyticsEvent.obtain("ig_fbconnected_backend_no_first_party_token", fragment);
            AnalyticsLogger.getInstance().logEvent(event);
        }
    }

    /**
     * Connects the Facebook token that the API linked to this account (FacebookTokenCallback) to the
     * loaded Facebook account: it becomes the stored session's token. A listener that waited for the
     * account load is dropped, so a later token gets a listener of its own.
     */
    static void access$2100(MainFeedFragment fragment, String token) {
        if (fragment.tokenListener != null) {
            EventBus.instance.unregister(com.bririnix.account.AccountLoadedEvent.class, fragment.tokenListener);
            fragment.tokenListener = null;
        }
        com.dalnera.share.facebook.FacebookSession.storeToken(token,
                com.bririnix.account.AccountManager.getInstance().getCurrentAccount());
    }

    /**
     * Shows the broadcast and scrolls the tray back to its first position. scrollPending is set
     * before the adapter redraws.
     */
    @Override
    public final void onStatus(com.dalnera.model.live.LiveStatus broadcast) {
        // The tray presenter's session is used to open the broadcast, so it has to be created
        // first, which happens in onCreate.
        ReelTrayPresenter trayPresenter = this.storiesTrayController;
        LiveController.instance.showBroadcast(broadcast.broadcastId, trayPresenter.userSession,
                com.bririnix.video.live.controller.LiveEntryPoints.DEFAULT, null, broadcast);
        trayPresenter.recyclerView.scrollToPosition(0);
        trayPresenter.setLoading(false);
        trayPresenter.scrollPending = true;
        com.bririnix.reels.ui.ReelTrayAdapter adapter = trayPresenter.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1309330221);
        adapter.notifyDataSetChanged();
    }

    /**
     * Lazy, one instance per fragment. Every megaphone callback goes through this method, so the
     * controller exists before its first use.
     */
    private com.bririnix.megaphone.MegaphoneController getSharingController() {
        if (this.sharingController == null) {
            this.sharingController = new com.bririnix.megaphone.MegaphoneController(this.userSession, this,
                    this.facebookShareManager, new com.dalnera.share.vkontakte.VkontakteShareHelper(this));
        }

        return this.sharingController;
    }

    /**
     * Has no effect once the view is gone. Otherwise it scrolls the feed list to the top and, if
     * the stories tray has its RecyclerView, moves the tray back to position 0.
     */
    public static void trackFeedImpressions(MainFeedFragment fragment) {
        if (fragment.getView() != null) {
            com.dalnera.base.fragment.ListScrollHelper.scrollToTop(fragment, fragment.getListView(),
                    fragment.analyticsSession);

            if (fragment.storiesTrayController != null) {
                ReelTrayPresenter trayPresenter = fragment.storiesTrayController;
                if (trayPresenter.recyclerView != null) {
                    trayPresenter.recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Decides whether actionBarScrollController is disabled. On a wide screen, test group
     * "control" disables it, and so do the two no-badge groups when Direct has unread threads; for
     * example, "test_with_no_direct_badge" with 3 unread disables it, and with 0 it stays enabled.
     * Screens 320dp wide or less always keep it enabled.
     */
    private void updateBarVisibility() {
        if (isSmallScreen == null) {
            // Measured once from the first caller's context and kept in the static field.
            isSmallScreen = com.dalnera.common.util.DisplayUtil.getScreenWidthDp(getContext()) <= 320;
        }
        boolean shouldHideHeader;
        if (!isSmallScreen) {
            SessionStateHolder experiment = SessionStateHolder.getInstance(this.userSession);
            boolean noBadgeGroup = experiment.testGroup.equals("test_with_no_direct_badge_and_disable_swipe")
                    || experiment.testGroup.equals("test_with_no_direct_badge");
            shouldHideHeader = experiment.testGroup.equals("control")
                    || (noBadgeGroup && DirectManager.instance.getUnreadCount(experiment.session) > 0);
        } else {
            shouldHideHeader = false;
        }

        // Before disabling, the controller is reset and the list asked to relayout, so the list is
        // laid out again after the reset.
        if (shouldHideHeader) {
            this.actionBarScrollController.reset();
            ListView listView = getListViewSafe();
            if (listView != null) {
                listView.requestLayout();
            }
        }

        // The enabled flag is the inverse of shouldHideHeader.
        this.actionBarScrollController.enabled = shouldHideHeader ? false : true;
    }

    /**
     * True only when the swipe position is exactly 0.0; any partial swipe counts as open.
     */
    private boolean isSwipeClosed() {
        float position = ((SwipeNavigationHost) getRootActivity()).getSwipeState().position;
        getRootActivity();
        return position == 0.0F;
    }

    /**
     * The flag stops startTracking from repeating when onResume and swipe changes both attach. The
     * viewport tracker is added to the visibility listeners on every call.
     */
    private void attachViewTracker() {
        if (!this.listenersAttached) {
            this.feedCoordinator.startTracking();
            this.listenersAttached = true;
        }

        this.viewVisibilityTracker.listeners.add(this.viewportTracker);
    }

    /**
     * Besides stopping tracking, it hides the soft keyboard from the fragment's view and clears
     * focus in the activity, so no input remains active while the feed is covered.
     */
    private void detachViewTracker() {
        if (this.listenersAttached) {
            this.feedCoordinator.stopTracking();
            this.listenersAttached = false;
        }

        this.viewVisibilityTracker.listeners.remove(this.viewportTracker);
        if (this.getView() != null) {
            com.dalnera.common.util.DisplayUtil.hideKeyboard(this.getView());
        }
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            getActivity().getCurrentFocus().clearFocus();
        }
    }

    /**
     * Extra listeners join the composite list, so they get the same filtered events as the
     * built-in helpers, with nothing while the adapter is loading.
     */
    @Override
    public final void addOnScrollListener(AbsListView.OnScrollListener extraListener) {
        this.scrollListenerList.add(extraListener);
    }

    @Override
    public final void removeOnScrollListener(AbsListView.OnScrollListener extraListener) {
        this.scrollListenerList.listeners.remove(extraListener);
    }

    /**
     * Counts feed items in the adapter's model, not list rows, so header rows such as the stories
     * tray do not make the feed count as non-empty.
     */
    static boolean isFeedEmpty(MainFeedFragment fragment) {
        return fragment.feedAdapter.feedItems.items.size() == 0;
    }

    /**
     * Unknown users give false: the follow-status store must know the user, and the status must be
     * NotFollowing or Requested.
     */
    static boolean isUnfollowedUser(MainFeedFragment fragment, com.dalnera.user.account.User user) {
        return com.bririnix.store.FollowStatusStore.getInstance(fragment.userSession).isKnown(user)
                && (user.followStatus == com.dalnera.user.account.FollowStatus.FollowStatusNotFollowing
                || user.followStatus == com.dalnera.user.account.FollowStatus.FollowStatusRequested);
    }

    /**
     * Guarded so a detached fragment or one without a list does nothing.
     */
    @Override
    public final void scrollToTop() {
        if (!isDetached() && getListView() != null) {
            trackFeedImpressions(this);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The scroll controller is bound to the list with the current header offset before the
        // base class sets up the view; configureActionBar rebinds it when the offset changes.
        this.actionBarScrollController.bind(getListViewSafe(), this.feedAdapter, this.headerOffset);
        super.onViewCreated(view, savedInstanceState);
        this.feedCoordinator.onViewCreated(view, savedInstanceState);

        RefreshableListView listView = (RefreshableListView) getListView();
        RefreshClickListener callback = new RefreshClickListener(this);
        GB.BGRowMain(listView);
        // Pull-to-refresh is always on for this list; a pull calls RefreshClickListener.
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = callback;

        // Set up "loading" state if necessary
        ((RefreshableListView) getListView()).setIsLoading(this.feedFetchHelper.isFetching());
        ((RefreshableListView) getListView()).drawRefreshSpinner = false;

        // Set pull-to-refresh background color
        try {
            // The pull-to-refresh background comes from the theme's action bar color. If the
            // attribute is missing, the error is logged and the list keeps its default background.
            int actionBarColor = com.dalnera.ui.theme.ThemeUtils.getColor(getContext().getTheme(),
                    com.bririnix.android.R.attr.defaultActionBarBackground);
            int backgroundColor = GB.UpdateNewsBGMain(getContext(), actionBarColor);
            ((RefreshableListView) getListView()).setPullToRefreshBackgroundColor(backgroundColor);
        } catch (Resources.NotFoundException e) {
            com.facebook.c.a.a.b(TAG, "Error reading attribute color from theme", e);
        }

        // The spinner starts only for a first load with nothing cached: the loader is fetching, it
        // has no cached feed, the experiment is on, and a list exists.
        if (this.feedFetchHelper.isFetching() && !this.feedFetchHelper.hasCachedFeed()
                && AccessExperiments.showLoadingOnViewCreated.get().booleanValue() && getListViewSafe() != null) {
            RefreshableListView refreshable = (RefreshableListView) getListViewSafe();
            refreshable.setIsLoading(true);
            refreshable.startRefresh();
        }

        // Registered under "feed_" plus the module name; onDestroyView unregisters the same view.
        this.scrollHelper.register(this.getView(), "feed_" + getModuleName());
        this.scrollHelper.setMode(this.getView(), com.dalnera.ui.perf.ScrollPerfMode.DEFAULT);

        // Direct unread changes and Live status reach this fragment through these two listeners,
        // which onDestroyView removes again.
        DirectManager.instance.addListener(this.userSession, this);
        LiveController.instance.addListener(this.userSession, this);

        // Each bus registration here has an unregister in onDestroyView, except the feed snapshot
        // listener, which onDestroy unregisters.
        EventBus.instance.register(com.bririnix.feed.suggestion.SuggestionEvent.class, this.suggestionEventListener)
                .register(com.bririnix.feed.items.MediaEvent.class, this.mediaEventListener)
                .register(com.bririnix.megaphone.model.MegaphoneUpdateEvent.class, this.megaphoneUpdateListener)
                .register(com.bririnix.login.events.LoginEvent.class, this.loginEventListener)
                .register(com.dalnera.creation.capture.quickcapture.event.QuickCaptureEvent.class, this.quickCaptureListener)
                .register(com.bririnix.feed.sponsored.cta.SponsoredBinding.class, this.sponsoredEventListener)
                .register(com.bririnix.mainfeed.adapter.FeedSnapshotEvent.class, this.feedSnapshotListener);
        EventBus.instance.register(com.dalnera.model.profile.PhoneChangedEvent.class, this.phoneCliffListener)
                .register(com.dalnera.model.profile.EmailChangedEvent.class, this.emailCliffListener);

        // onDestroyView checks the same config before unregistering, so the pair matches as long
        // as the config does not change in between.
        if (com.bririnix.appevent.AppEventConfig.isEnabled()) {
            EventBus.instance.register(com.bririnix.appevent.AppEvent.class, this.appEventListener);
        }

        // The tooltip controller is built per view, when the gate experiment is off or the user is
        // eligible for the favorites badge. onDestroyView removes it from the scroll list and the
        // lifecycle and sets the field to null.
        if (!AccessExperiments.tooltipGateEnabled.get().booleanValue()
                || com.bririnix.audience.FavoritesBadgeNux.isBadgeNuxEligible(this.userSession)) {
            this.tooltipController = new com.bririnix.mainfeed.tooltip.FeedTooltipController(
                    this.getActivity(),
                    this.getListView(),
                    this.userSession,
                    this.stickyHeaderList
            );
            this.registerLifecycleListener(this.tooltipController);
            this.scrollListenerList.add(this.tooltipController);
        }

        // Added per view and removed in onDestroyView, so a recreated view does not add the
        // prefetcher a second time.
        this.scrollListenerList.add(this.feedPrefetchHelper);

        // Configure feed header view
        if (AccessExperiments.feedListHeaderEnabled.get().booleanValue()) {
            this.feedHeaderView = new FeedHeaderView(this.getActivity(),
                    (ViewGroup) view.findViewById(com.bririnix.android.R.id.feed_list_header),
                    this.feedAdapter);
            this.scrollListenerList.add(this.feedHeaderView);
        }

        // The fragment itself is the list's scroll listener, so every event goes through onScroll
        // or onScrollStateChanged and then the composite list.
        this.getListView().setOnScrollListener(this);

        // The resolved value is not used afterwards.
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(com.bririnix.android.R.attr.tabBarHeight, value, true);
        // The AppStateTracker path is used only under this experiment; onAttach registers the
        // foreground broadcast receiver only when the experiment is off.
        if (AccessExperiments.useAppStateListener.get().booleanValue()) {
            com.dalnera.common.app.state.AppStateTracker.instance.addListener(this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        com.dalnera.common.broadcast.BroadcastRegistrationBuilder builder =
                new com.dalnera.common.broadcast.LocalBroadcastHelper(context).newBuilder()
                        .addReceiver("com.bririnix.android.widget.BROADCAST_FOLLOW_STATUS_CHANGED", new FollowStatusReceiver(this));
        if (!AccessExperiments.useAppStateListener.get().booleanValue()) {
            builder.addReceiver("com.bririnix.android.activity.BROADCAST_APP_FOREGROUND", new ForegroundReceiver(this));
        }

        this.broadcastRegistration = builder.build();
        this.broadcastRegistration.register();
        // Replays a refresh that refreshIfStale deferred because the fragment was not added at
        // that time.
        if (this.resumeRefreshPending && AccessExperiments.useAppStateListener.get().booleanValue()) {
            refreshIfStale(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 587911669);
        super.onCreate(savedInstanceState);
        // The arguments must carry "AuthHelper.USER_ID"; the session is looked up by that id.
        String userId = getArguments().getString("AuthHelper.USER_ID");
        this.userSession = com.dalnera.service.session.UserSessionManager.instance.getSession(userId);
        this.analyticsSession.resumed = true;
        this.feedTracker = new MainFeedPerfLogger(com.dalnera.util.startup.tracking.StartupTracker.getInstance(),
                getModuleName(), new com.bririnix.mainfeed.reeltray.AbandonmentRateStore(this.userSession));
        com.dalnera.util.startup.tracking.StartupTracker.getInstance().addListener(this.feedTracker);
        if (com.bririnix.launcher.config.LauncherConfig.get(this.userSession).connectRealtime) {
            RealtimeClientManager.getInstance(this.userSession);
        }
        this.scrollObserver = new ScrollTrackingListener();
        // Starting value; configureActionBar recomputes it when the zero-rating banner is shown.
        this.headerOffset = getResources()
                .getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        this.warmStartTracker = new com.bririnix.perf.FetchTracker();
        this.scrollIdleRefresh = AccessExperiments.reelsRefreshTrigger.peek().equals("scroll_idle");
        // Any group other than "control" enables the tray, including a null group, because
        // "control".equals(null) is false.
        this.storiesTrayEnabled = !"control".equals(com.dalnera.config.UniverseExperiments.storiesTrayGroup.get());
        this.reelsTrayEnabled = AccessExperiments.reelsTrayEnabled.get().booleanValue();
        this.inFeedTrayEnabled = AccessExperiments.inFeedTrayEnabled.get().booleanValue();
        this.timingEnabled = AccessExperiments.scrollTimingEnabled.get().booleanValue();
        com.dalnera.share.facebook.auth.FacebookAuthHelper facebookAuthHelper =
                new com.dalnera.share.facebook.auth.FacebookAuthHelper(this, com.dalnera.share.facebook.FacebookEntryPoint.DEFAULT);
        this.facebookShareManager = new com.dalnera.share.facebook.FacebookShareManager(this, this, facebookAuthHelper);
        this.feedInteractionController = new com.bririnix.feed.prefetch.MediaPrefetcher(getContext(), this,
                this.userSession, new FeedInteractionCallback(this),
                AccessExperiments.mediaOptimizationEnabled.get().booleanValue());
        com.bririnix.feed.suggestedusers.SuggestedUsersDelegate suggestedUsersDelegate =
                new com.bririnix.feed.suggestedusers.SuggestedUsersDelegate(this.userSession, this, this.getFragmentManager(),
                        com.bririnix.feed.recommendation.FeedController.MAIN_FEED_PYML);
        com.bririnix.feed.ad.SuggestedInvitesState itemMenuDelegate =
                new com.bririnix.feed.ad.SuggestedInvitesState(this.userSession, this, this.getFragmentManager());
        com.bririnix.feed.followsuggest.FollowSuggestionDelegate followSuggestionDelegate =
                new com.bririnix.feed.followsuggest.FollowSuggestionDelegate(this.userSession, this, this.getFragmentManager(),
                        com.bririnix.feed.recommendation.FeedController.MAIN_FEED_AYMF, this.facebookShareManager);
        com.bririnix.hashtag.follow.FollowController hashtagFollowHelper =
                new com.bririnix.hashtag.follow.FollowController(getContext(), getLoaderManager(), this);
        com.bririnix.netego.carousel.CarouselSession hashtagSuggestionDelegate =
                new com.bririnix.netego.carousel.CarouselSession(this.getFragmentManager(), hashtagFollowHelper,
                        com.bririnix.feed.recommendation.FeedController.MAIN_FEED_AYMF, this.userSession, this);
        Context navigationContext = getContext();
        Activity rootActivity = getRootActivity();
        GB.checkVersion(rootActivity);
        com.bririnix.feed.navigation.NavigationDelegate navigationDelegate =
                new com.bririnix.feed.navigation.NavigationDelegate(navigationContext, this, this, this.getFragmentManager(),
                        (com.bririnix.mainactivity.navbadge.MainNavDelegate) rootActivity, com.bririnix.navigation.MainTab.SEARCH.toString());
        com.bririnix.feed.simpleaction.SimpleActionHandler tagDelegate =
                new com.bririnix.feed.simpleaction.SimpleActionHandler(this, this.getFragmentManager(), getContext(), this);
        com.bririnix.feed.survey.SurveyPresenter surveyDelegate =
                new com.bririnix.feed.survey.SurveyPresenter(getContext(), this.userSession, this, this);
        com.dalnera.analytics.logging.AnalyticsLogger impressionLogger =
                new com.dalnera.analytics.logging.AnalyticsLogger(this, false, getContext());
        // The loader is created without a feed model; the adapter is assigned to it after the
        // adapter exists.
        this.feedFetchHelper = new FeedLoader(getContext(), this.userSession, getLoaderManager(),
                this.analyticsSession, this, this.scrollObserver);
        this.feedVisibilityHelper = new com.bririnix.feed.listener.FeedVisibilityHelper(getContext(), this);
        this.megaphoneController = new com.dalnera.deeplink.MegaphoneActionListener(getContext(), getLoaderManager(),
                this.userSession, com.dalnera.deeplink.ImpressionScope.FEED_MEGAPHONE_SURFACE, new MegaphoneCallback(this),
                new com.dalnera.deeplink.handlers.HandlerFactory(this, this.userSession));
        String reelModuleName = getModuleName() + "_" + com.bririnix.reels.model.FeedSource.IN_FEED_TRAY.moduleName;
        this.reelsTrayController = new com.bririnix.reels.ads.ReelTrayController(this.userSession, reelModuleName,
                com.bririnix.reels.model.FeedSource.IN_FEED_TRAY, this, this);
        registerLifecycleListener(this.reelsTrayController);
        this.viewportTracker = new com.bririnix.feed.viewpoint.tracker.ViewportTracker(this);
        com.bririnix.mainfeed.impression.ImpressionBinder headerLogger;
        // Under the experiment the sponsored binder is used; otherwise a no-op binder, so the rest
        // of the code can call it without checks.
        if (AccessExperiments.stickyHeaderLoggingEnabled.get().booleanValue()) {
            com.bririnix.feed.analytics.FeedSource timeSpentTracker =
                    new com.bririnix.feed.analytics.FeedSource(this);
            com.bririnix.mainfeed.impression.SeenCacheHolder logConfig =
                    new com.bririnix.mainfeed.impression.SeenCacheHolder(this.userSession);
            headerLogger = new com.bririnix.mainfeed.impression.SponsoredImpressionBinder(this, timeSpentTracker, logConfig);
        } else {
            headerLogger = new com.bririnix.mainfeed.impression.NoOpImpressionBinder();
        }
        this.stickyHeaderLogger = headerLogger;
        Context adapterContext = getContext();
        com.bririnix.feed.navigation.FeedNavigator feedNavigator = new com.bririnix.feed.navigation.FeedNavigator(this.getFragmentManager());
        // The fragment fills many of the adapter's callback roles itself, which is why it
        // implements so many interfaces.
        this.feedAdapter = new MainFeedAdapter(adapterContext, this, this, suggestedUsersDelegate, followSuggestionDelegate,
                hashtagSuggestionDelegate, itemMenuDelegate, navigationDelegate, feedNavigator, tagDelegate, surveyDelegate,
                this.feedFetchHelper, this, this.userSession, this, this, this.megaphoneController, this, this,
                TextLayoutCache.getInstance(getContext(), this.userSession), impressionLogger, this.reelsTrayController, this,
                this.viewportTracker, this.stickyHeaderLogger);
        // Closes the two-way link: the adapter already holds the loader, and the loader now holds
        // the adapter as its model.
        this.feedFetchHelper.feedModel = this.feedAdapter;
        // Created after the adapter; onViewCreated binds it, and CardStateFactory and
        // SessionStateHolder below take it.
        this.actionBarScrollController = new RefreshOverscrollHelper(getContext());
        registerLifecycleListener(this.feedFetchHelper);
        registerLifecycleListener(this.feedVisibilityHelper);
        registerLifecycleListener(this.feedViewObserver);
        registerLifecycleListener(this.feedPaginationHelper);
        com.bririnix.feed.model.actions.MediaTapHandler mediaActionHelper =
                new com.bririnix.feed.model.actions.MediaTapHandler(this, this, this.getFragmentManager(), this.userSession);
        mediaActionHelper.listener = this;
        registerLifecycleListener(mediaActionHelper);
        // The caption's "See translation" and "more" taps of the rows.
        registerLifecycleListener(new com.bririnix.feed.ui.list.FeedPresenter(this.userSession, this.feedAdapter, this, this,
                com.bririnix.feed.ui.text.CommentRenderCache.getInstance(this.userSession)));
        // Gets the scroll controller and the composite scroll list.
        com.bririnix.feed.card.CardStateFactory autoScrollHelper = new com.bririnix.feed.card.CardStateFactory(this,
                this.actionBarScrollController, this.feedAdapter, this.scrollListenerList);
        FragmentActivity activity = getActivity();
        this.promotionSectionAdapter = new com.bririnix.feed.ui.scroll.ScrollStateTracker(activity, this.promotionSectionDelegate);
        this.storiesSectionAdapter = new com.bririnix.feed.ui.scroll.ScrollStateTracker(activity,
                new com.bririnix.feed.ui.tooltip.TooltipStore(this.userSession));
        this.feedSectionAdapter = new com.bririnix.feed.ui.scroll.ScrollStateTracker(activity,
                new com.bririnix.feed.ui.tooltip.TooltipStore(this.userSession));
        this.suggestionSectionAdapter = new com.bririnix.feed.ui.scroll.ScrollStateTracker(activity,
                new com.bririnix.feed.ui.tooltip.TooltipStore(this.userSession));
        com.dalnera.ui.listview.ListViewState listViewState = new com.dalnera.ui.listview.ListViewState();
        // One autoplay controller is shared: it is kept in videoAutoplay for the peek callbacks
        // and also given to the watch-and-more controller, feedBinder and the component builder.
        com.bririnix.feed.autoplay.VideoAutoplayController mediaClickDelegate = new com.bririnix.feed.autoplay.VideoAutoplayController(getContext(),
                this.userSession, this, this.feedAdapter, listViewState,
                AccessExperiments.asyncMediaBindEnabled.get().booleanValue(),
                AccessExperiments.mediaOptimizationEnabled.get().booleanValue(), false);
        this.videoAutoplay = mediaClickDelegate;
        com.bririnix.feed.ui.binders.HeaderBinder likeActionDelegate =
                new com.bririnix.feed.ui.binders.HeaderBinder(this.feedAdapter, this);
        com.bririnix.feed.ui.binders.FooterBinder shareActionDelegate =
                new com.bririnix.feed.ui.binders.FooterBinder(this.feedAdapter, this);
        com.bririnix.feed.peek.ZoomController peekDelegate = new com.bririnix.feed.peek.ZoomController(getActivity(), this.feedAdapter, this);
        this.watchAndMoreController = new com.bririnix.watchandmore.fragment.WatchAndMoreController(getActivity(),
                this.userSession, this.feedAdapter, mediaClickDelegate);
        com.bririnix.save.popout.SavePopoutController saveButtonDelegate = new com.bririnix.save.popout.SavePopoutController(this,
                (com.dalnera.ui.widget.bouncyufibutton.BouncyUfiHost) getRootActivity());
        com.bririnix.feed.presenter.CompositeFeedPresenter viewpointLogger = new com.bririnix.feed.presenter.CompositeFeedPresenter(
                this.userSession, this, this, this.feedAdapter, getContext(), impressionLogger, this.analyticsSession);
        com.bririnix.feed.mediaoptions.MediaViewPresenter impressionBinder =
                new com.bririnix.mainfeed.adapter.HeaderRowPresenter(this, this, this.feedAdapter, viewpointLogger);
        com.bririnix.mainfeed.adapter.ScrollViewabilityListener impressionScrollListener =
                new com.bririnix.mainfeed.adapter.ScrollViewabilityListener(this.userSession, this, this.feedAdapter, this,
                        this, impressionBinder, TextLayoutCache.getInstance(getContext(), this.userSession));
        this.scrollListenerList.add(impressionScrollListener);
        registerLifecycleListener(impressionScrollListener);
        com.bririnix.reels.prefetch.ReelLoadTrigger reelViewerOpener = new com.bririnix.reels.prefetch.ReelLoadTrigger();
        this.feedBinder = new FeedCallbackDelegate(this, this.getFragmentManager(), this, this.feedAdapter, mediaClickDelegate,
                likeActionDelegate, shareActionDelegate, impressionBinder, autoScrollHelper, this.userSession, peekDelegate,
                this.watchAndMoreController, this.feedSectionAdapter, this.storiesSectionAdapter, impressionLogger,
                saveButtonDelegate, this, reelViewerOpener,
                new com.bririnix.audience.AudienceController(getActivity(), this.userSession),
                TextLayoutCache.getInstance(getContext(), this.userSession),
                com.bririnix.feed.ui.text.CommentRenderCache.getInstance(this.userSession), this.scrollObserver);
        // The builder's fields have to be set before createFeedComponent; init runs here, and
        // onCreateView binds the view later.
        com.bririnix.feed.assembly.FeedComponentFactory coordinatorBuilder =
                new com.bririnix.feed.assembly.FeedComponentFactory(getContext(), this, this.getFragmentManager(),
                        this.feedAdapter, this, this.userSession);
        coordinatorBuilder.listScrollListener = listViewState;
        coordinatorBuilder.storyBinder = mediaClickDelegate;
        coordinatorBuilder.headerBinder = likeActionDelegate;
        coordinatorBuilder.footerBinder = shareActionDelegate;
        coordinatorBuilder.pagingController = peekDelegate;
        coordinatorBuilder.adAttributionController = this.feedBinder;
        coordinatorBuilder.feedItemPresenter = impressionBinder;
        coordinatorBuilder.cardStateFactory = autoScrollHelper;
        coordinatorBuilder.saveButtonController = saveButtonDelegate;
        coordinatorBuilder.analyticsLogger = impressionLogger;
        coordinatorBuilder.watchAndMoreHelper = this.watchAndMoreController;
        // Takes the tooltip controller that feedSectionAdapter built from its TooltipStore.
        coordinatorBuilder.tooltipController = this.feedSectionAdapter.toolTipController;
        coordinatorBuilder.sponsoredActionHandler = new com.bririnix.feed.sponsored.ui.SponsoredItemDelegate(getContext(), this.feedAdapter);
        this.feedCoordinator = coordinatorBuilder.createFeedComponent();
        this.feedCoordinator.init();
        this.storiesTrayController = new ReelTrayPresenter(this, this, this.feedAdapter, this.userSession,
                (SwipeNavigationHost) getRootActivity(), reelViewerOpener, this.feedTracker);
        registerLifecycleListener(this.storiesTrayController);
        // The scroll observer receives events only under this experiment, though the loader and
        // feedBinder hold it either way.
        if (AccessExperiments.scrollObserverEnabled.get().booleanValue()) {
            this.scrollListenerList.add(this.scrollObserver);
        }
        // The loader, the coordinator, the action bar controller and the scroll logger always
        // receive scroll events.
        this.scrollListenerList.add(this.feedFetchHelper);
        this.scrollListenerList.add(this.feedCoordinator);
        this.scrollListenerList.add(this.actionBarScrollController);
        this.scrollListenerList.add(new FeedScrollLogger(this));
        // The tooltip scroll listener joins when the gate is off or the promotion section is
        // enabled by default.
        if (!AccessExperiments.tooltipGateEnabled.get().booleanValue()
                || com.bririnix.feed.ui.section.PromotionSectionDelegate.isDefaultEnabled()) {
            this.scrollListenerList.add(new ScrollTooltipListener(this));
        }
        Context prefetchContext = getContext();
        boolean prefetchOnScroll = AccessExperiments.prefetchOnScrollEnabled.get().booleanValue();
        int prefetchItemCount = AccessExperiments.prefetchItemCount.get().intValue();
        TextLayoutCache prefetchTextCache = TextLayoutCache.getInstance(prefetchContext, this.userSession);
        // Built from the prefetch experiments: whether to prefetch on scroll, and how many items.
        this.feedPrefetchHelper = new com.bririnix.feed.prefetch.MediaPrefetcher(prefetchContext, this,
                prefetchTextCache, prefetchOnScroll, prefetchItemCount).withAdapter(this.feedAdapter);
        registerLifecycleListener(this.feedPrefetchHelper);
        this.prefetchControllerEnabled = com.bririnix.launcher.config.LauncherConfig.get(this.userSession).prefetchEnabled;
        // With launcher prefetch enabled, a controller using the launcher's count, flag and delay
        // joins the lifecycle and the scroll list.
        if (this.prefetchControllerEnabled) {
            FeedPrefetchController prefetchController = new FeedPrefetchController(this.feedAdapter, this, getContext(),
                    this.userSession, this.analyticsSession, this.feedPrefetchHelper,
                    com.bririnix.launcher.config.LauncherConfig.get(this.userSession).prefetchCount,
                    com.bririnix.launcher.config.LauncherConfig.get(this.userSession).prefetchFlag,
                    com.bririnix.launcher.config.LauncherConfig.get(this.userSession).prefetchDelayMs);
            registerLifecycleListener(prefetchController);
            this.scrollListenerList.add(prefetchController);
        }
        this.scrollHelper = com.dalnera.ui.perf.ScrollPerfLoggers.DEFAULT;
        this.feedAdapter.registerDataSetObserver(new FeedDataObserver(this));
        this.pendingMediaPoller = new PendingMediaService(getContext(),
                com.bririnix.pendingmedia.sharing.PendingMediaFilter.ONLY_FOLLOWERS_SHARES, this.feedAdapter, this);
        this.surveyController = new com.bririnix.feed.survey.FeedSurveyController(getActivity(), this, this);
        // Registered here for the fragment's lifetime and unregistered in onDestroy.
        EventBus.instance.register(com.dalnera.user.account.UserUpdateEvent.class, this.userChangeListener);
        registerLifecycleListener(com.bririnix.account.AccountValidator.forActivity(getActivity()));
        setListAdapter(this.feedAdapter);
        // This flag also decides the navigation listener's registration here and its removal in
        // onDestroy.
        this.pullToRefreshEnabled = AccessExperiments.backPressScrollEnabled.get().booleanValue();
        if (this.pullToRefreshEnabled) {
            this.navigationEventListener = new NavigationEventListener(this);
            EventBus.instance.register(com.dalnera.analytics.event.NavigationEvent.class, this.navigationEventListener);
        }
        this.zeroRatingController = com.bririnix.zero.config.LiveManagers.get(this.userSession);
        this.backToRefreshEnabled = AccessExperiments.backToRefreshEnabled.get().booleanValue();
        Context tokenContext = getContext();
        UserSession tokenSession = this.userSession;
        // If no first-party token is stored yet, one is requested and a listener waits for it on
        // the bus; if one is stored, it is synced at once with the application context.
        if (com.bririnix.newsfeed.token.FirstPartyTokenSync.enabled) {
            Context applicationContext = tokenContext.getApplicationContext();
            if (TextUtils.isEmpty(com.bririnix.token.FacebookTokenStore.getInstance().getToken())) {
                com.bririnix.token.FacebookTokenStore.getInstance().requestToken(null);
                EventBus.instance.register(com.bririnix.token.FacebookTokenEvent.class,
                        new com.bririnix.newsfeed.token.FirstPartyTokenListener(applicationContext, tokenSession));
            } else {
                com.bririnix.newsfeed.token.FirstPartyTokenSync.sync(applicationContext, tokenSession,
                        com.bririnix.token.FacebookTokenStore.getInstance().getToken());
            }
        }
        SessionStateHolder badgeExperiment = SessionStateHolder.getInstance(this.userSession);
        // Held weakly, so the holder does not keep the controller alive after this fragment is
        // gone.
        badgeExperiment.stateRef = new WeakReference<>(this.actionBarScrollController);
        com.dalnera.common.tracing.Tracer.mark("init_to_feed_fragment_created", "AppStartPerformanceTracer");
        MainFeedPerfLogger perfLogger = this.feedTracker;
        perfLogger.startupTracker.markPoint(perfLogger, "FRAGMENT_CREATED");
        // On a cold start, an "in progress" flag left by an earlier cold start is logged as
        // main_feed_abandonment_rate and removed, then set to true for this run. For example, a
        // leftover true is logged as abandoned=true.
        if (perfLogger.startupTracker.isColdStart()) {
            // The app was started into the feed: its first image is loaded at once and timed.
            this.hasDirectEntry = true;
            com.bririnix.mainfeed.reeltray.AbandonmentRateStore sessionStore = perfLogger.sessionStore;
            if (sessionStore.prefs.contains("main_feed_in_progress")) {
                boolean abandoned = sessionStore.prefs.getBoolean("main_feed_in_progress", false);
                AnalyticsEvent event = AnalyticsEvent.obtain("main_feed_abandonment_rate",
                        (com.dalnera.common.analytics.intf.AnalyticsSession) null).put("abandoned", abandoned);
                AnalyticsLogger.getInstance().logEvent(event);
                sessionStore.prefs.edit().remove("main_feed_in_progress").apply();
            }
            sessionStore.prefs.edit().putBoolean("main_feed_in_progress", true).apply();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -710501971, traceCookie);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1156658574);
        View view = inflater.inflate(com.bririnix.android.R.layout.layout_feed, container, false);
        this.stickyHeaderList = (StickyHeaderListView) view.findViewById(com.bririnix.android.R.id.sticky_header_list);
        this.feedCoordinator.bindView(view);
        if (AccessExperiments.stickyHeaderLoggingEnabled.get().booleanValue()) {
            com.dalnera.common.viewready.ViewReadyUtil.runOnFirstDraw(this,
                    new com.bririnix.mainfeed.impression.StickyHeaderTracker(this.stickyHeaderList,
                            (ListView) view.findViewById(android.R.id.list)),
                    this.stickyHeaderLogger.getLogPoint());
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -202465098, traceCookie);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1846773901);
        super.onDestroy();
        this.feedCoordinator.destroy();
        com.bririnix.watchandmore.fragment.WatchAndMoreController controller = this.watchAndMoreController;
        // An open browser is asked to close, and the controller's flag is cleared to match.
        if (controller.browserOpen) {
            com.facebook.browser.lite.ai.a(controller.fragment.getContext(), "ACTION_CLOSE_BROWSER", null, false);
            controller.setBrowserOpen(false);
        }
        // A null token removes every pending callback and message on mainHandler, including a
        // queued Vkontakte share.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.pendingMediaPoller.unregister();
        EventBus.instance.unregister(com.dalnera.user.account.UserUpdateEvent.class, this.userChangeListener);
        if (this.pullToRefreshEnabled) {
            EventBus.instance.unregister(com.dalnera.analytics.event.NavigationEvent.class, this.navigationEventListener);
        }

        if (this.firstPartyTokenListener != null) {
            EventBus.instance.unregister(com.bririnix.token.FacebookTokenEvent.class, this.firstPartyTokenListener);
        }

        // The field is final and set at construction, and each onViewCreated registers it.
        if (this.feedSnapshotListener != null) {
            EventBus.instance.unregister(com.bririnix.mainfeed.adapter.FeedSnapshotEvent.class, this.feedSnapshotListener);
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 515855336, traceCookie);
    }

    @Override
    public final void onDestroyView() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1882381859);
        super.onDestroyView();
        this.feedCoordinator.unbindView();
        // A shown banner is dismissed with its view.
        if (this.feedBanner != null) {
            this.feedBanner.dismiss();
        }

        this.scrollListenerList.listeners.remove(this.feedPrefetchHelper);
        // Removing the banner undoes both its scroll registration and its autoplay listener, then
        // the field is cleared so configureActionBar starts fresh.
        if (this.zeroRatingBanner != null) {
            this.scrollListenerList.listeners.remove(this.zeroRatingBanner);
            com.bririnix.zerorating.banner.VideoSettingBannerHolder banner = this.zeroRatingBanner;
            EventBus.instance.unregister(com.bririnix.video.common.events.AutoplaySettingEvent.class, banner.autoplayListener);
            this.zeroRatingBanner = null;
        }

        this.scrollHelper.unregister(this.getView());
        DirectManager.instance.removeListener(this.userSession, this);
        LiveController.instance.removeListener(this.userSession, this);
        EventBus.instance.unregister(com.bririnix.feed.suggestion.SuggestionEvent.class, this.suggestionEventListener)
                .unregister(com.bririnix.feed.items.MediaEvent.class, this.mediaEventListener)
                .unregister(com.bririnix.megaphone.model.MegaphoneUpdateEvent.class, this.megaphoneUpdateListener)
                .unregister(com.bririnix.login.events.LoginEvent.class, this.loginEventListener)
                .unregister(com.dalnera.creation.capture.quickcapture.event.QuickCaptureEvent.class, this.quickCaptureListener)
                .unregister(com.bririnix.feed.sponsored.cta.SponsoredBinding.class, this.sponsoredEventListener);
        EventBus.instance.unregister(com.dalnera.model.profile.PhoneChangedEvent.class, this.phoneCliffListener)
                .unregister(com.dalnera.model.profile.EmailChangedEvent.class, this.emailCliffListener);
        if (com.bririnix.appevent.AppEventConfig.isEnabled()) {
            EventBus.instance.unregister(com.bririnix.appevent.AppEvent.class, this.appEventListener);
        }

        this.inboxButtonView = null;
        // The tooltip controller is built per view, so it is dropped from the scroll list and the
        // lifecycle and set to null.
        if (this.tooltipController != null) {
            this.scrollListenerList.listeners.remove(this.tooltipController);
            this.unregisterLifecycleListener(this.tooltipController);
            this.tooltipController = null;
        }

        if (this.feedHeaderView != null) {
            FeedHeaderView headerView = this.feedHeaderView;
            this.scrollListenerList.listeners.remove(headerView);
        }

        // The same experiment check as in onViewCreated, so the listener added there is removed
        // here.
        if (AccessExperiments.useAppStateListener.get().booleanValue()) {
            com.dalnera.common.app.state.AppStateTracker.instance.removeListener(this);
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1357485887, traceCookie);
    }

    @Override
    public final void onDetach() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1141225939);
        super.onDetach();
        // Undoes the broadcast registration made in onAttach.
        this.broadcastRegistration.unregister();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 32422632, traceCookie);
    }

    @Override
    public final void onPause() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1380819072);
        super.onPause();
        this.analyticsSession.resumed = false;
        // The latest story id is stored per user only when the adapter has one.
        if (this.feedAdapter.getLatestStoryId() != null) {
            com.dalnera.prefs.user.AnalyticsPrefs preferences = com.dalnera.prefs.user.AnalyticsPrefs.getInstance(this.userSession);
            String latestStoryId = this.feedAdapter.getLatestStoryId();
            preferences.prefs.edit().putString("main_feed_latest_story_id", latestStoryId).apply();
        }

        // Polling stops, then every pending media item is handled. The entries are copied and the
        // map cleared before the loop, so the loop does not walk the live map and each item is
        // handled once.
        PendingMediaService mediaService = this.pendingMediaPoller;
        mediaService.poller.stop();
        if (mediaService.pendingMedia.size() > 0) {
            Map map = new HashMap<>(mediaService.pendingMedia);
            mediaService.pendingMedia.clear();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                mediaService.handleMedia((com.bririnix.pendingmedia.model.PendingMedia) entry.getValue());
            }
        }

        mediaService.handler.removeMessages(0);
        // The survey is paused, its queued handler messages are removed, and any dialog is
        // dismissed; onResume unpauses it and shows a survey still pending.
        com.bririnix.feed.survey.FeedSurveyController survey = this.surveyController;
        survey.paused = true;
        survey.handler.removeMessages(3);
        survey.handler.removeMessages(0);
        if (survey.listenerHost != null) {
            survey.listenerHost.removeListener(survey);
        }

        if (survey.dialog != null) {
            survey.dialog.dismiss();
        }

        this.actionBarScrollController.unbind(this.getListView());
        // The swipe state can be null here, so the listener is removed only when it exists.
        SwipeNavigationState swipeState = ((SwipeNavigationHost) this.getRootActivity()).getSwipeState();
        if (swipeState != null) {
            swipeState.removeListener(this);
        }

        this.zeroRatingController.b(this);
        this.detachViewTracker();
        com.bririnix.mainfeed.controller.MainFeedContentChecker contentChecker =
                com.bririnix.mainfeed.controller.MainFeedContentChecker.get(this.userSession);
        MainFeedAdapter adapter = this.feedAdapter;
        String currentSessionId = this.sessionId;
        // Unless a cold start is in progress, the visible items are saved and an ended-viewport
        // event is prepared, so onResume can compare the feed before and after.
        if (!contentChecker.coldStartState.inProgress) {
            contentChecker.lastSeenItems = com.bririnix.mainfeed.controller.MainFeedContentChecker.collectVisibleItems(this, adapter);
            com.dalnera.common.analytics.intf.AnalyticsArray items =
                    com.bririnix.mainfeed.controller.MainFeedContentChecker.toItemList(contentChecker.lastSeenItems, adapter);
            contentChecker.endEvent = AnalyticsEvent.obtain("ig_main_feed_ended_view_port", this);
            contentChecker.endEvent.put("items", items);
            contentChecker.endEvent.putString("session_id", currentSessionId);
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 2116394510, traceCookie);
    }

    @Override
    public final void onResume() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1803213377);
        super.onResume();
        com.dalnera.ui.statusbar.StatusBarUtil.applyStatusAndNavColorKeys(getActivity(),
                "home_transparent_mode_sb_color_picker", "home_transparent_mode_nav_color_picker");
        // While startup tracking runs, the perf logger's two states are reset to NONE, its timeout
        // is handled and it is added as a listener again.
        if (com.dalnera.util.startup.tracking.StartupTracker.getInstance().isTracking()) {
            MainFeedPerfLogger perfLogger = this.feedTracker;
            perfLogger.firstState = com.bririnix.mainfeed.controller.PerfState.NONE;
            perfLogger.secondState = com.bririnix.mainfeed.controller.PerfState.NONE;
            com.facebook.tools.dextr.runtime.a.e.a(perfLogger.handler, perfLogger.timeoutRunnable);
            com.dalnera.util.startup.tracking.StartupTracker.getInstance().addListener(this.feedTracker);
        }

        this.analyticsSession.resumed = true;
        com.bririnix.mainfeed.controller.MainFeedContentChecker contentChecker =
                com.bririnix.mainfeed.controller.MainFeedContentChecker.get(this.userSession);
        MainFeedAdapter adapter = this.feedAdapter;
        String currentSessionId = this.sessionId;
        // When onPause saved a snapshot, the visible items are compared with it. For example, if
        // items A and B were saved and B and C are visible now, matched is false and both lists
        // plus the navigation stack are logged.
        if (contentChecker.lastSeenItems != null) {
            Set<com.bririnix.feed.core.MediaItemKey> visibleItems =
                    com.bririnix.mainfeed.controller.MainFeedContentChecker.collectVisibleItems(this, adapter);
            boolean matched = contentChecker.lastSeenItems.equals(visibleItems);
            AnalyticsEvent event = AnalyticsEvent.obtain("ig_main_feed_content_check", this)
                    .putString("session_id", currentSessionId).put("matched", matched)
                    .put("is_background", com.dalnera.common.app.state.AppStateTracker.instance.isInBackground());
            if (!matched) {
                event.put("last_media_seen",
                        com.bririnix.mainfeed.controller.MainFeedContentChecker.toItemList(contentChecker.lastSeenItems, adapter))
                        .put("on_resume_medias",
                                com.bririnix.mainfeed.controller.MainFeedContentChecker.toItemList(visibleItems, adapter))
                        .putString("navigation_stack", com.dalnera.analytics.navigation.NavigationTracker.instance.getStack());
            }

            AnalyticsLogger.getInstance().logEvent(event);
        }

        // Polling restarts and the pending media is refreshed at once.
        PendingMediaService mediaService = this.pendingMediaPoller;
        mediaService.poller.start();
        mediaService.refresh();
        com.bririnix.feed.survey.FeedSurveyController survey = this.surveyController;
        survey.paused = false;
        if (survey.pendingSurvey != null) {
            survey.showSurvey(survey.pendingSurvey);
        }

        // The static flag is read and cleared before posting, so only this resume scrolls. The
        // scroll is posted to the list so it runs on a later pass.
        boolean scrollToTop = pendingRefresh;
        pendingRefresh = false;
        if (scrollToTop) {
            this.getListView().post(new ScrollToTopRunnable(this));
        }

        // On each resume the scroll controller gets a new callback, the action bar view and the
        // current offset.
        com.dalnera.actionbar.ActionBarOffsetHandler actionBarAnimator = new com.dalnera.actionbar.ActionBarOffsetHandler(getActivity());
        RefreshOverscrollHelper scrollController = this.actionBarScrollController;
        float offset = this.headerOffset;
        HeaderScrollCallback scrollCallback = new HeaderScrollCallback(this, actionBarAnimator);
        View[] views = {((com.dalnera.actionbar.ActionBarActivity) getActivity()).getActionBarService().actionBarView};
        scrollController.listener = scrollCallback;
        scrollController.views = views;
        scrollController.setOffset(offset);
        // Without the swipe-aware experiment, tracking is always attached; with it, only when the
        // swipe is fully closed.
        if (!AccessExperiments.swipeAwareViewTracking.get().booleanValue() || this.isSwipeClosed()) {
            this.attachViewTracker();
        }

        // The listener is added and then called once with the current state, so tracking matches
        // the swipe position right away.
        SwipeNavigationState swipeState = ((SwipeNavigationHost) this.getRootActivity()).getSwipeState();
        swipeState.addListener(this);
        this.onSwipeStateChanged(swipeState);
        this.zeroRatingController.a(this);
        // Runs once the main thread's message queue is idle.
        Looper.myQueue().addIdleHandler(new LocationPrefetchIdleHandler(this));
        ReelViewerAnimator viewerAnimator = ReelViewerAnimator.forActivity(this.getActivity(), this.userSession);
        // A reel viewer closing back to a feed item header finishes its animation here, with a
        // no-op slider listener.
        if (viewerAnimator != null && viewerAnimator.state == com.bririnix.reels.ui.ReelViewerState.CLOSING
                && viewerAnimator.feedSource == com.bririnix.reels.model.FeedSource.FEED_ITEM_HEADER) {
            NoOpSliderListener sliderListener = new NoOpSliderListener(this);
            viewerAnimator.finishAnimation(viewerAnimator.targetReelId, viewerAnimator.targetPosition, sliderListener);
        }

        // The pending reason is consumed even when UploadGate blocks the fetch. For example,
        // WARM_START_ON_SCREEN during a blocked upload is dropped, not kept for the next resume.
        if (this.pendingRefreshReason != FetchReason.NONE) {
            FeedLoader fetcher = this.feedFetchHelper;
            FetchReason reason = this.pendingRefreshReason;
            if (!com.bririnix.pendingmedia.service.UploadGate.isFetchBlocked()) {
                fetcher.fetch(true, reason, null);
            }
            this.pendingRefreshReason = FetchReason.NONE;
        }

        // Without the token helper, an account that has an access token but no connected fbid asks
        // the API for it, and the answer goes to facebookConnectListener. With the helper, the
        // syncer runs unless skipFacebookTokenHelper is set.
        if (!AccessExperiments.useFacebookTokenHelper.get().booleanValue()) {
            if (!com.dalnera.share.facebook.FacebookAccountHelper.hasConnectedFbid()
                    && com.dalnera.share.facebook.FacebookAccountHelper.hasAccessToken()) {
                com.dalnera.common.network.api.ApiRequest request = new com.dalnera.common.network.api.ApiRequest<>(this.userSession);
                request.method = com.dalnera.common.network.http.HttpMethod.POST;
                request.path = "fb/get_connected_fbid/";
                request.responseHandler = new com.dalnera.common.network.http.JsonResponseHandler<>(
                        com.dalnera.share.facebook.ConnectedFbidResponse.class);
                com.dalnera.common.network.api.ApiRequest task = request.build();
                task.callback = this.facebookConnectListener;
                this.schedule(task);
            }
        } else if (!AccessExperiments.skipFacebookTokenHelper.get().booleanValue()) {
            com.dalnera.share.facebook.FacebookTokenSyncer.get(this.userSession).sync();
        }

        com.bririnix.startup.StartupMarker.mark("main_feed_fragment_resume");
        // Badge updates are pointed at this fragment and marked active.
        com.bririnix.badging.store.BadgeStore badgeStore = com.bririnix.badging.store.BadgeStore.get(this.userSession);
        badgeStore.setFragment(this);
        badgeStore.active = true;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -958953122, traceCookie);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ReelTrayPresenter trayPresenter = this.storiesTrayController;
        if (trayPresenter.savedLayoutState != null) {
            outState.putParcelable("stories_tray_instance_state", trayPresenter.savedLayoutState);
        }
    }

    @Override
    public final void onScroll(
            AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount
    ) {
        if (this.timingEnabled) {
            long startTime = System.nanoTime();
            this.forwardScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
            long endTime = System.nanoTime();
            com.dalnera.common.analytics.perf.HistogramRegistry registry =
                    com.dalnera.common.analytics.perf.HistogramRegistry.getInstance();
            // Convert nanoseconds to milleseconds
            double deltaInMillis = (endTime - startTime) / 1E06;
            if (!registry.histograms.containsKey("main_feed_fragment_onscroll_timing")) {
                throw new IllegalStateException("Tried to record data for histogram that has not been setup.");
            }
            registry.histograms.get("main_feed_fragment_onscroll_timing").record(deltaInMillis);
        } else {
            this.forwardScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
        boolean isLoading = this.feedAdapter.isLoading;
        if (isLoading == false) {
            this.scrollState = scrollState;
            this.scrollListenerList.onScrollStateChanged(listView, scrollState);
        }

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && this.scrollIdleRefresh == true
        ) {
            this.feedAdapter.reelsPresenter.refresh();
        }
    }

    @Override
    public final void onStart() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 326736581);
        super.onStart();
        // The tracker needs an Activity, so the fragment's context is cast to one.
        this.viewVisibilityTracker.attach((Activity) getContext());
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 724876180, traceCookie);
    }

    @Override
    public final void onStop() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1054242595);
        super.onStop();
        // The tracker is detached and its activity reference cleared, so it does not keep the
        // activity.
        com.dalnera.common.ui.widget.visibility.ViewVisibilityTracker tracker = this.viewVisibilityTracker;
        tracker.detach();
        tracker.activity = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1669722481, traceCookie);
    }

    @Override
    public final void onTokenChange() {
        // The action bar update runs on the background executor through ActionBarRunnable.
        com.dalnera.actionbar.ActionBarService config =
                ((com.dalnera.actionbar.ActionBarActivity) getActivity()).getActionBarService();
        com.dalnera.common.executor.BackgroundExecutor.execute(new ActionBarRunnable(this, config));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1239029826);
        super.onViewStateRestored(savedInstanceState);
        ReelTrayPresenter trayPresenter = this.storiesTrayController;
        if (savedInstanceState != null && savedInstanceState.containsKey("stories_tray_instance_state")) {
            trayPresenter.savedLayoutState = savedInstanceState.getParcelable("stories_tray_instance_state");
        }

        if (trayPresenter.recyclerView != null && trayPresenter.savedLayoutState != null) {
            trayPresenter.recyclerView.getLayoutManager().onRestoreInstanceState(trayPresenter.savedLayoutState);
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 756298190, traceCookie);
    }

    /**
     * Not added: the refresh is deferred. Added: "stale" means latestId, read as epoch
     * milliseconds, differs from now by more than warmStartRefreshMinutes; a null latestId is
     * never stale. Stale forces a reels fetch, and a loaded feed also follows warmStartMode: fetch
     * now when on screen or in "fetch_on_foreground", defer in "fetch_when_on_screen", skip in
     * "fetch_only_if_foreground_on_screen", and throw on any other value. For example, with 30
     * minutes and latestId 40 minutes old, a feed on screen fetches WARM_START.
     */
    public static void refreshIfStale(MainFeedFragment fragment) {
        if (!fragment.isAdded()) {
            fragment.resumeRefreshPending = true;
        } else {
            fragment.resumeRefreshPending = false;
            FeedLoader fetcher = fragment.feedFetchHelper;
            boolean shouldFetch = fetcher.latestId != null
                    && Math.abs(new Date().getTime() - fetcher.latestId.longValue())
                    > TimeUnit.MINUTES.toMillis(AccessExperiments.warmStartRefreshMinutes.get().intValue());

            if (shouldFetch == true) {
                fragment.storiesTrayController.fetchReels(com.dalnera.common.api.base.FetchType.FORCED);
                if (fragment.hasLoadedFeed) {
                    String warmStartMode = AccessExperiments.warmStartMode.get();
                    if (fragment.analyticsSession.isOnScreen() || warmStartMode.equals("fetch_on_foreground")) {
                        FeedLoader warmFetcher = fragment.feedFetchHelper;
                        FetchReason reason = FetchReason.WARM_START;
                        if (!com.bririnix.pendingmedia.service.UploadGate.isFetchBlocked()) {
                            warmFetcher.fetch(true, reason, null);
                        }
                    } else if (warmStartMode.equals("fetch_when_on_screen")) {
                        fragment.pendingRefreshReason = FetchReason.WARM_START_ON_SCREEN;
                    } else if (!warmStartMode.equals("fetch_only_if_foreground_on_screen")) {
                        throw new IllegalStateException("invalid warm start state");
                    }
                }
            } else {
                // Not stale: if startup is being tracked, both perf states are marked FROM_CACHE
                // and the logger finishes.
                MainFeedPerfLogger perfLogger = fragment.feedTracker;
                if (perfLogger.startupTracker.isTracking()) {
                    perfLogger.firstState = com.bririnix.mainfeed.controller.PerfState.FROM_CACHE;
                    perfLogger.secondState = com.bririnix.mainfeed.controller.PerfState.FROM_CACHE;
                    perfLogger.finish();
                }
            }

        }
    }

    /** The refresh button's name for {@link #pullToRefresh}. */
    public final void refreshFeed(Map<String, String> extraRequestParams) {
        pullToRefresh(extraRequestParams);
    }

    /** MainFeedAdapter's name for {@link #pullToRefresh}: a feed unit asks for a refresh with its parameters. */
    public final void setExtraParams(Map<String, String> extraRequestParams) {
        pullToRefresh(extraRequestParams);
    }

    /**
     * Ignored while a fetch is running. After a failed fetch the retry is logged first. The reels
     * are always force-fetched, even when UploadGate blocks the feed fetch.
     */
    public final void pullToRefresh(Map<String, String> extraRequestParams) {
        if (!this.feedFetchHelper.isFetching()) {
            if (this.feedFetchHelper.hasFailed()) {
                AnalyticsEvent retryEvent = com.dalnera.analytics.util.AnalyticsContextHelper.addContextInfo(
                        AnalyticsEvent.obtain("action_bar_feed_retry", this), getContext());
                AnalyticsLogger.getInstance().logEvent(retryEvent);
            }

            this.warmStartTracker.startFetch(com.bririnix.perf.FetchType.HeadFetch);
            this.manualRefreshRequested = true;
            FeedLoader fetcher = this.feedFetchHelper;
            FetchReason reason = FetchReason.PULL_TO_REFRESH;
            if (!com.bririnix.pendingmedia.service.UploadGate.isFetchBlocked()) {
                fetcher.fetch(true, reason, extraRequestParams);
            }
            this.storiesTrayController.fetchReels(com.dalnera.common.api.base.FetchType.FORCED);
        }
    }

    @Override
    public final void onReminderAction(PagingInfo megaphone, ReminderAction action) {
        this.getSharingController().handleAction(megaphone, action, ReminderSource.MAIN_FEED);
        if ("show_interest_survey".equals(action.key) || "turn_on_push".equals(action.key)
                || "turn_on_sms".equals(action.key) || "connect_contacts".equals(action.key)
                || "data_saver".equals(action.key)) {
            this.feedAdapter.setMegaphone((PagingInfo) null);
        }

        if (action.type == com.bririnix.megaphone.model.ReminderActionType.DISMISS || "dismiss".equals(action.key)) {
            this.feedAdapter.setMegaphone((PagingInfo) null);
        }
    }

    @Override
    public final void onReminderDismissed(PagingInfo megaphone) {
        if (megaphone.type == com.bririnix.megaphone.model.MegaphoneType.SELF_UPDATE) {
            this.feedAdapter.setMegaphone((PagingInfo) null);
        }

        this.getSharingController().handleDismiss(megaphone, ReminderSource.MAIN_FEED);
    }

    @Override
    public final void onReminderShown(PagingInfo megaphone) {
        com.bririnix.megaphone.MegaphoneController controller = this.getSharingController();
        com.bririnix.megaphone.ReminderLogger.log(controller.userSession, megaphone,
                com.bririnix.megaphone.ReminderEvent.SEEN, ReminderSource.MAIN_FEED);
    }

    @Override
    public final void onReminderSnoozed(PagingInfo megaphone) {
        this.getSharingController().handleSnooze(megaphone, ReminderSource.MAIN_FEED);
        this.feedAdapter.setMegaphone((PagingInfo) null);
    }

    @Override
    public final void onSwipeStateChanged(SwipeNavigationState state) {
        if (AccessExperiments.swipeAwareViewTracking.get().booleanValue()) {
            this.getListView().setOnScrollListener(this);
            SwipeNavigationHost host = (SwipeNavigationHost) this.getRootActivity();
            float position = host.getSwipeState().position;
            if (host.getSwipeState().calculator.getCenterVisibility(position) == 0.0F) {
                this.detachViewTracker();
            } else if (this.isSwipeClosed()) {
                this.attachViewTracker();
            }
        }

        this.storiesTrayController.lifecycleObserver.setScrollEnabled(true);
    }

    @Override
    public final void onDirectUnreadChanged(com.dalnera.model.direct.DirectUnreadState state) {
        if (this.inboxButtonView != null) {
            com.bririnix.feed.helpers.InboxBadgeHelper.setBadgeCount(this.inboxButtonView, state.unreadCount);
            this.updateBarVisibility();
        }

    }

    @Override
    public final void configureActionBar(com.dalnera.actionbar.ActionBarService config) {
        GB.BarMain(config);
        com.dalnera.ui.statusbar.StatusBarUtil.applyStatusAndNavColorKeys(getActivity(),
                "home_transparent_mode_sb_color_picker", "home_transparent_mode_nav_color_picker");
        config.setScrollToTopTarget((ScrollableToTop) this);
        View titleView = config.setCustomTitle(com.bririnix.android.R.layout.action_bar_title_logo, 0, 0);
        View cameraButton = config.setLeftButton(com.gb.atnfas.R.drawable.camera_icon, com.bririnix.android.R.string.camera,
                new CameraButtonListener(this));
        GB.IconsBarMain(cameraButton);
        if (com.bririnix.zerorating.config.ExperimentGate.isEnabled(this.userSession, "ig_select_free_data_banner")) {
            LinearLayout bannerLayout = (LinearLayout) config.addBanner(com.bririnix.android.R.layout.zero_rating_video_setting_banner);
            // An earlier banner is unregistered from the scroll list and the bus before it is
            // replaced, so each setup leaves one banner registered.
            if (this.zeroRatingBanner != null) {
                this.scrollListenerList.listeners.remove(this.zeroRatingBanner);
                com.bririnix.zerorating.banner.VideoSettingBannerHolder oldBanner = this.zeroRatingBanner;
                EventBus.instance.unregister(com.bririnix.video.common.events.AutoplaySettingEvent.class, oldBanner.autoplayListener);
            }

            this.zeroRatingBanner = new com.bririnix.zerorating.banner.VideoSettingBannerHolder(bannerLayout);
            com.bririnix.zerorating.banner.VideoSettingBannerBinder.bind(this.userSession, this.zeroRatingBanner);
            this.scrollListenerList.add(this.zeroRatingBanner);
            // With the banner, the offset is the action bar height plus the banner height; for
            // example, 48 px plus 32 px gives 80 px.
            this.headerOffset = this.getResources()
                    .getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height)
                    + this.getResources()
                    .getDimensionPixelSize(com.bririnix.android.R.dimen.zero_rating_video_settings_banner_height);
        } else {
            if (this.zeroRatingBanner != null) {
                this.scrollListenerList.listeners.remove(this.zeroRatingBanner);
                com.bririnix.zerorating.banner.VideoSettingBannerHolder oldBanner = this.zeroRatingBanner;
                EventBus.instance.unregister(com.bririnix.video.common.events.AutoplaySettingEvent.class, oldBanner.autoplayListener);
                this.zeroRatingBanner = null;
            }
            this.headerOffset = this.getResources()
                    .getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        }
        // Rebinds so the scroll controller uses the offset just computed.
        this.actionBarScrollController.rebind(this.getListViewSafe(), this.feedAdapter, this.headerOffset);
        cameraButton.setId(com.bririnix.android.R.id.action_bar_left_button);
        // The tray's lifecycle observer gets the camera button view.
        this.storiesTrayController.lifecycleObserver.cameraButton = cameraButton;
        this.inboxButtonView = config.addButton(com.bririnix.android.R.layout.action_bar_button_inbox,
                com.bririnix.android.R.string.message, new InboxClickListener(this));
        com.bririnix.feed.helpers.InboxBadgeHelper.setBadgeCount(this.inboxButtonView,
                DirectManager.instance.getUnreadCount(this.userSession));
        this.updateBarVisibility();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(layoutParams);
        titleView.setOnClickListener(new LogoClickListener(this));
    }

    @Override
    public final int getScrollState() {
        return this.scrollState;
    }

    /** The rows of the feed's list (ScrollSource). */
    @Override
    public final int getItemCount() {
        return this.feedAdapter.getCount();
    }

    @Override
    public final RefreshOverscrollHelper getScrollController() {
        return this.actionBarScrollController;
    }

    @Override
    public final String getModuleName() {
        return com.bririnix.url.module.UrlModule.MAIN_FEED.moduleName;
    }

    /**
     * Casts the root activity to SwipeNavigationHost, as the rest of this class does.
     */
    static SwipeNavigationState getSwipeState(MainFeedFragment fragment) {
        return ((SwipeNavigationHost) fragment.getRootActivity()).getSwipeState();
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return true;
    }

    /**
     * Static, so it can be called without an instance; the next onResume of any instance consumes
     * it.
     */
    public static void markPendingRefresh() {
        pendingRefresh = true;
    }

    @Override
    public final boolean isModal() {
        return false;
    }

    /** LoginReadiness: the feed, like the profile editor, offers no login of its own. */
    @Override
    public final boolean isLoginEnabled() {
        return false;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean onBackPressed() {
        com.bririnix.watchandmore.fragment.WatchAndMoreController controller = this.watchAndMoreController;
        boolean handled;
        if (controller.state != com.bririnix.watchandmore.fragment.WatchAndMoreState.OPEN
                && controller.state != com.bririnix.watchandmore.fragment.WatchAndMoreState.OPENING) {
            handled = false;
        } else {
            handled = true;
        }
        if (!handled && !com.dalnera.base.fragment.ListScrollHelper.isScrolledToTop(this) && this.pullToRefreshEnabled
                && !this.backPressedHandled) {
            trackFeedImpressions(this);
            if (this.backToRefreshEnabled) {
                FeedLoader fetcher = this.feedFetchHelper;
                FetchReason reason = FetchReason.BACK_TO_REFRESH;
                if (!com.bririnix.pendingmedia.service.UploadGate.isFetchBlocked()) {
                    fetcher.fetch(true, reason, null);
                }
                ((RefreshableListView) this.getListViewSafe()).startRefresh();
            }

            handled = true;
        }
        // Reset on every call, so a suppression set by a caller covers only one press.
        this.backPressedHandled = false;
        return handled;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Code 5 posts the Vkontakte share runnable to
        // mainHandler, and code 2 hands the returned data URI to the capture helper. super always
        // runs.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {
                com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, new VkontakteShareRunnable(this), -1998493936);
            } else if (requestCode == 2) {
                if (this.captureHelper == null) {
                    this.captureHelper = com.dalnera.creation.plugin.CreationPlugin.instance.createCaptureHelper(
                            this.getContext(), (com.dalnera.creation.base.CreationHost) this.getRootActivity(),
                            this.userSession.user);
                }

                this.captureHelper.handleMediaResult(data.getData(), 2, false, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /** A screen opened from the feed (a media owner's profile) covers it: the playing video stops. */
    @Override
    public final void onPeekStarted() {
        if (this.videoAutoplay != null) {
            this.videoAutoplay.stopPlayback();
        }
    }

    /** The feed is in front again: autoplay runs again. */
    @Override
    public final void onPeekFinished() {
        if (this.videoAutoplay != null) {
            this.videoAutoplay.resume();
        }
    }

    /** The feed's covering screens have no pages; MediaTapHandler never reports one. */
    @Override
    public final void onPeekIndexChanged(int index) {
    }

    @Override
    public final void onAppBackgrounded() {
    }

    @Override
    public final void onAppForegrounded() {
        refreshIfStale(this);
    }

    /**
     * Counts header rows above the feed items: one for the header item when it is visible and one
     * more when the tray exists. For example, both present gives 2.
     */
    static int getHeaderItemCount(MainFeedFragment fragment) {
        int count = 0;
        if (fragment.headerItemVisible) {
            count = 1;
        }
        return fragment.storiesTrayController.hasTray ? count + 1 : count;
    }
}
