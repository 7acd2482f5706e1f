package com.bririnix.profile.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.user.account.FollowStatus;
import com.bririnix.api.ProfileResponse;
import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.audience.AudienceController;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.megaphone.MegaphoneDelegate;
import com.bririnix.megaphone.ReminderEvent;
import com.bririnix.megaphone.ReminderLogger;
import com.bririnix.megaphone.ReminderSource;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.megaphone.model.ReminderActionType;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.login.api.LoginResult;
import com.bririnix.login.api.ShowCommentsEvent;
import com.bririnix.feed.api.FeedResponseParser;
import com.bririnix.archive.data.ReelsLoadCallback;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.feed.ui.header.MediaOpenListener;
import com.bririnix.feed.ui.layout.FeedLayout;
import com.bririnix.friendships.FriendshipStatusEvent;
import com.bririnix.pendingmedia.service.PendingMediaEvent;
import com.bririnix.profile.analytics2.MetricsRegistry;
import com.bririnix.profile.feed.ProfileFeedRequestFactory;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.bririnix.profile.header.ProfileHeaderAdapter;
import com.bririnix.profile.header.ProfileHeaderState;
import com.bririnix.profile.intf.AutoLaunchReelParams;
import com.bririnix.profile.tab.ProfileFeedType;
import com.bririnix.profile.tab.ProfileTab;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ReelSelector;
import com.bririnix.reels.ui.ReelTrayHolder;
import com.bririnix.reels.ui.ReelViewerLauncher;
import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.api.ReelsResponse;
import com.bririnix.requests.ProfileRequestFactory;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.analytics.event.NavigationEvent;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.business.fragment.DirectMessageEvent;
import com.dalnera.business.login.BusinessLoginEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.deeplink.ImpressionScope;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.handlers.HandlerFactory;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.model.profile.PhoneChangedEvent;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;
import com.dalnera.user.account.FollowChangedEvent;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.notification.NotificationType;
import com.dalnera.user.recommended.RecommendedResponse;
import com.dalnera.user.recommended.RecommendedUsersRequests;
import com.dalnera.user.store.UserStore;
import com.dalnera.util.report.ReportHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A user's profile screen: the header, the reels tray and the media tabs of one user. It fetches
 * the user and the user's feed, keeps them while the screen lives, and refreshes the views that
 * its listeners and presenter share.
 */
public class ProfileFragment extends BaseListFragment implements ReportHelper, LoadMoreController, ItemActionListener, ImageLoadListener, SponsoredInfo, MegaphoneDelegate, ActionBarConfigurer {
    public UserSession session;
    /** The same session, under the name the header binders read. */
    public UserSession userSession;
    public User user;
    /** The bar answering the user's request to follow the viewer; made with the first user bound to each view. */
    private LinearLayout followRequestBar;
    public List<User> followers;
    public final List<Object> navigationItems = new ArrayList<>();
    public ProfileListAdapter adapter;
    /** The same adapter, under the name the fetch and event handlers read. */
    public ProfileListAdapter gridAdapter;
    public FeedGridAdapter feedController;
    public ProfileHeaderState headerState;
    public ProfileActionBarController actionBarButtons;
    public ProfilePresenter presenter;
    public HighlightsPresenter highlightsPresenter;
    /** Logs how the profile's media are seen and loaded. */
    public AnalyticsSession impressionTracker;
    /** Asks for the next page of media as the list nears its end. */
    public ScrollLoadTrigger scrollTrigger;
    /** The quick promotions shown above the profile's media. */
    public MegaphoneActionListener promotionController;
    public ProfileTooltips tooltipHelper;
    /** The same tooltips, under the name the header binder reads. */
    public ProfileTooltips tooltipManager;
    public ReelTrayHolder reelsTray;
    public ReelViewerLauncher reelLauncher;
    /** The same launcher, under the name the reel fetch reads when it hands on the loaded reels. */
    public ReelViewerLauncher reelsLoader;
    /** The reels the profile's trays show and the viewer session they open in. */
    public ReelViewerState reelState;
    /** The same state, under the name the highlights presenter reads. */
    public ReelViewerState viewerState;
    public CachedReel reelItem;
    public CachedReel liveItem;
    public CachedReel storyItem;
    public PendingLaunch pendingLaunch;
    public ProfileTransitionCallback transitionCallback;
    public MetricsRegistry metricsRegistry;
    public FeedLayout feedLayout;
    public ViewGroup rootView;
    public View bannerView;
    public View tabSaveButton;
    public View shopButton;
    public View editProfileView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String feedMaxId;
    public String feedMinId;
    public FeedResponse feedLastResponse;
    public boolean loading;
    public boolean feedLoading;
    public boolean feedFailed;
    /** Set when the last fetch of the profile failed: the list offers its retry row, whose tap fetches again. */
    public boolean profileFailed;
    public boolean tooltipShown;
    public boolean switchToBusinessPending;
    public boolean firstLoadDone;
    public boolean businessLinked;
    public String businessDetails;
    private String userId;
    private String username;
    private final List<Class<?>> eventTypes = new ArrayList<>();
    private final List<EventReceiver> subscribers = new ArrayList<>();

