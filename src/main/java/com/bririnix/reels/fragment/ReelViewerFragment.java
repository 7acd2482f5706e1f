package com.bririnix.reels.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.view.TextureView;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.reels.poll.Poll;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;
import com.bririnix.reels.sticker.ReelSticker;
import com.bririnix.reels.mention.ReelMention;
import com.bririnix.reels.interactive.ReelInteractive;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.reels.tray.PollVoters;
import com.bririnix.store.PollVote;
import com.bririnix.store.PollVoteStore;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.app.Activity;
import com.bririnix.archive.data.CopyLinkCallback;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.requests.ProfileRequestFactory;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.bririnix.archive.fragment.AddToHighlightsFragment;
import com.bririnix.archive.fragment.StoryHighlightsManager;
import com.dalnera.ui.dialog.ProgressDialogFragment;
import com.bririnix.android.R;
import com.bririnix.reels.ads.ReactionToolbar;
import com.bririnix.reels.ads.ProgressStartRunnable;
import com.bririnix.reels.ads.ReelAdvanceListener;
import com.bririnix.reels.ads.ReelProgressController;
import com.bririnix.reels.ads.RestartRunnable;
import com.bririnix.reels.ads.TapState;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.reels.dialog.MentionClickEvent;
import com.bririnix.sponsored.CtaType;
import com.bririnix.reels.dialog.MenuItemClickListener;
import com.bririnix.reels.dialog.ReelDialogHelper;
import com.bririnix.reels.impression.ReelImpressionTracker;
import com.bririnix.reels.logging.ReelViewerLogger;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelUpdatedEvent;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.viewer.LiveReelListener;
import com.bririnix.reels.viewer.LiveReelHolder;
import com.bririnix.reels.viewer.ReelActionListener;
import com.bririnix.reels.viewer.ReelAdHolder;
import com.bririnix.reels.viewer.ReelItemViewHolder;
import com.bririnix.reels.viewer.ReelStickerOverlay;
import com.bririnix.reels.viewer.ReelViewState;
import com.bririnix.reels.viewer.ReelViewerCallback;
import com.bririnix.reels.viewer.ReelViewerViewHolder;
import com.bririnix.reels.viewer.AnimationEndHider;
import com.bririnix.reels.viewer.CtaAnimationState;
import com.bririnix.reels.viewer.CtaAnimatorListener;
import com.bririnix.reels.viewer.CtaFillAnimationUpdateListener;
import com.bririnix.reels.viewer.CtaPhase;
import com.bririnix.reels.viewer.PollNuxController;
import com.bririnix.reels.viewer.PollTooltipRunnable;
import com.bririnix.reels.viewer.ReelViewerState;
import com.bririnix.reels.viewer.ReshareTooltipHolder;
import com.bririnix.reels.viewer.ReshareTooltipRunnable;
import com.bririnix.reels.viewer.ScreenshotTooltipRunnable;
import com.bririnix.reels.viewer.TranslateAlphaUpdateListener;
import com.bririnix.reels.viewer.ViewFadeState;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.experiments.AccessExperiments;
import android.animation.AnimatorSet;
import android.view.animation.AlphaAnimation;
import com.bririnix.reels.viewer.ReelAdapter;
import com.bririnix.reels.viewer.ReelUpdateListener;
import com.bririnix.reels.prefetch.PrefetchCancelLogger;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.bririnix.reels.prefetch.ReelPrefetchPager;
import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.ads.AdsContext;
import com.bririnix.reels.ads.ScreenshotScheduler;
import com.bririnix.reels.impression.ReelEntryPoints;
import com.bririnix.reels.impression.ReelNavigationAction;
import com.bririnix.reels.layout.metrics.ReelLayoutMetrics;
import com.bririnix.reels.ui.ReelItemViewTracker;
import com.bririnix.store.SeenStateStore;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.bririnix.video.player.playback2.BasePlayerListener;
import com.bririnix.video.player.playback2.PlayerView;
import com.bririnix.video.player.playback2.VideoPlayer;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.reboundviewpager.PageChangeListener;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The story viewer: pages through the reels it was opened with (their ids come in its arguments,
 * the reels from ReelCache), one item at a time, each shown for its duration on a progress timer
 * that moves on to the next item, then the next reel, and closes the viewer after the last. A
 * dialog or a tooltip pauses the timer; resumeProgress goes on. Replies typed into the composer go
 * to the story's owner.
 */
public class ReelViewerFragment extends BaseFragment implements View.OnKeyListener, ReelViewerCallback, ReelActionListener, LiveReelListener, MentionClickEvent, SponsoredInfo, ReelSettingsTarget {
    /** How long a photo stays up, and an item with no known duration. */
    private static final long PHOTO_DURATION_MS = 5000;
    /** How long an item must stay up before it counts as seen. */
    private static final long VIEW_COUNT_DELAY_MS = 1000;
    /** How long the story's label stays before it fades, and its fade. */
    private static final long LABEL_SHOWN_MS = 2000;
    private static final long LABEL_FADE_MS = 300;
    /** How long the "See more" label slides in, and its chevron's fill after it. */
    private static final long CTA_SLIDE_MS = 250;
    /** The bar of a held edge fills over three seconds (ProgressStartRunnable), after this wait. */
    private static final long FAST_STEP_WAIT_MS = 200;
    private static final long FAST_STEP_FILL_MS = 3000;
    /** The poll's tip shows this many times at most. */
    private static final int POLL_TOOLTIP_MAX_IMPRESSIONS = 3;
    /** The reply camera (the reply bar's camera button), whose result says where its share went. */
    static final int REQUEST_REPLY_CAMERA = 4220;

    public UserSession userSession;
    public FeedSource source;
    /** The tray session the viewer was opened from, and this opening's own session. */
    public String sessionId;
    public String viewerSessionId;
    public ArrayList<String> selectedReelIds;
    public ArrayList<String> sourceReelIds;
    public int selectedIndex;
    public HashMap<String, Integer> initialPlaybackPositions;
    /** The item to open the selected reel at, when the opener names one; null once shown. */
    public String initialItemId;

    /** The reels being paged through, and the one showing. */
    public final List<ReelViewModel> reels = new ArrayList<ReelViewModel>();
    public ReelViewModel currentItem;
    public ReelItem lastItem;
    public Reel pendingReel;
    public ReelAdapter viewerAdapter;
    public int seenCount;
    public int unseenCount;
    public boolean paused;
    public boolean responseHidden;
    public boolean reactionSent;
    public ShareNotificationTask pendingShareNotification;

    public ReelImpressionTracker analyticsLogger;
    public ReelViewerLogger viewerLogger;
    public ReactionToolbar multiAuthorHelper;
    public VideoPlayer videoPlayer;
    public ReelProgressController reelPlaybackController;
    /** The first-time tips: the reshare button's, a poll's, and the screenshot's on one's own item. */
    public ReshareTooltipHolder reshareTooltip;
    public PollNuxController pollNux;
    public ReelViewerState screenshotTooltip;
    /** A tip is on its way to the screen. */
    private boolean tooltipPending;
    /** Refreshes a reel of the adapter once the preloader has its media. */
    public ReelUpdateListener reelUpdateListener;
    /** A reel of the viewer changed (an item taken out of a highlight): the viewer shows what is left. */
    private final EventReceiver<ReelUpdatedEvent> reelChangeListener = new EventReceiver<ReelUpdatedEvent>() {
        @Override
        public void onEvent(ReelUpdatedEvent event) {
            if (selectedReelIds != null && selectedReelIds.contains(event.reel.id)) {
                refresh(ReelViewerFragment.this);
            }
        }
    };
    /** Runs from 0 to 1 over the showing item's duration. */
    public ValueAnimator progressTimer;
    /** Marks the showing item seen once it has stayed up long enough. */
    public Handler viewCountTimer;
    public AnimationDrawable loadingSpinner;

    public FrameLayout rootLayout;
    public View backgroundDimmer;
    public FrameLayout touchRoot;
    public ReboundViewPager viewPager;
    public View overlayView;
    public View headerView;
    public ProgressBar progressBar;
    public ImageView volumeIndicator;
    public View loadingView;
    public View footerView;
    public LinearLayout composerView;
    public View replyBar;
    public EditText messageComposerText;
    public View sendButton;
    public TextView replyHintView;
    public TextView hintText;
    public View bottomSheet;
    public FrameLayout sheetContainer;
    public View liveEndPivot;
    public ImageView animationAvatar;