    /** A reel that a push asked to open once the profile's reels are loaded. */
    public static final class PendingLaunch {
        public final NotificationType type;
        public final String targetId;

        PendingLaunch(NotificationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    /** The reel cache of the session and the id of the viewer session the profile's reels open in. */
    public static final class ReelViewerState {
        public final ReelCache cache;
        public final String sessionId = UUID.randomUUID().toString();

        ReelViewerState(ReelCache cache) {
            this.cache = cache;
        }
    }

    /** The profile's tooltips: one popup at a time, anchored to a view of the screen; each shown marks the screen's tooltip shown. */
    public static final class ProfileTooltips {
        private final ProfileFragment fragment;
        private final android.content.Context context;
        private CharSequence text;
        private TooltipPopup popup;

        ProfileTooltips(ProfileFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getContext();
        }

        public void setTooltipText(int resId) {
            this.text = this.context.getString(resId);
        }

        public void showTooltip(TooltipType type, View root, View anchor, boolean below, View fallbackAnchor) {
            show(type, root, anchor != null ? anchor : fallbackAnchor, below, 0);
        }

        public void showTooltip(TooltipType type, View root, View anchor, boolean below) {
            show(type, root, anchor, below, 0);
        }

        public void showTooltip(TooltipType type, View root, View anchor, boolean below, int yOffset) {
            show(type, root, anchor, below, yOffset);
        }

        /** The tagging tooltip, shown to a signed-in viewer on the own profile while no tooltip was shown there. */
        public void show(TooltipType type, View root, View anchor, boolean below, User viewer) {
            if (viewer != null && !this.fragment.tooltipShown) {
                this.text = this.context.getString(R.string.profile_tagging_tooltip);
                show(type, root, anchor, below, 0);
            }
        }

        private void show(TooltipType type, View root, View anchor, boolean below, int yOffset) {
            if (root == null || anchor == null || this.text == null || anchor.getWindowToken() == null) {
                return;
            }
            if (this.popup != null) {
                this.popup.dismiss(false);
            }
            TooltipAnchorMode mode = TooltipAnchorMode.values()[0];
            this.popup = new TooltipPopup(new TooltipConfig(root, this.text, mode, mode, mode, mode, type));
            this.popup.show(anchor, below, 0, yOffset);
            this.fragment.tooltipShown = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.session = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.userSession = this.session;
        this.userId = arguments.getString("UserDetailFragment.EXTRA_USER_ID");
        this.username = arguments.getString("UserDetailFragment.EXTRA_USER_NAME");
        if (this.userId == null && this.username == null) {
            this.userId = this.session.user.pk;
        }
        UserStore store = UserStore.forSession(this.session);
        this.user = this.userId != null ? store.get(this.userId) : store.getByUsername(this.username);
        AutoLaunchReelParams launch = arguments.getParcelable("UserDetailFragment.EXTRA_AUTO_LAUNCH_REEL_PARAMS");
        if (launch != null && launch.pushId != null) {
            this.pendingLaunch = new PendingLaunch(NotificationType.USER_STORY, launch.reelId);
        }
        this.metricsRegistry = MetricsRegistry.getInstance();
        this.tooltipHelper = new ProfileTooltips(this);
        this.tooltipManager = this.tooltipHelper;
        this.reelState = new ReelViewerState(ReelCache.getInstance(this.session));
        this.viewerState = this.reelState;
        this.reelLauncher = new ReelViewerLauncher(this.session, this, this);
        this.reelsLoader = this.reelLauncher;
        boolean ownProfile = isOwnProfile();
        List<ProfileTab> tabs = new ArrayList<>();
        tabs.add(ProfileTab.MAIN);
        if (ownProfile) {
            tabs.add(ProfileTab.FAVORITES);
        }
        tabs.add(ProfileTab.PHOTOS_OF_YOU);
        AudienceController audienceController = new AudienceController(getActivity(), this.session);
        SwipeNavigationHost swipeHost = getActivity() instanceof SwipeNavigationHost ? (SwipeNavigationHost) getActivity() : null;
        this.impressionTracker = new AnalyticsSession(this, true, getContext());
        registerLifecycleListener(this.impressionTracker);
        this.promotionController = new MegaphoneActionListener(getContext(), getLoaderManager(), this.session,
                ImpressionScope.PROFILE_HEADER_SURFACE, new ProfileMediaSelectionListener(this), new HandlerFactory(this, this.session));
        ArchiveItem archiveItem = new ArchiveItem(getContext(), this.session, this, ownProfile);
        this.adapter = new ProfileListAdapter(getContext(), getActivity(), this, this, this, new ProfileMediaFilter(this), this, this,
                ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID, ownProfile, ownProfile, this, this.session, this.promotionController,
                swipeHost, audienceController, tabs, PreviewStyle.DEFAULT, this.impressionTracker, archiveItem);
        this.gridAdapter = this.adapter;
        this.adapter.sectionState.archiveItem = archiveItem;
        // The list's rows act as the feed's do (like, comment, the owner's name).
        FeedComponent feedComponent = new FeedComponentFactory(getContext(), this, getFragmentManager(), this.adapter, this, this.session).createFeedComponent();
        this.adapter.initBinders(feedComponent.rowListener);
        // The rows' taps that open other screens (a #tag, an @mention, a name) come by the event bus.
        registerLifecycleListener(new FeedTapController(this, this, getFragmentManager(), this.session));
        this.headerState = new ProfileHeaderState();
        this.scrollTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 6, this);
        this.presenter = new ProfilePresenter(getActivity(), this, this.adapter, this.scrollTrigger, null, this.session, swipeHost, audienceController);
        this.adapter.performer = this.presenter;
        this.adapter.headerAdapter.listener = this.presenter;
        this.highlightsPresenter = new HighlightsPresenter(this, archiveItem, this.session, ownProfile, this.adapter, launch);
        registerLifecycleListener(this.highlightsPresenter);
        SuggestionsController suggestions = new SuggestionsController(getActivity(), this, this.session, ownProfile);
        registerLifecycleListener(suggestions);
        this.actionBarButtons = new ProfileActionBarController(
                getActivity() instanceof ActionBarActivity ? (ActionBarActivity) getActivity() : null, this.session, this.user,
                this.presenter, getFragmentManager(), arguments, suggestions,
                new UnseenNotificationController(this, this.session), new AccountSwitcherState(this, this.session), true);
        registerLifecycleListener(this.actionBarButtons);
        if (ownProfile) {
            // The count of new suggestions on the own profile's Find people button.
            ApiRequest<RecommendedResponse> badge = RecommendedUsersRequests.createBadgeRequest(this.session);
            badge.callback = new RecommendedCallback(suggestions);
            schedule(badge);
        }
        subscribe(FollowChangedEvent.class, new UserUpdateEventHandler(this));
        subscribe(UserUpdateEvent.class, new FollowStatusEventHandler(this));
        subscribe(FriendshipStatusEvent.class, new UserInfoEventHandler(this));
        subscribe(PendingMediaEvent.class, new PendingMediaEventHandler(this));
        subscribe(DirectMessageEvent.class, new DirectMessageEventHandler(this));
        subscribe(BusinessLoginEvent.class, new ProfileBusinessEventListener(this));
        subscribe(NavigationEvent.class, new ProfileAnalyticsListener(this));
        subscribe(PhoneChangedEvent.class, new PhoneConfirmEventHandler(this));
        subscribe(MediaEvent.class, (EventReceiver<MediaEvent>) this::onMediaChanged);
        this.promotionController.fetch();
        fetchProfile(false, this.gridAdapter != null ? this.gridAdapter.feedType : null);
    }

    private void subscribe(Class<?> type, EventReceiver subscriber) {
        this.eventTypes.add(type);
        this.subscribers.add(subscriber);
        EventBus.instance.register(type, subscriber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(R.layout.layout_feed, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(this.adapter);
        this.followRequestBar = null;
        bindUser(this.user);
        getListView().setOnScrollListener(this.scrollTrigger);
        // A pull on the list reloads the profile.
        RefreshableListView list = (RefreshableListView) getListView();
        list.pullToRefreshEnabled = true;
        list.refreshListener = new ProfileRetryClickListener(this, list);
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        this.actionBarButtons.configureActionBar(actionBar);
        // The insights tooltips point at the action bar's Insights button.
        this.headerState.anchorView = this.actionBarButtons.insightsButton;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < this.subscribers.size(); i++) {
            EventBus.instance.unregister(this.eventTypes.get(i), this.subscribers.get(i));
        }
        this.subscribers.clear();
        this.eventTypes.clear();
    }

    @Override
    public String getModuleName() {
        return isOwnProfile() ? "self_profile" : "profile";
    }

    /** The module the screen was opened from, logged with its contact taps. */
    public String getAnalyticsModule() {
        return getArguments().getString("UserDetailFragment.EXTRA_FROM_MODULE");
    }

    /** The search session that led to this profile, or null. */
    public String getSessionToken() {
        return getArguments().getString("UserDetailFragment.EXTRA_SEARCH_RANK_TOKEN");
    }

    public String getEntryPoint() {
        String from = getAnalyticsModule();
        return from != null ? from : getModuleName();
    }

    /** The profile user's pk, known from the arguments or from the loaded user. */
    public String getUserId() {
        return this.user != null ? this.user.pk : this.userId;
    }

    public String getProfileUserId() {
        return getUserId();
    }

    public boolean isOwnProfile() {
        String id = getUserId();
        return id != null && this.session != null && id.equals(this.session.user.pk);
    }

    /** The own profile is loaded and shown: its action bar gets the owner's buttons and account switcher. */
    public boolean isReady() {
        return this.user != null && isAdded() && isOwnProfile();
    }

    public boolean canViewProfile() {
        return this.user != null && ProfileHeaderAdapter.canViewFullProfile(this.session, this.user);
    }

    public boolean shouldShowTabTooltip() {
        return isOwnProfile() && !this.tooltipShown && this.user != null;
    }

    /** Fetches the user; the callback swaps in the result and refreshes the screen. */
    public void fetchProfile(boolean forceRefresh, ProfileFeedType tab) {
        this.profileFailed = false;
        ApiRequest request = ProfileRequestFactory.createUserInfoRequest(this.session, this.userId, this.username, forceRefresh);
        request.callback = new ProfileFetchCallback(this, forceRefresh);
        schedule(request);
    }

    /** Loads the first page (refresh) or the next page of the profile's media. */
    public void loadFeed(boolean refresh, ProfileFeedType type) {
        if (this.feedLoading || (!refresh && this.feedMaxId == null) || !canViewProfile()) {
            return;
        }
        ApiRequest<FeedResponse> request;
        if (type != null && type.tab == ProfileTab.PHOTOS_OF_YOU) {
            // The tagged tab: the photos the user is in.
            request = new ApiRequest<>(this.session);
            request.setPath("usertags/%s/feed/", getUserId()).responseHandler = new JsonResponseHandler<>(FeedResponseParser.class);
            FeedRequestHelper.applyCursor(request, refresh ? null : this.feedMaxId);
            request = request.build();
        } else {
            request = ProfileFeedRequestFactory.createProfileFeedRequest(this.session, getUserId(), this.username, refresh ? null : this.feedMaxId);
        }
        request.callback = new FeedPageCallback(refresh, type);
        schedule(request);
        if (refresh) {
            loadHighlights();
            loadReels();
        }
    }

    /** Loads the user's story (and live broadcast) for the header's ring (ReelFetchCallback takes them). */
    private void loadReels() {
        ApiRequest<ReelsResponse> request = new ApiRequest<>(this.session);
        request.setPath("feed/user/%s/story/", getUserId()).responseHandler = new JsonResponseHandler<>(ReelsResponse.class);
        request = request.build();
        request.callback = new ReelFetchCallback(this);
        schedule(request);
    }

    /** Loads the user's highlights into the highlights row (HighlightsPresenter takes them). */
    private void loadHighlights() {
        ApiRequest<ReelsFeedResponse> request = new ApiRequest<>(this.session);
        request.setPath("highlights/%s/highlights_tray/", getUserId()).responseHandler = new JsonResponseHandler<>(ReelsFeedResponse.class);
        request = request.build();
        request.callback = new ReelsLoadCallback(this.session, true, this.highlightsPresenter);
        schedule(request);
    }

    /** Adds a page of the profile's feed to the tab it was asked for. */
    private final class FeedPageCallback extends ApiCallback {
        private final boolean refresh;
        private final ProfileFeedType type;

        FeedPageCallback(boolean refresh, ProfileFeedType type) {
            this.refresh = refresh;
            this.type = type;
        }

        @Override
        public void onStart() {
            feedLoading = true;
            feedFailed = false;
        }

        /** The tab has loaded, though it failed: its empty rows offer the retry (ProfileListAdapter). */
        @Override
        public void onFail(ApiError error) {
            feedFailed = true;
            if (gridAdapter != null) {
                gridAdapter.sourceRegistry.sourcesByTab.get(this.type.tab).loaded = true;
            }
        }

        @Override
        public void onSuccess(Object result) {
            FeedResponse response = (FeedResponse) result;
            feedLastResponse = response;
            feedMaxId = response.nextCursor;
            if (this.refresh && !response.items.isEmpty()) {
                feedMinId = response.items.get(0).id;
            }
            if (gridAdapter != null) {
                com.bririnix.profile.grid.ProfileTab source = gridAdapter.sourceRegistry.sourcesByTab.get(this.type.tab);
                source.loaded = true;
                feedController = source.feedLoader;
                List<FeedItem> items = new ArrayList<>();
                if (!this.refresh) {
                    items.addAll(feedController.items);
                }
                items.addAll(response.items);
                feedController.setItems(items);
                gridAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFinish() {
            feedLoading = false;
            setLoading(false);
        }
    }

    /**
     * A media edited or deleted from this screen or another: the tab that holds it shows the new copy, or leaves the deleted one out.
     * A post of the user's shown on the profile again (from the archive) comes into the posts in its place by date.
     */
    private void onMediaChanged(MediaEvent event) {
        for (com.bririnix.profile.grid.ProfileTab source : this.gridAdapter.sourceRegistry.sourcesByTab.values()) {
            if (event.ready && event.media != null && source.feedLoader.containsItem(event.media)) {
                if (event.media.deleteStatus == FeedItem.DELETED) {
                    source.feedLoader.removeItem(event.media);
                } else {
                    source.feedLoader.addItems(java.util.Collections.singletonList(event.media));
                }
                this.gridAdapter.notifyDataSetChanged();
            }
        }
        FeedGridAdapter posts = this.gridAdapter.sourceRegistry.sourcesByTab.get(ProfileTab.MAIN).feedLoader;
        if (event.ready && event.media != null && event.media.deleteStatus != FeedItem.DELETED && event.media.archiveStatus == MediaArchiveStatus.DEFAULT && !posts.containsItem(event.media)
                && event.media.getUser() != null && event.media.getUser().pk.equals(getUserId())) {
            List<FeedItem> items = new ArrayList<>(posts.items);
            int at = 0;
            while (at < items.size() && items.get(at).takenAt > event.media.takenAt) {
                at++;
            }
            items.add(at, event.media);
            posts.setItems(items);
            this.gridAdapter.notifyDataSetChanged();
        }
    }

    public void refresh(boolean forceRefresh) {
        fetchProfile(forceRefresh, this.gridAdapter != null ? this.gridAdapter.feedType : null);
        loadFeed(true, this.gridAdapter != null ? this.gridAdapter.getTab() : ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID);
    }

    /**
     * Loads the profile and its posts again, unless a fetch of the profile runs: a fetch that failed
     * (ProfileFetchCallback) ends there, and waits for the user's pull or retry.
     */
    public static void reloadProfile(ProfileFragment fragment) {
        if (!fragment.loading) {
            fragment.refresh(true);
        }
    }

    /** A fetch of the profile failed: in place of the posts, the list offers its retry row (ProfileListAdapter), whose tap fetches again. */
    public static void offerRetry(ProfileFragment fragment) {
        fragment.profileFailed = true;
        fragment.gridAdapter.sourceRegistry.sourcesByTab.get(fragment.gridAdapter.getTab().tab).loaded = true;
    }

    /**
     * After approving or ignoring a follow request the screen shows the user as the action left it
     * (a fetch beside the action's request could be answered first, with the request still held).
     */
    public static void refreshAfterAction(ProfileFragment fragment) {
        fragment.bindUser(fragment.user);
    }

    /**
     * Reports the profile's owner for the reason picked (numbered from 1, as the report sheet numbers
     * them): abuse or spam marks the profile reported, another reason is thanked for.
     */
    public static void report(ProfileFragment fragment, int option) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(fragment.session);
        request.method = HttpMethod.POST;
        request.setPath("users/%s/flag/", fragment.getUserId());
        request.addParam("reason", String.valueOf(option + 1));
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request = request.build();
        request.callback = new ReportResponseCallback(fragment, option == 0);
        fragment.schedule(request);
    }

    /** A reported profile hides its media until it is fetched again, under a banner that can be dismissed. */
    public static void onReported(ProfileFragment fragment) {
        clearFeedState(fragment);
        fragment.refresh(true);
        if (fragment.rootView != null && fragment.bannerView == null) {
            LinearLayout banner = new LinearLayout(fragment.getContext());
            banner.setGravity(Gravity.CENTER_VERTICAL);
            banner.setBackgroundColor(0xFFFAFAFA);
            TextView text = new TextView(fragment.getContext());
            text.setText(R.string.profile_reported_banner);
            banner.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button dismiss = new Button(fragment.getContext());
            dismiss.setText(R.string.dismiss);
            dismiss.setOnClickListener(new ProfileDismissClickListener(fragment));
            banner.addView(dismiss);
            fragment.bannerView = banner;
            fragment.rootView.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public static void clearFeedState(ProfileFragment fragment) {
        if (fragment.gridAdapter != null) {
            fragment.gridAdapter.reset();
        }
        fragment.feedLoading = false;
        fragment.feedFailed = false;
    }

    public static void showDefaultTab(ProfileFragment fragment) {
        if (fragment.gridAdapter != null) {
            fragment.gridAdapter.setFeedType(ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID);
        }
    }

    /**
     * The own business profile's offer, after its first load: an account that has insights is
     * pointed at them; one that has none yet is offered the business profile's conversion that
     * brings them, or, declining, pointed at where they will be.
     */
    public static void showInsightsPromo(ProfileFragment fragment) {
        if (!fragment.isOwnProfile() || !fragment.user.isBusiness() || fragment.headerState == null || fragment.getContext() == null) {
            return;
        }
        Dialog dialog = new Dialog(fragment.getContext());
        LinearLayout content = new LinearLayout(fragment.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(fragment.getContext());
        content.addView(message);
        Button accept = new Button(fragment.getContext());
        content.addView(accept);
        if (fragment.user.canSeeOrganicInsights) {
            message.setText(R.string.insights_promo_message);
            accept.setText(R.string.ok);
            accept.setOnClickListener(new InsightsPromoClickListener(fragment, dialog));
        } else {
            message.setText(R.string.switch_to_business_profile_instruction);
            accept.setText(R.string.switch_button);
            accept.setOnClickListener(new BusinessPopupClickListener(fragment, dialog));
            Button decline = new Button(fragment.getContext());
            decline.setText(R.string.not_now);
            decline.setOnClickListener(new InsightsPopupClickListener(fragment, dialog));
            content.addView(decline);
            dialog.setOnCancelListener(new PopupCancelListener(fragment));
        }
        dialog.setContentView(content);
        dialog.show();
    }

    /** The reels of the profile (the user's reel, live broadcast and story), or null when none. */
    public static ReelSelector getReelSelector(ProfileFragment fragment) {
        List reels = new ArrayList<>();
        for (CachedReel item : new CachedReel[]{fragment.liveItem, fragment.reelItem, fragment.storyItem}) {
            if (item != null) {
                reels.add(item);
            }
        }
        if (reels.isEmpty()) {
            return null;
        }
        ReelSelector selector = new ReelSelector(reels);
        if (fragment.gridAdapter != null) {
            fragment.gridAdapter.setReelsTray(selector);
        }
        return selector;
    }

    /** The own user as the store keeps it, so every screen shares one instance. */
    public static User copyUser(User user) {
        return UserStore.instance != null ? UserStore.instance.copyAll(user, false) : user;
    }

    /** The user to bind: the new one, or the earlier one when nothing new came. */
    public static User mergeUsers(User current, User previous) {
        return current != null ? current : previous;
    }

    public void bindUser(User user) {
        if (this.gridAdapter != null && user != null) {
            // The adapter lists its rows (the header first) once there is a user to show.
            this.gridAdapter.ready = true;
            this.gridAdapter.setUser(user);
        }
        // The action bar's title and buttons (the options menu among them) need the user.
        if (user != null && getActivity() instanceof ActionBarActivity) {
            ((ActionBarActivity) getActivity()).getActionBarService().refresh();
        }
        bindFollowRequest(user);
    }

    /** Over the list, while the user asks to follow the viewer: the request, to approve or ignore. */
    private void bindFollowRequest(User user) {
        if (getView() == null) {
            return;
        }
        if (this.followRequestBar == null) {
            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            bar.setPadding(padding, padding, padding, padding);
            bar.addView(new TextView(getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button approve = new Button(getContext());
            approve.setText(R.string.follow_request_approve);
            approve.setOnClickListener(new ProfileApproveClickListener(this));
            bar.addView(approve);
            Button ignore = new Button(getContext());
            ignore.setText(R.string.follow_request_ignore);
            ignore.setOnClickListener(new ProfileIgnoreClickListener(this));
            bar.addView(ignore);
            this.followRequestBar = bar;
            // In a holder, so that the list's row takes no room while the bar is gone.
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(bar);
            getListView().addHeaderView(holder, null, false);
        }
        boolean requested = user != null && !isOwnProfile() && user.incomingFollowStatus == FollowStatus.FollowStatusRequested;
        this.followRequestBar.setVisibility(requested ? View.VISIBLE : View.GONE);
        if (requested) {
            ((TextView) this.followRequestBar.getChildAt(0)).setText(getString(R.string.follow_request_x, user.username));
        }
    }

    public void updateHeader() {
        if (this.gridAdapter != null) {
            ProfileListAdapter.rebuildList(this.gridAdapter);
        }
    }

    /** The user's media stay hidden: only the header shows. */
    public void showPrivateView() {
        if (this.gridAdapter != null) {
            this.gridAdapter.reset();
        }
    }

    public void showPublicView() {
        if (this.gridAdapter != null && this.feedMaxId == null && this.feedMinId == null) {
            loadFeed(true, this.gridAdapter.getTab());
        }
    }

    /**
     * The list's loading: true, asked with the list's spinner up (a pull or a retry), loads the profile
     * and its posts again unless a load runs; false ends the spinner. The list binds again either way.
     */
    public void setLoading(boolean loading) {
        RefreshableListView list = getView() != null ? (RefreshableListView) getListView() : null;
        if (loading && list != null && list.isLoading() && !isLoading()) {
            refresh(true);
        } else if (!loading && list != null) {
            list.setIsLoading(false);
        }
        if (this.gridAdapter != null) {
            this.gridAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (this.feedLayout != null) {
            this.feedLayout.setRefreshing(refreshing);
        }
    }

    public boolean canRetry() {
        return this.user == null || this.feedFailed;
    }

    @Override
    public boolean isLoading() {
        return this.loading || this.feedLoading;
    }

    @Override
    public void loadMore() {
        loadFeed(false, this.gridAdapter != null ? this.gridAdapter.getTab() : ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID);
    }

    /** Fetches the profile again when its fetch failed; else loads the page whose load failed: the first, when none has loaded yet (no cursor). */
    @Override
    public void retry() {
        if (this.profileFailed) {
            refresh(true);
            return;
        }
        loadFeed(this.feedMaxId == null, this.gridAdapter != null ? this.gridAdapter.getTab() : ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID);
    }

    @Override
    public boolean hasMoreItems() {
        return this.feedMaxId != null;
    }

    @Override
    public boolean isFailed() {
        return this.feedFailed || this.profileFailed;
    }

    /** A tap on a grid item opens the profile's feed as a list at that item; on the other tabs (grid only), that post. */
    @Override
    public void onItemClick(FeedItem feedItem, int position) {
        if (this.gridAdapter != null && this.gridAdapter.getTab().tab != ProfileTab.MAIN) {
            new MediaOpenListener(getFragmentManager()).onItemClick(feedItem, position);
        } else if (this.gridAdapter != null) {
            this.gridAdapter.setFeedType(ProfileFeedType.FULL_AUDIENCE_MEDIA_LIST);
        }
    }

    /** The profile's own media are organic: their impressions are logged, none as ads. */
    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public void onImageLoaded(FeedItem item, int position, int type) {
        this.impressionTracker.logImageLoaded(item);
    }

    /** A cell whose image failed keeps its placeholder; nothing is logged. */
    @Override
    public void onImageFailed(FeedItem item, int position, int type) {
    }

    /**
     * A megaphone's button or main area: logged as clicked; "confirm_phone" texts a code to the
     * number and opens its confirmation, "confirm_email" mails the confirmation link; a dismiss
     * action removes it.
     */
    @Override
    public void onReminderAction(PagingInfo megaphone, ReminderAction action) {
        ReminderLogger.log(this.session, megaphone, ReminderEvent.CLICKED, ReminderSource.PROFILE);
        if ("confirm_phone".equals(action.key) && action.payload != null) {
            ApiRequest<LoginResult> request = new ApiRequest<>(this.session);
            request.method = HttpMethod.POST;
            request.path = "accounts/phone/send_code/";
            request.addParam("phone_number", action.payload.phoneNumber);
            request.responseHandler = new JsonResponseHandler<>(LoginResult.class);
            request = request.build();
            request.callback = new PhoneLoginCallback(this, action.payload.phoneNumber);
            schedule(request);
        } else if ("confirm_email".equals(action.key)) {
            ApiRequest<ShowCommentsEvent> request = new ApiRequest<>(this.session);
            request.method = HttpMethod.POST;
            request.path = "accounts/send_confirm_email/";
            request.addParam("send_source", "profile_megaphone");
            request.responseHandler = new JsonResponseHandler<>(ShowCommentsEvent.class);
            request = request.build();
            request.callback = new LoadingIndicatorCallback(this);
            schedule(request);
        }
        if (action.type == ReminderActionType.DISMISS || "dismiss".equals(action.key)) {
            this.gridAdapter.setSelectedTag((PagingInfo) null);
        }
    }

    @Override
    public void onReminderDismissed(PagingInfo megaphone) {
        ReminderLogger.log(this.session, megaphone, ReminderEvent.DISMISSED, ReminderSource.PROFILE);
        this.gridAdapter.setSelectedTag((PagingInfo) null);
    }

    @Override
    public void onReminderShown(PagingInfo megaphone) {
        ReminderLogger.log(this.session, megaphone, ReminderEvent.SEEN, ReminderSource.PROFILE);
    }

    @Override
    public void onReminderSnoozed(PagingInfo megaphone) {
        this.gridAdapter.setSelectedTag((PagingInfo) null);
    }

    @Override
    public boolean onItemTouch(View view, MotionEvent motionEvent, FeedItem feedItem, int position) {
        return false;
    }
}