    // What the item tracker (ReelItemViewTracker) reads of the viewer, under its names.
    /** The same adapter as viewerAdapter, the same logger as analyticsLogger, the same session. */
    public ReelAdapter reelAdapter;
    public ReelImpressionTracker impressionTracker;
    public UserSession session;
    /** The ad and screenshot state of the items shown (their screenshot callbacks). */
    public AdsContext adsContext;
    /** The viewer holds its own views (viewPager) and is its own host (isResumed). */
    public final ReelViewerFragment viewHolder = this;
    public final ReelViewerFragment hostFragment = this;
    /** Where leaving the viewer (a tap out, a swipe down) goes back to: the module that opened it. */
    public String exitDestination;
    /** Follows which item is on screen and hands its start and end to the item tracker. */
    public ImpressionController impressionController;
    /** When the showing item started, for its load time. */
    private long itemShownAtMs;
    /** Watches a live item's broadcast over its page (the live plugin's controller, see openReelViewer). */
    public com.bririnix.reels.listener.ReelViewerListener liveListener;
    /** Plays a replay item's comments and likes along with it (the live plugin's controller, see openReelViewer). */
    public com.bririnix.reels.listener.ReelPlaybackListener replayListener;

    @Override
    public String getModuleName() {
        return "reel_viewer";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.userSession = UserSessionManager.instance.getSession(args.getString("AuthHelper.USER_ID"));
        this.selectedReelIds = args.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS");
        this.sourceReelIds = args.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS");
        this.source = (FeedSource) args.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_MODULE");
        this.sessionId = args.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_TRAY_SESSION_ID");
        this.selectedIndex = args.getInt("ReelViewerFragment.ARGUMENTS_KEY_SELECTED_REEL_INDEX");
        this.initialPlaybackPositions = (HashMap<String, Integer>) args.getSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_INITIAL_REEL_ITEM_PLAYBACK_POSITIONS");
        this.initialItemId = args.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_INITIAL_ITEM_ID");
        this.viewerSessionId = UUID.randomUUID().toString();
        this.viewerLogger = new ReelViewerLogger(this, sessionId, viewerSessionId);
        // The viewer itself hears its pages: taps, holds, swipes and the buttons of each item, a live page's too.
        this.viewerAdapter = new ReelAdapter(getContext(), userSession, this, this, this, this, source, this, true);
        this.reelAdapter = this.viewerAdapter;
        this.session = this.userSession;
        String entryPoint = source != null ? source.moduleName : getModuleName();
        this.analyticsLogger = new ReelImpressionTracker(userSession, this, sessionId, viewerSessionId, entryPoint, args.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_RANK_TOKEN"));
        this.impressionTracker = this.analyticsLogger;
        String openedFrom = args.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_MODULE_NAME");
        this.impressionTracker.viewerSource = openedFrom != null ? openedFrom : entryPoint;
        this.exitDestination = this.impressionTracker.viewerSource;
        registerLifecycleListener(this.impressionTracker);
        this.adsContext = new AdsContext(userSession);
        this.adsContext.fragment = this;
        this.adsContext.context = getContext();
        this.adsContext.scheduler = new ScreenshotScheduler(getContext().getContentResolver());
        this.reelUpdateListener = new ReelUpdateListener(userSession, viewerAdapter, this);
        this.reshareTooltip = new ReshareTooltipHolder(getActivity(), userSession);
        this.reshareTooltip.viewerFragment = this;
        this.pollNux = new PollNuxController(getActivity(), userSession);
        this.pollNux.fragment = this;
        this.screenshotTooltip = new ReelViewerState(getActivity(), userSession);
        this.screenshotTooltip.viewerListener = this;
        EventBus.instance.register(ReelUpdatedEvent.class, reelChangeListener);
        if (LiveController.instance != null) {
            LiveController.instance.openReelViewer(userSession, this, this, this, null, this, null, null, source, sessionId);
        }
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return true;
    }

    /** Where moving on from an item went: the viewer, on the kind of reel now on screen. */
    public String getDestination(ReelViewModel entry) {
        return ReelEntryPoints.getPrefix(entry) + getModuleName();
    }

    /**
     * Hands the item on screen to the item tracker, which logs the end of the one before. While
     * the viewer is not resumed nothing counts as on screen.
     */
    public static void updateImpressions(ReelViewerFragment fragment) {
        if (fragment.impressionController != null) {
            fragment.impressionController.update();
        }
    }

    /** The state of the item showing, or null. */
    private ReelViewState currentState() {
        ReelItem item = currentStoryItem(this);
        return item != null ? viewerAdapter.getViewState(item) : null;
    }

    /** Counts a tap of the kind on the item showing. */
    private void countTap(String kind) {
        ReelViewState state = currentState();
        if (state != null) {
            Integer count = state.counts.get(kind);
            state.counts.put(kind, count == null ? 1 : count + 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(getContext());
        rootLayout.setBackgroundColor(Color.BLACK);
        // Made with the view: the view's cleanup (ReelViewerFragmentLifecycleUtil) lets it go.
        viewCountTimer = new Handler(Looper.getMainLooper());
        backgroundDimmer = new View(getContext());
        rootLayout.addView(backgroundDimmer);
        touchRoot = new FrameLayout(getContext());
        rootLayout.addView(touchRoot);
        viewPager = new ReboundViewPager(getContext());
        viewPager.setAdapter(viewerAdapter);
        // Paging forward off a reel cancels the prefetches of its items not yet seen.
        viewPager.addPageListener(new ReelPrefetchPager(getContext(), viewerAdapter, new PrefetchCancelLogger(this, sessionId, viewerSessionId)));
        viewPager.addPageListener(new PageChangeListener() {
            @Override
            public void onPageSettled(int page, int previous) {
                if (page != previous) {
                    syncCurrentItem(ReelViewerFragment.this);
                }
            }

            @Override
            public void onPageSwitched(int from, int to) {
                onFastStep(ReelViewerFragment.this);
            }
        });
        touchRoot.addView(viewPager);
        // Plays the video items on their page's texture as each one shows.
        videoPlayer = new VideoPlayer<ReelItem, ReelItemViewHolder>(getActivity(), new BasePlayerListener<ReelItem, ReelItemViewHolder>(),
                new PlaybackAnalytics(), source, userSession, getModuleName());
        impressionController = new ImpressionController(new ReelViewerItemSource(viewerAdapter), new ImpressionController.PositionSource() {
            private int current() {
                return isResumed() && currentItem != null ? viewerAdapter.items.indexOf(currentItem) : -1;
            }

            @Override
            public int getFirstVisiblePosition() {
                return Math.max(0, current());
            }

            @Override
            public int getLastVisiblePosition() {
                return current();
            }
        }, new ReelItemViewTracker(viewerAdapter, this));

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(1000);
        touchRoot.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        headerView = progressBar;

        loadingSpinner = new AnimationDrawable();
        loadingSpinner.addFrame(new ColorDrawable(Color.DKGRAY), 300);
        loadingSpinner.addFrame(new ColorDrawable(Color.GRAY), 300);
        loadingSpinner.setOneShot(false);
        ImageView spinnerView = new ImageView(getContext());
        spinnerView.setImageDrawable(loadingSpinner);
        loadingView = spinnerView;
        rootLayout.addView(loadingView, new FrameLayout.LayoutParams(96, 96, Gravity.CENTER));

        composerView = new LinearLayout(getContext());
        replyBar = composerView;
        footerView = composerView;
        messageComposerText = new EditText(getContext());
        messageComposerText.setHint("Send message");
        messageComposerText.setTextColor(Color.WHITE);
        messageComposerText.setHintTextColor(Color.LTGRAY);
        // The keyboard's send action sends the reply (HideEditorActionListener, set per item).
        messageComposerText.setSingleLine(true);
        messageComposerText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageComposerText.addTextChangedListener(new SearchTextWatcher(this));
        composerView.addView(messageComposerText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView send = new ImageView(getContext());
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setContentDescription("Send");
        send.setEnabled(false);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReelItem item = currentStoryItem(ReelViewerFragment.this);
                if (item != null && !TextUtils.isEmpty(DisplayUtil.getText(messageComposerText))) {
                    sendReplyMessage(ReelViewerFragment.this, item, new ReplyMessage(DisplayUtil.getText(messageComposerText)), currentItem);
                }
            }
        });
        sendButton = send;
        composerView.addView(sendButton);
        rootLayout.addView(composerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The quick reactions over the composer while it is blank, and their balloons: a tap sends the emoji to the owner.
        FrameLayout reactions = new FrameLayout(getContext());
        ViewStub balloons = new ViewStub(getContext(), R.layout.reel_reaction_balloons_viewstub);
        balloons.setId(R.id.reel_reaction_balloons_viewstub);
        reactions.addView(balloons);
        ViewStub reactionBar = new ViewStub(getContext(), R.layout.reel_reaction_toolbar);
        reactionBar.setId(R.id.reel_reaction_toolbar_viewstub);
        reactions.addView(reactionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rootLayout.addView(reactions, rootLayout.indexOfChild(composerView));
        multiAuthorHelper = new ReactionToolbar(reactions, this);
        // Holding an edge of a page steps through the reels; its bar shows while a step waits.
        ViewStub fastNavigation = new ViewStub(getContext(), R.layout.reel_viewer_fast_navigation);
        rootLayout.addView(fastNavigation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        reelPlaybackController = new ReelProgressController(new FragmentHolder3(this), fastNavigation, userSession);
        reelPlaybackController.tapArea = touchRoot;
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.setOnKeyListener(this);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made again after a screen pushed over it is popped: the reel and item that were showing stay.
        buildReelsList(this, currentItem != null);
        viewerAdapter.setEntries(reels);
        if (reels.isEmpty()) {
            // None of the reels is in the cache with its items yet: fetch them, and show them when
            // they come (ReelLoadCallback).
            loadingView.setVisibility(View.VISIBLE);
            loadingSpinner.start();
            com.bririnix.reels.prefetch.ReelsFetchTask task = new com.bririnix.reels.prefetch.ReelsFetchTask(new java.util.LinkedHashSet<String>(selectedReelIds), new ReelLoadCallback(this), null, userSession);
            if (task.fetchTask != null) {
                schedule(task.fetchTask);
            }
        } else {
            loadingView.setVisibility(View.GONE);
            showCurrentReel(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The viewer shows: the reveal's overlay (the tray's avatar grown into the page) steps aside,
        // in the activity it was opened from when the opener named its animator.
        ReelViewerAnimator animator = ReelViewerAnimator.instances.get(getArguments().getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_ANIMATOR_TOKEN"));
        (animator != null ? animator : ReelViewerAnimator.forActivity(getActivity(), userSession)).close();
        resumeProgress(this);
        showChrome(this);
        updateImpressions(this);
        // The item goes on from where it was held: only the time from here on is counted anew.
        ReelViewState state = currentState();
        if (state != null) {
            state.lastProgress = state.currentProgress;
        }
        // Back from the reply camera: where its share went shows (the task then forgets it).
        if (pendingShareNotification != null && rootLayout != null) {
            rootLayout.post(pendingShareNotification);
        }
    }

    @Override
    public void onPause() {
        dismissTooltips();
        prepareForDialog();
        super.onPause();
        // Not resumed any more: the item showing leaves the tracker, ending its reel's session.
        updateImpressions(this);
    }

    @Override
    public void onDestroyView() {
        stopFastNavigation(this);
        stopTimers(this);
        if (replayListener != null) {
            replayListener.onItemUnbound();
        }
        super.onDestroyView();
        ReelViewerFragmentLifecycleUtil.cleanupReferences(this);
    }

    /** The seen state the item tracker buffered goes to the store that sends it, unless the add-on hides it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveListener != null) {
            liveListener.onDestroy();
        }
        ReelMediaPreloader.getInstance(userSession).removeListener(reelUpdateListener);
        EventBus.instance.unregister(ReelUpdatedEvent.class, reelChangeListener);
        if (!impressionTracker.logBuffer.isEmpty() && !com.gb.atnfas.GB.HideViewStory()) {
            SeenStateStore.getInstance(userSession).put(viewerSessionId, impressionTracker.logBuffer);
        }
    }

    /** The item showing, or null while nothing is. */
    public static ReelItem currentStoryItem(ReelViewerFragment fragment) {
        return fragment.currentItem != null ? fragment.currentItem.getCurrentItem() : null;
    }

    /**
     * Rebuilds the list of reels from the cache: the selected ids in order, each reel that has items.
     * With keepPosition the reel that was showing stays current.
     */
    public static void buildReelsList(ReelViewerFragment fragment, boolean keepPosition) {
        String currentId = keepPosition && fragment.currentItem != null ? fragment.currentItem.reel.id : null;
        fragment.reels.clear();
        if (fragment.selectedReelIds == null) {
            return;
        }
        ReelCache cache = ReelCache.getInstance(fragment.userSession);
        for (String id : fragment.selectedReelIds) {
            CachedReel reel = cache.reels.get(id);
            if (reel == null || reel.hidden || reel.getItems().isEmpty()) {
                continue;
            }
            ReelViewModel entry = currentId != null && currentId.equals(id) ? fragment.currentItem : new ReelViewModel(reel, fragment.reels.size());
            entry.index = fragment.reels.size();
            entry.refresh();
            fragment.reels.add(entry);
            if (currentId != null && currentId.equals(id)) {
                fragment.selectedIndex = entry.index;
            }
        }
    }

    /**
     * Shows the selected reel at its first unseen item (the first time, at the item the opener
     * named) and starts its timer.
     */
    public static void showCurrentReel(ReelViewerFragment fragment) {
        if (fragment.reels.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(fragment.selectedIndex, fragment.reels.size() - 1));
        fragment.currentItem = fragment.reels.get(index);
        for (ReelItem item : fragment.currentItem.getItems()) {
            if (item.id.equals(fragment.initialItemId)) {
                fragment.currentItem.setPosition(fragment.currentItem.indexOf(item));
            }
        }
        fragment.initialItemId = null;
        if (fragment.viewPager != null) {
            fragment.viewPager.scrollToPosition(index, 0, false);
        }
        startItem(fragment);
    }

    /** Takes the reel the pager came to rest on as the current one. */
    public static void syncCurrentItem(ReelViewerFragment fragment) {
        if (fragment.viewPager == null || fragment.reels.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(fragment.viewPager.currentIndex, fragment.reels.size() - 1));
        fragment.selectedIndex = index;
        fragment.currentItem = fragment.reels.get(index);
        startItem(fragment);
    }

    /** The reels changed in the cache (an item deleted, a reel hidden): shows what is left. */
    public static void refresh(ReelViewerFragment fragment) {
        buildReelsList(fragment, true);
        fragment.viewerAdapter.setEntries(fragment.reels);
        if (fragment.reels.isEmpty()) {
            close(fragment);
        } else if (!fragment.reels.contains(fragment.currentItem)) {
            showCurrentReel(fragment);
        } else {
            startItem(fragment);
        }
    }

    public static void onReelsChanged(ReelViewerFragment fragment) {
        refresh(fragment);
    }

    public static void goToNextReel(ReelViewerFragment fragment) {
        if (fragment.currentItem == null || fragment.currentItem.index + 1 >= fragment.reels.size()) {
            close(fragment);
            return;
        }
        fragment.selectedIndex = fragment.currentItem.index + 1;
        showCurrentReel(fragment);
    }

    public static void goToPreviousReel(ReelViewerFragment fragment) {
        if (fragment.currentItem == null || fragment.currentItem.index == 0) {
            return;
        }
        fragment.selectedIndex = fragment.currentItem.index - 1;
        showCurrentReel(fragment);
    }

    /** The next item of the reel, or the next reel after its last item. */
    static void goToNextItem(ReelViewerFragment fragment) {
        ReelViewModel reel = fragment.currentItem;
        if (reel == null) {
            return;
        }
        if (reel.position + 1 < reel.getItemCount()) {
            reel.setPosition(reel.position + 1);
            startItem(fragment);
        } else {
            reel.completed = true;
            goToNextReel(fragment);
        }
    }

    static void goToPreviousItem(ReelViewerFragment fragment) {
        ReelViewModel reel = fragment.currentItem;
        if (reel == null) {
            return;
        }
        if (reel.position > 0) {
            reel.setPosition(reel.position - 1);
            startItem(fragment);
        } else {
            goToPreviousReel(fragment);
        }
    }

    /** Binds the showing item's page and restarts the timers for it. */
    private static void startItem(ReelViewerFragment fragment) {
        stopTimers(fragment);
        final ReelItem item = currentStoryItem(fragment);
        fragment.lastItem = item;
        if (item == null || fragment.rootLayout == null) {
            return;
        }
        fragment.messageComposerText.setOnEditorActionListener(new HideEditorActionListener(fragment, item, fragment.currentItem));
        updateImpressions(fragment);
        if (item.broadcast != null && item.broadcast.id != null) {
            com.bririnix.reels.model.LiveSeenStore.getInstance().markSeen(item.broadcast.id);
        }
        if (fragment.viewPager != null && fragment.viewPager.currentView != null) {
            fragment.viewerAdapter.bindView(fragment.viewPager.currentView, fragment.currentItem.index);
            // A live item's page plays its broadcast: the live controller takes it over.
            Object page = fragment.viewPager.currentView.getTag();
            // A live page has its own comment composer: the reply bar and its quick reactions are not offered over it.
            boolean replies = !(page instanceof LiveReelHolder);
            fragment.composerView.setVisibility(replies ? View.VISIBLE : View.GONE);
            fragment.multiAuthorHelper.visible = replies;
            fragment.multiAuthorHelper.toolbar.setVisibility(replies && DisplayUtil.getText(fragment.messageComposerText).isEmpty() ? View.VISIBLE : View.GONE);
            // It hears of every page bound: one that is not its broadcast's ends its session, which stops the broadcast.
            if (fragment.liveListener != null && page instanceof PlayerView) {
                fragment.liveListener.onItemBound((PlayerView) page, item);
            }
            if (fragment.liveListener != null && item.isTimeBased() && page instanceof LiveReelHolder) {
                fragment.liveListener.onPlaybackStarted(item, (LiveReelHolder) page);
            }
            // A replay's page plays its comments along: the replay controller takes it over.
            if (fragment.replayListener != null && page instanceof ReelAdHolder) {
                fragment.replayListener.onItemBound((ReelAdHolder) page, item);
                fragment.replayListener.onPlaybackStarted(item, (ReelAdHolder) page);
            }
            if (item.isVideo() && fragment.videoPlayer != null && fragment.viewPager.currentView.getTag() instanceof ReelItemViewHolder) {
                fragment.videoPlayer.bind((ReelItemViewHolder) fragment.viewPager.currentView.getTag(), item, "autoplay",
                        fragment.currentItem.index, fragment.currentItem.position, false, true, 0);
            }
            showChrome(fragment);
        }
        long duration = item.getDuration() > 0 ? item.getDuration() : PHOTO_DURATION_MS;
        final ReelViewerFragment host = fragment;
        final ReelViewState state = fragment.viewerAdapter.getViewState(item);
        // The item plays from its start again: after it had progressed, that is a replay.
        if (state.lastProgress > 0) {
            state.replayCount++;
        }
        state.lastProgress = 0;
        state.durationMs = duration;
        fragment.itemShownAtMs = SystemClock.elapsedRealtime();
        fragment.progressTimer = ValueAnimator.ofFloat(0f, 1f);
        fragment.progressTimer.setDuration(duration);
        fragment.progressTimer.setInterpolator(new LinearInterpolator());
        fragment.progressTimer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                if (host.progressBar != null) {
                    host.progressBar.setProgress((int) (1000 * progress));
                }
                if (progress > state.lastProgress) {
                    state.timeSpent += (progress - state.lastProgress) * state.durationMs / 1000.0;
                }
                state.lastProgress = progress;
                state.viewProgress = Math.max(state.viewProgress, progress);
                state.currentProgress = progress;
                state.notifyListeners(1);
                if (host.replayListener != null) {
                    host.replayListener.updateProgress();
                }
            }
        });
        fragment.progressTimer.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A live broadcast has no length: its item is not moved on from by the timer.
                if (!cancelled && host.progressTimer == animation && !item.isTimeBased()) {
                    state.completed = true;
                    goToNextItem(host);
                }
            }
        });
        fragment.viewCountTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                Reel reel = item.reel;
                if (reel != null && item.getTimestamp() > reel.seenTimestamp) {
                    reel.seenTimestamp = item.getTimestamp();
                    reel.seen = reel.getItems().indexOf(item) == reel.getItems().size() - 1;
                }
            }
        }, VIEW_COUNT_DELAY_MS);
        fragment.progressTimer.start();
        if (fragment.paused) {
            fragment.progressTimer.pause();
        }
    }

    /**
     * What shows over an item as it starts: a link's "See more" slides in and its chevron fills,
     * the story's label fades after a while, and a first-time tip points at the reshare button, at
     * a poll or at the viewers of one's own item.
     */
    private static void showChrome(ReelViewerFragment fragment) {
        ReelItem item = currentStoryItem(fragment);
        View page = fragment.viewPager != null ? fragment.viewPager.currentView : null;
        if (item == null || page == null || !(page.getTag() instanceof ReelItemViewHolder) || !fragment.isResumed()) {
            return;
        }
        ReelItemViewHolder holder = (ReelItemViewHolder) page.getTag();
        CtaAnimationState cta = holder.getPlayer();
        if (item.isComposerAvailable() && cta.state == CtaPhase.HIDDEN) {
            ValueAnimator slide = ValueAnimator.ofFloat(0f, 1f).setDuration(CTA_SLIDE_MS);
            slide.addUpdateListener(new TranslateAlphaUpdateListener(cta));
            ValueAnimator fill = ValueAnimator.ofFloat(0f, 1f).setDuration(CTA_SLIDE_MS);
            fill.addUpdateListener(new CtaFillAnimationUpdateListener(cta));
            cta.animatorSet = new AnimatorSet();
            cta.animatorSet.playSequentially(slide, fill);
            cta.animatorSet.addListener(new CtaAnimatorListener(cta));
            cta.ctaView.setAlpha(0f);
            cta.ctaView.setVisibility(View.VISIBLE);
            cta.fillView.setAlpha(0f);
            cta.fillView.setVisibility(View.VISIBLE);
            cta.animatorSet.start();
        }
        ViewFadeState label = holder.identifierOverlay.isInflated() ? holder.getFadeState() : null;
        if (label != null && !label.hidden && label.fadeAnimation == null && label.view.getVisibility() == View.VISIBLE) {
            label.fadeAnimation = new AlphaAnimation(1f, 0f);
            label.fadeAnimation.setStartOffset(LABEL_SHOWN_MS);
            label.fadeAnimation.setDuration(LABEL_FADE_MS);
            label.fadeAnimation.setAnimationListener(new AnimationEndHider(label));
            label.fadeAnimation.setStartTime(android.view.animation.AnimationUtils.currentAnimationTimeMillis());
            label.view.setAnimation(label.fadeAnimation);
            label.view.invalidate();
        }
        if (fragment.tooltipPending) {
            return;
        }
        android.content.SharedPreferences prefs = AnalyticsPrefs.getInstance(fragment.userSession).prefs;
        View reshare = holder.getActionsView();
        View viewers = page.findViewById(R.id.toolbar_text);
        boolean own = fragment.userSession.user.getId().equals(item.ownerId);
        if (reshare != null && reshare.getVisibility() == View.VISIBLE && fragment.reshareTooltip.tooltip == null
                && !prefs.getBoolean("reel_viewer_reshare_tooltip", false)) {
            postTooltip(fragment, reshare, new ReshareTooltipRunnable(fragment.reshareTooltip, reshare));
        } else if (!own && PollVoters.getPoll(item) != null && fragment.pollNux.tooltip == null
                && prefs.getInt("story_poll_tooltip_impression_count", 0) < POLL_TOOLTIP_MAX_IMPRESSIONS) {
            fragment.pollNux.pendingAction = new PollTooltipRunnable(fragment.pollNux, item, holder.pollOverlay);
            postTooltip(fragment, viewers, fragment.pollNux.pendingAction);
        } else if (own && item.getViewerCount() > 0 && fragment.screenshotTooltip.tooltip == null
                && AccessExperiments.viewerScreenshotRecordEnabled.getValue().booleanValue()
                && !prefs.getBoolean("reel_viewer_screenshot_tooltip", false)) {
            postTooltip(fragment, viewers, new ScreenshotTooltipRunnable(fragment.screenshotTooltip, viewers));
        }
    }

    /** Shows the tip once the anchor is laid out, one at a time. */
    private static void postTooltip(final ReelViewerFragment fragment, View anchor, final Runnable tooltip) {
        fragment.tooltipPending = true;
        anchor.post(() -> {
            fragment.tooltipPending = false;
            if (fragment.isResumed()) {
                tooltip.run();
            }
        });
    }

    /** A touch on the page, or leaving the viewer, closes the tip that shows. */
    private void dismissTooltips() {
        if (reshareTooltip != null && reshareTooltip.tooltip != null) {
            reshareTooltip.tooltip.dismiss();
        }
        if (pollNux != null && pollNux.tooltip != null) {
            pollNux.tooltip.dismiss();
        }
        if (screenshotTooltip != null && screenshotTooltip.tooltip != null) {
            screenshotTooltip.tooltip.dismiss();
        }
    }

    private static void stopTimers(ReelViewerFragment fragment) {
        if (fragment.videoPlayer != null) {
            fragment.videoPlayer.reset("reel_item_changed");
        }
        if (fragment.progressTimer != null) {
            ValueAnimator timer = fragment.progressTimer;
            fragment.progressTimer = null;
            timer.cancel();
        }
        if (fragment.viewCountTimer != null) {
            fragment.viewCountTimer.removeCallbacksAndMessages(null);
        }
    }

    /** Goes on with the showing item after a pause (a dialog, a tooltip, a held finger). */
    public static void resumeProgress(ReelViewerFragment fragment) {
        fragment.paused = false;
        ReelViewState state = fragment.currentState();
        if (state != null) {
            state.isPaused = false;
        }
        if (fragment.progressTimer != null && fragment.progressTimer.isPaused()) {
            fragment.progressTimer.resume();
        } else if (fragment.progressTimer == null && fragment.currentItem != null) {
            startItem(fragment);
        }
    }

    /** Holds the showing item while a dialog is up. */
    public final void prepareForDialog() {
        paused = true;
        ReelViewState state = currentState();
        if (state != null) {
            state.isPaused = true;
        }
        if (progressTimer != null) {
            progressTimer.pause();
        }
    }

    public final void onDialogDismissed() {
        resumeProgress(this);
    }

    public final void onGesturesNuxDismissed() {
        resumeProgress(this);
    }

    /** A tooltip or a press ended: the item goes on. */
    public final void resetTapState() {
        resumeProgress(this);
    }

    /** Closes the viewer, animating back into the tray it came from. */
    public static void dismissAnimator(ReelViewerFragment fragment) {
        stopTimers(fragment);
        if (fragment.getActivity() != null) {
            ReelViewerAnimator.forActivity(fragment.getActivity(), fragment.userSession).dismiss();
        }
    }

    private static void close(ReelViewerFragment fragment) {
        dismissAnimator(fragment);
        if (fragment.getActivity() != null && fragment.isResumed()) {
            fragment.getActivity().onBackPressed();
        }
    }

    /** The options of the showing item, in a dialog that holds the item while it is up. */
    public static void openStoryMenu(ReelViewerFragment fragment) {
        ReelItem item = currentStoryItem(fragment);
        if (item == null || fragment.getActivity() == null) {
            return;
        }
        fragment.prepareForDialog();
        ReelDialogHelper helper = new ReelDialogHelper(fragment.getActivity(), fragment, fragment, fragment.getResources(), fragment.currentItem, item, null, fragment.source != null ? fragment.source.moduleName : "", fragment.viewerSessionId, fragment.userSession, null, fragment, null, null);
        if (item.isSponsored()) {
            // An ad's options: hide, report, "about this ad".
            helper.showOptionsDialog(helper.getReelOptions(), new MenuItemClickListener(helper, new HideResponseHandler(fragment, item)), new FragmentDismissListener(fragment)).show();
        } else if (fragment.currentItem.isHighlight() && fragment.userSession.user.getId().equals(item.ownerId)) {
            // An item of one's own highlight: edit the highlight, remove the item from it, send it, copy the link.
            helper.showSettingsDialog(new FragmentDismissListener(fragment), fragment);
        } else if (fragment.userSession.user.getId().equals(item.ownerId)) {
            // One's own item: delete, save, send, share as post, the partner tag, story settings.
            helper.showShareOptionsDialog(new FragmentDismissListener(fragment), new ReelMoreActionListener(fragment), fragment, fragment.source);
        } else {
            helper.showToggleDialog(fragment, new FragmentDismissListener(fragment), item.broadcast != null);
        }
    }

    /** Logs a tap in the viewer, saying where it came from (a dialog, the header, ...). */
    public static void logTapEvent(ReelViewerFragment fragment, String tapSource) {
        ReelItem item = currentStoryItem(fragment);
        AnalyticsEvent event = AnalyticsEvent.obtain("reel_viewer_tap", fragment);
        event.putString("tray_session_id", fragment.sessionId)
                .putString("viewer_session_id", fragment.viewerSessionId)
                .putString("tap_source", tapSource);
        if (item != null) {
            event.putString("media_id", item.id);
        }
        ReelViewState state = fragment.currentState();
        if (state != null && state.isBuffering) {
            // Sent once the item's media has loaded (onItemLoaded).
            state.pendingEvents.add(event);
            return;
        }
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    /** Logs what happened to the live broadcast on a live page ("finished", "error", ...). */
    public void logEvent(String event, LiveReelHolder holder, ReelItem item) {
        AnalyticsEvent analyticsEvent = AnalyticsEvent.obtain("reel_viewer_live_event", this);
        analyticsEvent.putString("tray_session_id", sessionId)
                .putString("viewer_session_id", viewerSessionId)
                .putString("event", event);
        if (item != null && item.broadcast != null) {
            analyticsEvent.putString("broadcast_id", item.broadcast.id);
        }
        ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
    }

    /** Sends the reply (text or reaction) to the owner of the reel of the item, then clears the composer. */
    public static void sendReplyMessage(ReelViewerFragment fragment, ReelItem item, ReplyMessage message, ReelViewModel reel) {
        if (item == null || reel == null || message == null) {
            return;
        }
        ApiRequest request = new ApiRequest<>(fragment.userSession);
        request.method = HttpMethod.POST;
        request.path = "direct_v2/threads/broadcast/reel_share/";
        request.addParam("media_id", item.id);
        request.addParam("reel_id", reel.reel.id);
        request.addParam("recipient_users", "[[" + reel.reel.getOwnerId() + "]]");
        request.addParam("client_context", UUID.randomUUID().toString());
        if (message.isReaction()) {
            request.addParam("reaction_image_url", message.imageUrl);
        }
        if (message.text != null) {
            request.addParam("text", message.text);
        }
        fragment.viewerAdapter.getViewState(item).flags.put("reply", 1);
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        fragment.schedule(request.build());
        if (fragment.messageComposerText != null) {
            fragment.messageComposerText.setText("");
            DisplayUtil.hideKeyboard(fragment.messageComposerText);
        }
        resumeProgress(fragment);
    }

    /** Reports the reel (show less of it) with the reason picked, then drops it from the viewer. */
    public static void reportStory(ReelViewerFragment fragment, Reel reel, int reason) {
        ApiRequest request = new ApiRequest<>(fragment.userSession);
        request.method = HttpMethod.POST;
        request.setPath("feed/reel_media/%s/report/", reel.id);
        request.addParam("reason", String.valueOf(reason));
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        fragment.schedule(request.build());
        reel.hidden = true;
        onReelsChanged(fragment);
    }

    /** Reports one item of the reel with the reason picked. */
    public static void reportReel(ReelViewerFragment fragment, CachedReel reel, String mediaId, int reason) {
        ApiRequest request = new ApiRequest<>(fragment.userSession);
        request.method = HttpMethod.POST;
        request.setPath("media/%s/flag_media/", mediaId);
        request.addParam("reason_id", String.valueOf(reason));
        request.addParam("reel_id", reel.id);
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        fragment.schedule(request.build());
        resumeProgress(fragment);
    }

    /** Opens the profile of a user named on the item (the owner, a mention, a tagged user). */
    public static void openProfile(ReelViewerFragment fragment, ReelItem item, ReelViewModel reel, User user, String title) {
        if (fragment.getActivity() == null || user == null) {
            return;
        }
        logTapEvent(fragment, "profile");
        stopTimers(fragment);
        BackStackRequest navigator = new BackStackRequest(fragment.getFragmentManager());
        navigator.fragment = ProfileNavigation.instance.createProfileFragment(fragment.userSession, user.pk);
        navigator.commit(BackStackTransition.DEFAULT);
    }

    /** A user was picked from the reply bar: their profile opens. */
    public final void onAudienceSelected(User user, RectF bounds) {
        openProfile(this, currentStoryItem(this), currentItem, user, null);
    }

    // The viewer's pages report to the viewer (ReelViewerCallback, ReelActionListener).

    /** Opens a web address from an item (a link, an app attribution) outside the app. */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url) || getActivity() == null) {
            return;
        }
        prepareForDialog();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Moves to the given item of the given reel. */
    private void selectItem(ReelViewModel reel, ReelItem item) {
        int index = reels.indexOf(reel);
        if (index < 0) {
            return;
        }
        int position = reel.indexOf(item);
        if (position >= 0) {
            reel.setPosition(position);
        }
        if (reel != currentItem) {
            selectedIndex = index;
            showCurrentReel(this);
        } else {
            startItem(this);
        }
    }

    @Override
    public void onDismiss() {
        close(this);
    }

    /** The sponsor label of a branded page was tapped (ClickableUserSpan). */
    @Override
    public void onDismissed(ReelItem reelItem) {
        onSponsorClicked(currentItem, reelItem);
    }

    @Override
    public void onReelClosed() {
        close(this);
    }

    @Override
    public void onReelSelected(ReelViewModel reelModel) {
        int index = reels.indexOf(reelModel);
        if (index >= 0) {
            selectedIndex = index;
            showCurrentReel(this);
        }
    }

    @Override
    public void onItemSelected(ReelViewModel reelModel, ReelItem reelItem, int source) {
        selectItem(reelModel, reelItem);
    }

    @Override
    public void onItemSelected(ReelViewModel reelModel, ReelItem reelItem) {
        selectItem(reelModel, reelItem);
    }

    @Override
    public void onItemSelectedFromSource(ReelAdHolder adHolder, ReelViewModel reelModel, ReelItem reelItem) {
        // A page is bound as its item starts (startItem), and a neighbour's ahead of its turn:
        // neither is a new selection.
        if (reelModel != currentItem || reelItem == currentStoryItem(this)) {
            return;
        }
        selectItem(reelModel, reelItem);
    }

    /** A reel named on the item (e.g. a shared story) was tapped: the viewer moves to it when it has it. */
    @Override
    public void onReelTapped(ReelViewModel reelModel, CachedReel reel, ReelItem reelItem, boolean fromSticker) {
        for (ReelViewModel entry : reels) {
            if (entry.reel == reel || entry.reel.id.equals(reel.id)) {
                onReelSelected(entry);
                return;
            }
        }
    }

    @Override
    public void onTextLinked(ReelViewModel reelModel, String url) {
        openUrl(url);
    }

    /** A poll option was held: the viewer's vote (0 or 1) is kept with the poll and sent to the server. */
    @Override
    public void onPollOptionSelected(ReelStickerOverlay overlay, ReelItem reelItem, int option) {
        Poll poll = PollVoters.getPoll(reelItem);
        if (poll == null || poll.id == null) {
            return;
        }
        PollVote vote = new PollVote();
        vote.mediaId = reelItem.id;
        vote.pollId = poll.id;
        vote.viewerVote = option;
        vote.creationTime = System.currentTimeMillis() / 1000;
        PollVoteStore.getInstance(userSession).vote(vote);
        overlay.setVotingEnabled(false);
        // The sticker turns to the poll's result, the viewer's vote counted in.
        if (overlay.imageView != null && overlay.imageView.getDrawable() instanceof GestureDrawable) {
            GestureDrawable result = (GestureDrawable) overlay.imageView.getDrawable();
            result.selectedOption = option;
            result.setVoteCounts(PollVoters.getVoteCounts(userSession, poll));
            result.spring.setEndValue(2.0d);
        }
    }

    /**
     * The reply bar's camera (ShareClickListener): the camera opens from the button to answer the
     * item's owner; its share comes back as the result (onActivityResult).
     */
    @Override
    public void onAvatarTapped(User user, RectF imageBounds) {
        if (getActivity() == null || user == null) {
            return;
        }
        prepareForDialog();
        DirectVisualMessageTarget owner = new DirectVisualMessageTarget(java.util.Collections.singletonList(new PendingRecipient(user)), null, user.username, false);
        Bundle args = DirectManager.instance.getArgumentsFactory().createQuickReplyCameraArgs(new DirectVisualMessageReplyViewModel(owner,
                user.username, user.profilePicUrl, null, false, null), imageBounds, imageBounds, getModuleName(), -1, false, false, false);
        new TransparentModalRequest(TransparentModalActivity.class, "direct_quick_reply_camera_fragment", args, getActivity(), userSession.userId)
                .startForResult(this, REQUEST_REPLY_CAMERA);
    }

    /** The item's options button ("..." under the page, TargetClickListener; an ad's OptionsClickListener): its menu. */
    @Override
    public void onProfileTapped(ReelViewModel reelModel, ReelItem reelItem) {
        openStoryMenu(this);
    }

    /** The owner's avatar or name in the header: their profile. */
    @Override
    public void onProfileClicked(ReelViewModel reelModel, ReelItem reelItem, int source) {
        openProfile(this, reelItem, reelModel, reelItem.owner, null);
    }

    // A live page (LiveReelListener): its Close leaves the viewer, its broadcaster's name opens their profile.

    @Override
    public void onClose() {
        close(this);
    }

    @Override
    public void onReelSelected(ReelViewModel reelModel, ReelItem reelItem, int source) {
        onProfileClicked(reelModel, reelItem, source);
    }

    @Override
    public void onReelToggled(ReelViewModel reelModel, ReelItem reelItem, boolean finished) {
        onSharedToggled(reelModel, reelItem, finished);
    }

    /** The live controller takes the page as its item starts (startItem). */
    @Override
    public void onReelBound(LiveReelHolder holder, ReelViewModel reelModel, ReelItem reelItem) {
    }

    /** A tap on a live page (ReelSwipeGestureListener), as on any other page. */
    @Override
    public void onProgress(float x) {
        onSideTap(x);
    }

    @Override
    public void onFling() {
    }

    @Override
    public void onHeaderTapped(ReelItem reelItem) {
        openProfile(this, reelItem, currentItem, reelItem.owner, null);
    }

    @Override
    public void onMentionClicked(ReelViewModel reelModel, ReelItem reelItem, int source) {
        openProfile(this, reelItem, reelModel, reelItem.owner, null);
    }

    @Override
    public void onMentionSelected(ReelItem reelItem) {
        openProfile(this, reelItem, currentItem, reelItem.owner, null);
    }

    @Override
    public void onSponsorClicked(ReelViewModel reelModel, ReelItem reelItem) {
        openProfile(this, reelItem, reelModel, reelItem.owner, null);
    }

    @Override
    public void onAttributionClicked(ReelItem reelItem) {
        if (reelItem.media != null && reelItem.media.appAttribution != null) {
            openUrl(reelItem.media.appAttribution.link);
        }
    }

    /** "Try again" on one's own item whose upload failed: the upload is shared again. */
    @Override
    public void onMediaPicked(PendingMedia pendingMedia) {
        if (pendingMedia != null && getContext() != null) {
            MediaUploadManager.getInstance(getContext()).publish(pendingMedia, this);
        }
    }

    /** The item's state finished (its time ran out on the page): the next item shows. */
    @Override
    public void onSharedToggled(ReelViewModel reelModel, ReelItem reelItem, boolean finished) {
        if (finished && reelModel == currentItem) {
            goToNextItem(this);
        }
    }

    /** A sponsored page's name (ReelOption.OPTION_A) or avatar (OPTION_B) was tapped. */
    @Override
    public void onSegmentChanged(ReelViewModel reelModel, ReelItem reelItem, int source) {
        onProfileClicked(reelModel, reelItem, source);
    }

    @Override
    public void onPlaybackPaused(boolean paused) {
        if (paused) {
            prepareForDialog();
        } else {
            resumeProgress(this);
        }
    }

    @Override
    public void onPlaybackPaused() {
        prepareForDialog();
    }

    @Override
    public void onPlaybackResumed() {
        resumeProgress(this);
    }

    /**
     * A touch on the page ended (ReelViewGroup): true when a tap or a swipe took it, which has
     * already done its work (moved on, opened a menu); false when nothing did, as when a held
     * finger lets go, and the item goes on.
     */
    @Override
    public void setPaused(boolean consumed) {
        stopFastNavigation(this);
        if (!consumed) {
            resumeProgress(this);
        }
    }

    @Override
    public void onSlideEnded(ReelViewModel reelModel, ReelItem reelItem) {
        if (reelModel == currentItem) {
            goToNextItem(this);
        }
    }

    /** The loading spinner shows until the showing item's media has loaded. */
    @Override
    public void onItemLoaded(boolean loaded, ReelItem reelItem, ReelViewState viewState) {
        if (loadingView != null && reelItem == currentStoryItem(this)) {
            loadingView.setVisibility(loaded ? View.GONE : View.VISIBLE);
        }
        if (viewState == null) {
            return;
        }
        viewState.isBuffering = !loaded;
        if (loaded && reelItem == currentStoryItem(this)) {
            if (!viewState.timings.containsKey("load")) {
                viewState.timings.put("load", (int) (SystemClock.elapsedRealtime() - itemShownAtMs));
            }
            for (AnalyticsEvent event : viewState.pendingEvents) {
                ForwardingAnalyticsLogger.getInstance().logEvent(event);
            }
            viewState.pendingEvents.clear();
            // An ad's page as laid out on screen, for its media_layout event.
            if (reelItem.isAd() && viewPager != null && viewPager.currentView != null && rootLayout != null) {
                ReelLayoutMetrics metrics = new ReelLayoutMetrics();
                metrics.mediaTop = viewPager.currentView.getTop();
                metrics.mediaBottom = viewPager.currentView.getBottom();
                metrics.viewportHeight = rootLayout.getHeight();
                viewState.layoutMetrics = metrics;
            }
        }
    }

    @Override
    public void onImageLoaded(ReelItemViewHolder holder, ReelViewModel reelModel, ReelItem reelItem) {
        onItemLoaded(true, reelItem, holder.viewState);
    }

    /** A bound page sends its taps, holds and swipes to the viewer; its stickers and mentions can be tapped. */
    @Override
    public void onItemBound(ReelItemViewHolder holder, ReelViewModel reelModel, ReelItem reelItem) {
        holder.mentionOverlay.setListener(this);
        List<ReelSticker> tappable = new ArrayList<ReelSticker>(reelItem.getContextItems());
        tappable.addAll(reelItem.getOverlayInfo());
        holder.mentionOverlay.setStickers(tappable);
    }

    @Override
    public void onBind(ReelViewerViewHolder holder, ReelViewModel reelModel, ReelItem reelItem) {
        holder.mentionOverlay.setListener(this);
    }

    @Override
    public void onItemUnbound(ReelItemViewHolder holder, ReelViewModel reelModel, ReelItem reelItem) {
        holder.mentionOverlay.setListener(null);
    }

    @Override
    public void onNextReel(ReelViewModel reelModel, ReelItem reelItem) {
        goToNextReel(this);
    }

    /** "Seen by" under one's own item: the item's viewers (the reel's dashboard); else the item's menu. */
    @Override
    public void onShowOverflow() {
        ReelItem item = currentStoryItem(this);
        if (item == null || getActivity() == null || !userSession.user.getId().equals(item.ownerId)) {
            openStoryMenu(this);
            return;
        }
        prepareForDialog();
        Bundle args = new Bundle();
        args.putString("AuthHelper.USER_ID", userSession.userId);
        args.putString(ReelDashboardFragment.ARG_REEL_ID, currentItem.reel.id);
        args.putString(ReelDashboardFragment.ARG_ITEM_ID, item.id);
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = new ReelDashboardFragment();
        request.fragment.setArguments(args);
        request.commit(BackStackTransition.PUSH);
    }

    @Override
    public void onStoryMoreTapped(ReelItem reelItem) {
        openStoryMenu(this);
    }

    @Override
    public void onReelAction(ReelItem reelItem) {
        openStoryMenu(this);
    }

    @Override
    public void onHideOverflow() {
        resumeProgress(this);
    }

    @Override
    public void onStoryViewed(ReelItem reelItem) {
        lastItem = reelItem;
    }

    /** The reply bar takes the keyboard; the item holds while the viewer types. */
    @Override
    public void onReplyRequested(ReelViewModel reelModel, ReelItem reelItem) {
        if (messageComposerText != null) {
            prepareForDialog();
            messageComposerText.requestFocus();
            DisplayUtil.showKeyboard(messageComposerText);
        }
    }

    /** The reshare button (ItemClickListener): the item, sent in a message from the share sheet. */
    @Override
    public void onCommentsTapped(ReelItem reelItem) {
        prepareForDialog();
        BottomSheetNavigator.from(getActivity()).listeners.add(() -> resumeProgress(this));
        onSendToDirect(reelItem);
    }

    @Override
    public void onQuickActionClicked(ReelViewModel reelModel, ReelItem reelItem) {
        onReplyRequested(reelModel, reelItem);
    }

    /** The highlights button under one's own item: the sheet that adds the item to a highlight. */
    @Override
    public void onLikeTapped(ReelItem reelItem) {
        prepareForDialog();
        AddToHighlightsFragment sheet = new AddToHighlightsFragment();
        sheet.manager = new StoryHighlightsManager(getActivity(), userSession, reelItem.media, reelItem.media.getWidth(),
                reelItem.media.getHeight(), getString(R.string.highlights_name_hint));
        BottomSheetNavigator navigator = BottomSheetNavigator.from(getActivity());
        navigator.listeners.add(() -> resumeProgress(this));
        navigator.show(sheet);
    }

    @Override
    public void onShareTapped(ReelItem reelItem) {
        openStoryMenu(this);
    }

    /** The item's action (its link, else its options). */
    @Override
    public void onMusicTapped(ReelItem reelItem) {
        if (reelItem.reel != null && reelItem.reel.linkInfo != null) {
            openUrl(reelItem.reel.linkInfo.url);
        } else {
            openStoryMenu(this);
        }
    }

    @Override
    public void onBoostClicked(ReelViewModel reelModel, ReelItem reelItem) {
        openStoryMenu(this);
    }

    @Override
    public void onPlayButtonClicked(ReelItemViewHolder holder, ReelViewModel reelModel, ReelItem reelItem) {
        resumeProgress(this);
    }

    @Override
    public void onExpand() {
        prepareForDialog();
    }

    @Override
    public void onCollapse() {
        resumeProgress(this);
    }

    // Gestures on a page.

    @Override
    public boolean canHandleSwipe(float x) {
        return currentItem != null;
    }

    /** A tap on the left third goes back, anywhere else on. */
    @Override
    public void onSideTap(float x) {
        if (rootLayout != null && x < rootLayout.getWidth() / 3f) {
            countTap("tap_back");
            goToPreviousItem(this);
        } else {
            countTap("tap_forward");
            goToNextItem(this);
        }
    }

    @Override
    public void onTouchDown(float x) {
        dismissTooltips();
        logTapEvent(this, "touch");
    }

    /**
     * Holding a finger on the page holds the item; lifting it (setPaused) goes on. Held at the left
     * or right edge, it steps back or on through the reels while it stays (ReelProgressController).
     */
    @Override
    public void onLongPress(float x, float y) {
        countTap("hold");
        ReelViewState state = currentState();
        if (state != null) {
            state.pauseToggled = true;
        }
        prepareForDialog();
        ReelProgressController fast = reelPlaybackController;
        if (fast == null || touchRoot == null) {
            return;
        }
        int[] at = new int[2];
        touchRoot.getLocationOnScreen(at);
        float left = x - at[0];
        if (fast.isInTapZone(y - at[1]) && (left < fast.edgeThresholdX || left > touchRoot.getWidth() - fast.edgeThresholdX)) {
            if (fast.container == null) {
                fast.container = fast.viewStub.inflate();
                fast.progressBar = (ProgressBar) fast.container.findViewById(R.id.reel_viewer_fast_navigation_progress_bar);
            }
            fast.state = left < fast.edgeThresholdX ? TapState.BACK : TapState.FORWARD;
            fast.restart();
        }
    }

    /**
     * A held edge stepped onto another reel: the next step waits until its media is in
     * (ReelAdvanceListener), or the bar that fills meanwhile is full (RestartRunnable).
     */
    static void onFastStep(ReelViewerFragment fragment) {
        ReelProgressController fast = fragment.reelPlaybackController;
        if (fast == null || fast.state == TapState.NONE || fragment.currentItem == null) {
            return;
        }
        fast.container.removeCallbacks(fast.navigateRunnable);
        fast.playing = true;
        fast.reel = fragment.currentItem.reel;
        fast.reelPosition = fragment.currentItem.index;
        fast.container.postDelayed(new ProgressStartRunnable(fast), FAST_STEP_WAIT_MS);
        fast.container.postDelayed(new RestartRunnable(fast), FAST_STEP_WAIT_MS + FAST_STEP_FILL_MS);
        fast.listener = new ReelAdvanceListener(fast, fast.reelPosition);
        ReelMediaPreloader.getInstance(fragment.userSession).preloadReel(fast.reel.id, fragment.currentItem.position, 1, fast.listener, "reel_viewer_fast_navigation");
    }

    /** The held edge was let go: no more steps. */
    static void stopFastNavigation(ReelViewerFragment fragment) {
        ReelProgressController fast = fragment.reelPlaybackController;
        if (fast != null && fast.state != TapState.NONE) {
            fast.state = TapState.NONE;
            fast.container.removeCallbacks(fast.navigateRunnable);
            fast.stop();
        }
    }

    @Override
    public void onScrolled() {
        resumeProgress(this);
    }

    /** A tapped mention opens the user's profile, a hashtag its page; another sticker opens the overflow sheet. */
    @Override
    public void openReelAt(ReelSticker sticker, int x, int y, int height, TextureView textureView, IgProgressImageView imageView) {
        if (sticker instanceof ReelMention && ((ReelMention) sticker).user != null) {
            openProfile(this, currentStoryItem(this), currentItem, ((ReelMention) sticker).user, null);
        } else if (sticker instanceof ReelInteractive && ((ReelInteractive) sticker).hashtag != null && getActivity() != null) {
            logTapEvent(this, "hashtag");
            stopTimers(this);
            BackStackRequest request = new BackStackRequest(getFragmentManager());
            request.fragment = ExploreHost.instance.getChannel().newHashtagFragment(((ReelInteractive) sticker).hashtag);
            request.arguments = new Bundle();
            request.arguments.putString("AuthHelper.USER_ID", userSession.userId);
            request.commit(BackStackTransition.DEFAULT);
        } else if (sticker instanceof ReelInteractive && ((ReelInteractive) sticker).location != null && getActivity() != null) {
            // A place's sticker opens the place's page.
            stopTimers(this);
            BackStackRequest request = new BackStackRequest(getFragmentManager());
            request.fragment = ExploreHost.instance.getFragmentFactory().newLocationFragment(((ReelInteractive) sticker).location.id, false, null);
            request.commit(BackStackTransition.DEFAULT);
        } else {
            onShowOverflow();
        }
    }

    /** Dragging the page down far enough (a quarter of its height) closes the viewer. */
    @Override
    public boolean onDrag(float swipeDistance, float swipeVelocity) {
        if (rootLayout != null && swipeDistance > rootLayout.getHeight() / 4f) {
            ReelViewState state = currentState();
            if (state != null) {
                state.exitAction = ReelNavigationAction.SWIPE_DOWN;
            }
            close(this);
            return true;
        }
        return false;
    }

    /** Swiping up opens the story's link, when it has one. */
    @Override
    public boolean onSwipeUp() {
        ReelItem item = currentStoryItem(this);
        if (item != null && item.reel != null && item.reel.linkInfo != null) {
            openUrl(item.reel.linkInfo.url);
            return true;
        }
        return false;
    }

    // The options dialog of someone else's item (MentionClickEvent).

    /** The reason id a "see fewer like this" report carries. */
    static final int SHOW_LESS_REASON = 1;

    @Override
    public void onReportSelected(ReelItem item) {
        if (getActivity() == null) {
            return;
        }
        if (item.broadcast != null) {
            // A live video: the reason picked goes with the broadcast's media (ReelOptionsCallback).
            final ReelOptionsCallback report = new ReelOptionsCallback(this, currentItem.reel, item.broadcast);
            prepareForDialog();
            new android.app.AlertDialog.Builder(getActivity()).setTitle(R.string.report_options)
                    .setItems(new CharSequence[] {getString(R.string.abuse_or_spam), getString(R.string.report_inappropriate)},
                            (dialog, which) -> report.onOptionSelected(which + 1))
                    .setOnDismissListener(new FragmentDismissListener(this)).show();
            return;
        }
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = MediaNavigationFactory.instance.newReportFragment(item.media != null ? item.media.id : item.id, -1, item.owner, "reel_viewer");
        request.commit(BackStackTransition.PUSH);
    }

    /** The reel is reported as unwanted and leaves the viewer; a toast says so. */
    @Override
    public void onShowLessSelected(ReelItem item, boolean live) {
        ShowLessCallback callback = new ShowLessCallback(this, item);
        callback.onOptionSelected(SHOW_LESS_REASON);
        callback.onActionCompleted();
    }

    /** "Paid partnership": the page about branded content, as in the feed's options. */
    @Override
    public void onSponsorTagSelected(ReelItem item) {
        if (getActivity() != null) {
            new InAppBrowserLauncher(getActivity(), userSession, "https://help.dalnera.com/1199202110205564", CtaType.BRANDED_CONTENT_ABOUT).launch();
        }
    }

    /** The viewer's sponsor tag leaves the branded item (as the feed's "remove me from post"). */
    @Override
    public void onRemoveMeSelected(ReelItem item) {
        if (item.media == null) {
            return;
        }
        ApiRequest request = new ApiRequest<>(userSession);
        request.method = HttpMethod.POST;
        request.setPath("media/%s/remove_sponsor_tag/", item.media.id);
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        schedule(request.build());
        resumeProgress(this);
    }

    // The options dialogs of one's own item and highlight (ReelSettingsTarget).

    /** The highlight's editor, as the profile's highlight options open it. */
    @Override
    public void onEditHighlight(CachedReel highlight) {
        Bundle args = new Bundle();
        args.putString("edit_highlights_reel_id", highlight.id);
        args.putBoolean("archive_multi_select_mode", true);
        args.putSerializable("highlight_management_source", ArchiveEntryPoint.STORY_VIEWER);
        new TransparentModalRequest(ModalActivity.class, "manage_highlights", args, getActivity(), userSession.userId).launch(getActivity());
    }

    /** The direct share sheet with the item, as a story share of the reel showing. */
    @Override
    public void onSendToDirect(ReelItem item) {
        BottomSheetNavigator.from(getActivity()).show(DirectManager.instance.getInboxController().createShareFragment(item.media, DirectItemType.STORY_SHARE, 0, this, userSession.userId, currentItem.reel.id));
    }

    /** Fetches the link of the highlight showing; CopyLinkCallback puts it on the clipboard. */
    @Override
    public void onCopyLink(ReelItem item) {
        ProgressDialogFragment.newInstance().show(getFragmentManager(), "progressDialog");
        ApiRequest request = ProfileRequestFactory.createHighlightLinkRequest(userSession, currentItem.reel.id);
        request.callback = new CopyLinkCallback(getActivity(), getFragmentManager());
        schedule(request);
    }

    /** The partner picker (the "reel_more options" modal) with the item's partner; its pick comes back to onActivityResult. */
    @Override
    public void onTagBusinessPartner(ReelItem item) {
        Bundle args = new Bundle();
        args.putParcelable("BRANDED_CONTENT_TAG", item.media.getBrandedContentTag() != null ? new BrandedContentTag(item.media.getBrandedContentTag()) : null);
        new TransparentModalRequest(TransparentModalActivity.class, "reel_more options", args, getActivity(), userSession.userId).startForResult(this, 4217);
    }

    /** The partner picked for the item showing is saved on it (edit_media). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (liveListener != null) {
            liveListener.onActivityResult(requestCode, resultCode, data);
        }
        ReelItem item = currentStoryItem(this);
        if (requestCode == REQUEST_REPLY_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            ReelShareType story = (ReelShareType) data.getSerializableExtra("bundle_extra_user_story_target");
            pendingShareNotification = new ShareNotificationTask(this, story != null ? story : ReelShareType.NONE,
                    data.<DirectVisualMessageTarget>getParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets"));
        }
        if (requestCode == 4217 && resultCode == Activity.RESULT_OK && item != null && data != null) {
            ReelDialogHelper helper = new ReelDialogHelper(getActivity(), this, this, getResources(), currentItem, item, null, source != null ? source.moduleName : "", viewerSessionId, userSession, null, this, null, null);
            ReelDialogHelper.openEditFromTag(helper, new FragmentDismissListener(this), (BrandedContentTag) data.getParcelableExtra("BRANDED_CONTENT_TAG"));
        }
    }

    @Override
    public void onOpenStorySettings() {
        Bundle args = new Bundle();
        args.putString("AuthHelper.USER_ID", userSession.userId);
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = new ReelSettingsFragment();
        request.fragment.setArguments(args);
        request.commit(BackStackTransition.PUSH);
    }

    /** Left and right move between items, the volume keys show the volume indicator. */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    goToNextItem(this);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    goToPreviousItem(this);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ReelViewState state = currentState();
                if (state != null) {
                    state.muteToggled = true;
                }
                if (volumeIndicator != null) {
                    volumeIndicator.setVisibility(View.VISIBLE);
                }
                return false;
            default:
                return false;
        }
    }
}
