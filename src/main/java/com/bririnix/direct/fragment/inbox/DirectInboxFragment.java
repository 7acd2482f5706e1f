/*
 * Runs the direct message inbox screen: a pull-to-refresh list of threads, with a header, an
 * optional filter, megaphone notices and suggested recipients shown when the inbox is small. A
 * flag read once when the fragment is built picks one of two loading paths for its whole life.
 * With the flag set, a request from InboxRequestFactory is held in inboxRequest; without it, the
 * shared DirectInboxManager's loader does the loading. Either path ends in refreshInbox, which
 * rebuilds the header, the thread rows and the megaphone from DirectThreadStore into the lazily
 * built DirectInboxAdapter. Taps on rows open threads, the expiring-media viewer or a reply
 * composer as modal activities. Lifecycle callbacks register and drop bus listeners in matched
 * pairs, and onInboxShown and onInboxHidden track whether the inbox is the visible swipe page.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.base.fragment.ListScrollHelper;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.appstate.ForegroundTracker;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.DirectSurface;
import com.bririnix.direct.fragment.toggle.ThreadToggleMode;
import com.bririnix.direct.inbox.DirectInboxManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ThreadFilterType;
import com.bririnix.direct.inbox.InboxFetcher;
import com.bririnix.direct.inbox.InboxSeenEvent;
import com.bririnix.direct.inbox.TargetListResult;
import com.bririnix.direct.inbox.ThreadDeletedEvent;
import com.bririnix.direct.inbox.ThreadKeyUtils;
import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.bririnix.direct.inbox.ThreadsChangedEvent;
import com.bririnix.direct.inbox.VisualMessageFetcher;
import com.bririnix.direct.inbox.VisualMessageSeenEvent;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.inbox.sync.InboxSyncEvent;
import com.bririnix.direct.inbox2.DirectInboxAdapter;
import com.bririnix.direct.inbox2.InboxHeader;
import com.bririnix.direct.inbox2.ThreadManager;
import com.bririnix.direct.inbox.cell.InboxCellCallbacks;
import com.bririnix.direct.inbox.cell.SpinnerAvatarListener;
import com.bririnix.direct.inbox.cell.InboxRowBinder;
import com.bririnix.direct.message.visual.type.VisualMediaType;
import com.bririnix.direct.messaging.DelayedCallbackHandler;
import com.bririnix.direct.messaging.DirectLoaderFactory;
import com.bririnix.direct.messaging.PlaybackCallback;
import com.bririnix.direct.messaging.VideoPreloader;
import com.bririnix.direct.messaging.VisualReplyViewModelFactory;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.VisualMessageRef;
import com.bririnix.direct.model.DirectThreadItem;
import com.bririnix.direct.inbox.ThreadHider;
import com.dalnera.ui.listview.EmptyStateDelegate;
import com.dalnera.ui.search.SearchBarListener;
import com.bririnix.direct.notifications.DirectNotificationFilter;
import com.bririnix.direct.notifications.DirectNotificationManager;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.shortcuts.DirectShortcutManager;
import com.bririnix.direct.story.base.StoryCallback;
import com.bririnix.direct.sync.InboxFetchRequest;
import com.bririnix.direct.sync.InboxRequest;
import com.bririnix.direct.sync.InboxRequestFactory;
import com.bririnix.direct.sync.InboxRequestListener;
import com.bririnix.direct.ui.DialogDismissClickListener;
import com.bririnix.direct.ui.ExpiringMediaTooltip;
import com.bririnix.direct.ui.FilterTooltipLayoutListener;
import com.bririnix.direct.ui.TooltipDismissClickListener;
import com.bririnix.direct.ui.TooltipHolder;
import com.bririnix.direct.ui.TooltipLayoutListener;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadListener;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.login.events.LoginEvent;
import com.bririnix.login.phone.PhoneEntryArgs;
import com.bririnix.megaphone.MegaphoneListener;
import com.bririnix.megaphone.ReminderEvent;
import com.bririnix.megaphone.ReminderLogger;
import com.bririnix.megaphone.ReminderSource;
import com.bririnix.megaphone.SelfUpdateEligibility;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.megaphone.model.ReminderActionType;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.ModalActivityLauncher;
import com.bririnix.modal.ModalCallback;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.navigation.state.ForegroundFragmentTracker;
import com.bririnix.notifications.push.PushNotificationEvent;
import com.bririnix.notifications.push.PushNotificationManager;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.perf.PerfPreferences;
import com.dalnera.common.push.registration.PushRegistrar;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.survey.prompt.SurveyPrompter;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.gate.LiveBroadcastGate;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.actionbar.ActionBar;
import com.dalnera.actionbar.ActionBarDelegate;
import com.dalnera.analytics.navigation.ImpressionTracker;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.FragmentUtil;
import com.dalnera.base.fragment.ScrollToTopListener;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.build.BuildConfigUtil;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.intent.SecureIntents;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.perf.FrameDropLogger;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.system.DeviceCapabilities;
import com.dalnera.common.util.system.SystemSettings;
import com.dalnera.creation.capture.quickcapture.state.QuickCaptureState;
import com.dalnera.deeplink.ImpressionScope;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.handlers.HandlerFactory;
import com.dalnera.dogfood.selfupdate.SelfUpdateManager;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.model.profile.PhoneChangedEvent;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.animation.AnimationConstants;
import com.dalnera.ui.banner.BannerConfig;
import com.dalnera.ui.banner.BannerController;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.listview.PullToRefreshDelegate;
import com.dalnera.ui.rows.AvatarBindingListener;
import com.dalnera.ui.rows.RowViewHolder;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.ui.swipenavigation.SwipeNavigationContent;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.swipenavigation.SwipeNavigationListener;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.gradientspinner.GradientSpinnerState;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.ui.widget.search.SearchController;
import com.dalnera.user.lookup.UserRequestFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import com.dalnera.actionbar.ActionBarButton;

/**
 * Many views and helpers call back into this one object, among them the adapter's cells, the
 * recipient search, the scroll trigger, the megaphone controller, the suggestion page source and
 * the swipe host. Several methods below are thin aliases that forward to the real step under
 * another name.
 */
public final class DirectInboxFragment extends BaseListFragment implements ActionBarDelegate, ScrollToTopListener,
        InboxCellCallbacks, DirectNotificationFilter, InboxRequestListener, ScrollLoadListener, ModalCallback,
        MegaphoneListener, PageObserver<TargetListResult>, AvatarBindingListener, PullToRefreshDelegate,
        SwipeNavigationContent, SwipeNavigationListener, LoadMoreController, EmptyStateDelegate, SearchBarListener {
    public static final com.facebook.l.e SPRING;
    /**
     * Built on first use by getLoadingBanner over loadingBannerStub, which onViewCreated looks up.
     * updateLoadingBanner reads this field directly, and only after a null check, when it hides
     * the banner.
     */
    private BannerController loadingBanner;
    private ViewStub loadingBannerStub;
    private View footer;
    public ColorFilterAlphaImageView footerIcon;
    private VideoPreloader videoPreloader;
    /**
     * openVisualMessage compares the first value with the id of the thread being opened and calls
     * on the second value when they match; onDestroyView sets the pair to null.
     */
    public Pair<String, com.facebook.l.e> threadSpring;
    /**
     * Started by openVisualMessage for the row being opened; cancelLoadingIndicator cancels it and
     * sets it back to null.
     */
    private DelayedCallbackHandler loadingIndicator;
    /**
     * The replay pair: a random UUID naming a replay session, and the key of the thread it belongs
     * to. openVisualMessage sets both when a different thread is opened. Opening a thread, opening
     * a reply composer or swiping the inbox away clears both. onSaveInstanceState keeps both
     * across recreation.
     */
    public String replaySessionId;
    public DirectThreadKey replayThreadKey;
    private ExpiringMediaTooltip expiringMediaTooltip;
    private TooltipHolder filterTooltip;
    /**
     * The in-flight request on the flag-set path, or null when none is running. fetchInbox
     * replaces a request that is not a refresh, onPause cancels it, and onRequestFinished clears
     * it after handling the result.
     */
    private InboxFetchRequest inboxRequest;
    /**
     * Both flags come from theme attributes read in onCreate; both default to false when the
     * attribute is absent.
     */
    private boolean preferFullNames;
    private boolean searchInActionBar;
    private MegaphoneActionListener megaphoneController;
    /**
     * The bounds of the last reply button laid out, recorded only while the fragment is active;
     * openReplyComposer passes it to the quick reply camera.
     */
    private RectF replyButtonRect;
    /**
     * Exists only on the flag-set path, created in onViewCreated; applyFilter resets its state so
     * that paging starts over for the newly filtered list.
     */
    private ScrollLoadTrigger scrollLoadTrigger;
    /**
     * A fresh UUID per fragment creation when filters are enabled; it is logged with thread clicks
     * made under a filter.
     */
    public String filterSessionId;
    public UserSession userSession;
    private ForegroundTracker foregroundTracker;
    private InboxRequestCallback inboxRequestCallback;
    public DirectInboxManager inboxManager;
    private InboxRequestFactory inboxRequestFactory;
    public DirectThreadStore threadStore;
    private DirectInboxSyncer inboxSyncer;
    public SwipeNavigationHost swipeNavigationHost;
    public PageSource<TargetListResult> shareTargetSource;
    public RecipientSearchController recipientSearch;
    public ThreadFilterController threadFilterController;
    /**
     * Both filter flags stay false unless DeviceCapabilities reports the device supported in
     * onCreate; filtersEnabled is true when either one is set.
     */
    private boolean unreadFilterEnabled;
    private boolean starredFilterEnabled;
    public DirectInboxAdapter inboxAdapter;
    /**
     * Set from the suggestion source in onPageLoaded; while true, isLoading reports the inbox as
     * loading.
     */
    private boolean shareTargetsLoading;
    /**
     * Consumed in onRequestFinished: on a successful result the list scrolls to the top once and
     * the flag is cleared.
     */
    public boolean scrollToTopOnLoad;
    /**
     * Written to and restored from the saved state bundle as an array list of ids;
     * impressedThreadIds is the same set under another name.
     */
    public final Set<String> seenThreadIds = new HashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * bindAvatar adds entries, a later binding for the same thread id replacing the earlier one.
     * resetOpeningThread removes the opening thread's entry, and onDestroyView clears the map.
     */
    public final HashMap<String, GradientSpinnerState> avatarViews = new HashMap<>();
    /**
     * Filled and emptied by toggleRecipient and read by isRecipientSelected; a target is added or
     * removed as a whole object.
     */
    public final HashSet<DirectShareTarget> selectedShareTargets = new HashSet<>();
    /**
     * Read once, when the instance is constructed. When true, inboxRequestFactory, inboxRequest
     * and scrollLoadTrigger are used and inboxManager stays null. When false, inboxManager and
     * inboxRequestCallback are used instead. Methods branch on this flag before touching either
     * set of fields.
     */
    private final boolean irisEnabled = AccessExperiments.irisDirectOverIrisEnabled.get().booleanValue();
    /**
     * Starts at -1 so that the first updateThreads call, whatever the thread count, differs from
     * it and can start a suggestion load. After that, suggestions reload only when the count
     * changes.
     */
    private int lastThreadCount = -1;
    /**
     * Set by updateThreads from the last thread's activity time; -1 means no thread has been seen
     * yet, and isStale treats that as not stale.
     */
    private long lastThreadTimestamp = -1L;
    /**
     * 1 shows the camera footer and 2 hides it; onViewCreated throws for any other value.
     */
    private int footerButtonType = 1;
    public String entryPoint = null;
    /**
     * The tap time that opened the inbox, passed in the arguments and on the
     * SystemClock.elapsedRealtime scale. A nonzero value means the load time is still waiting to
     * be logged. refreshInbox logs it once and resets it to 0. A failed fetch or a pause drops it
     * without logging.
     */
    public long clickTime = 0L;
    /**
     * Guards onInboxShown and onInboxHidden, so that their registrations happen once per visible
     * period and are undone once.
     */
    private boolean isActive = false;
    /**
     * The id and row of the thread being opened, set before the open starts; resetOpeningThread
     * stops the row's spinner and clears it.
     */
    public Pair<String, SpinnerAvatarListener> openingThread = null;
    /** The avatar spinner states by thread id (the same map as avatarViews), as the rows read them. */
    public final HashMap<String, GradientSpinnerState> avatarSpinnerStates = avatarViews;
    /** The suggested targets already logged as seen on this screen, so a rebind logs none again. */
    public final HashSet<DirectShareTarget> suggestionImpressions = new HashSet<>();
    /** Other names its listeners read: the session, the list adapter, the impression and avatar sets. */
    public UserSession session;
    /**
     * Null until getInboxAdapter first runs, then the same object as inboxAdapter.
     */
    public DirectInboxAdapter adapter;
    public final Set<String> impressedThreadIds = seenThreadIds;
    public final HashMap<String, GradientSpinnerState> threadMap = avatarViews;
    /** The footer camera button, whose bounds the quick camera opens from. */
    public View newMessageButton;
    /** The recipient search, under the names the search bar and suggestion listeners read. */
    public RecipientSearchController recipientSearchController;
    /**
     * Set together with recipientSearch in onCreateView and set to null with it in onDestroyView.
     */
    public RecipientSearchController searchBox;
    public RecipientSearchController popupController;
    /**
     * These listeners, apart from the three noted below, are registered in onCreate and
     * unregistered in onDestroy, so they outlive the view.
     */
    private final EventReceiver<ThreadDeletedEvent> threadLeftListener = new ThreadLeftListener(this);
    private final EventReceiver<ThreadsChangedEvent> threadsChangedListener = new UpdateEventListener(this);
    private final EventReceiver<StoryCallback> storyEventListener = new StoryEventListener(this);
    private final EventReceiver<VisualMessageSeenEvent> visualMessageSeenListener = new VisualMessageSeenListener(this);
    /**
     * Registered in onInboxShown and unregistered in onInboxHidden, so it only hears pushes while
     * the inbox is the visible page.
     */
    private final EventReceiver<PushNotificationEvent> pushNotificationListener = new DirectPushFilter(this);
    /**
     * Registered in onResume and unregistered in onPause.
     */
    private final EventReceiver<InboxSeenEvent> inboxSeenListener = new ResumedEventListener(this);
    private final EventReceiver<ThreadUpdatedEvent> threadUpdatedListener = new ResumeEventListener(this);
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, matching the life of the list
     * it refreshes.
     */
    private final EventReceiver<InboxSyncEvent> inboxSyncListener = new RefreshEventListener(this);
    private final EventReceiver<LoginEvent> loginListener = new ReloadEventListener(this);
    /** A confirmed phone takes the inbox's confirm-phone notice away. */
    private final EventReceiver<PhoneChangedEvent> phoneChangedListener = new ConfirmPhoneEventListener(this);

    static {
        com.facebook.l.e spring = com.facebook.l.v.c().a().a(AnimationConstants.DEFAULT_SPRING);
        spring.b = true;
        SPRING = spring.c().a(0.0, true);
    }

    /**
     * Safe to call repeatedly: the field is set to null after cancelling, so a second call finds
     * nothing to cancel.
     */
    public static void cancelLoadingIndicator(DirectInboxFragment fragment) {
        if (fragment.loadingIndicator != null) {
            fragment.loadingIndicator.cancel();
            fragment.loadingIndicator = null;
        }
    }

    /**
     * When the context is an ActivityGroup, the group's current child activity is used, so modals
     * start from the activity on screen; otherwise the fragment's own activity is used. The child
     * is cast to FragmentActivity, and a child of another type throws ClassCastException.
     */
    public static FragmentActivity getHostActivity(DirectInboxFragment fragment) {
        return fragment.getContext() instanceof ActivityGroup
                ? (FragmentActivity) ((ActivityGroup) fragment.getContext()).getCurrentActivity()
                : fragment.getActivity();
    }

    /**
     * Opens the thread toggle screen in a modal, starting in recipient-picking mode; the mode
     * travels in the arguments as the enum's name.
     */
    public static void openRecipientPicker(DirectInboxFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("DirectThreadToggleFragment.ARGUMENT_INITIAL_MODE", ThreadToggleMode.PICK_RECIPIENTS.name());
        ModalActivityLauncher launcher = new ModalActivityLauncher(ModalActivity.class, "direct_pick_recipients", bundle,
                getHostActivity(fragment), fragment.userSession.userId);
        launcher.animation = ModalActivity.DEFAULT_ANIMATION;
        launcher.start(fragment.getContext());
    }

    /**
     * Rebuilds the header, then the threads, then the megaphone. After that it logs the inbox load
     * time at most once per entry. For example, a clickTime of 10000 and a current elapsed time of
     * 10450 log 450. entryPoint and clickTime are then cleared so that later refreshes log
     * nothing.
     */
    public static void refreshInbox(DirectInboxFragment fragment) {
        updateHeader(fragment);
        updateThreads(fragment);
        fragment.updateMegaphone(false);
        if (fragment.clickTime != 0L) {
            DirectAnalytics.logInboxLoadTime(fragment.entryPoint, SystemClock.elapsedRealtime() - fragment.clickTime,
                    DirectSurface.Inbox, null);
            fragment.entryPoint = null;
            fragment.clickTime = 0L;
        }
    }

    /**
     * With filters enabled, the title is the current filter's title; otherwise it is the plain
     * inbox header. The store's pending count and the filtered state go into a new InboxHeader
     * before the adapter is rebuilt.
     */
    public static void updateHeader(DirectInboxFragment fragment) {
        int pendingCount = fragment.threadStore.getPendingCount();
        String title = fragment.filtersEnabled()
                ? fragment.getContext().getString(fragment.threadFilterController.getCurrentFilter().titleRes)
                : fragment.getContext().getString(R.string.direct_inbox_header);
        DirectInboxAdapter adapter = fragment.getInboxAdapter();
        adapter.header = new InboxHeader(pendingCount, title, fragment.isFiltered());
        DirectInboxAdapter.rebuild(adapter);
    }

    public static void updateThreads(DirectInboxFragment fragment) {
        // Integer division drops the remainder: an activity time of 1234567 is stored as 1234. The
        // stored value keeps the last timestamp even when the store later returns no last thread.
        DirectThread lastThread = fragment.threadStore.getLastThread();
        if (lastThread != null) {
            fragment.lastThreadTimestamp = lastThread.getLastActivityTime() / 1000L;
        }
        // The disclaimer depends on isStale, which uses the timestamp just updated above, so this
        // must come after that step.
        if (fragment.isStale()) {
            fragment.getInboxAdapter().setDisclaimer(fragment.getContext().getString(R.string.filter_limit_disclaimer));
        } else {
            fragment.getInboxAdapter().setDisclaimer((String) null);
        }
        ThreadFilterType filterType;
        if (fragment.filtersEnabled()) {
            filterType = fragment.threadFilterController.getCurrentFilter().listFilter;
        } else {
            filterType = ThreadFilterType.ALL;
        }
        List<DirectThread> threads = fragment.threadStore.getThreadsByFilter(false, filterType);
        int size = threads.size();
        // The null-state event is reported only for an empty filtered list; an empty unfiltered
        // inbox logs nothing here.
        if (size == 0 && filterType != ThreadFilterType.ALL) {
            String filterName = filterType.analyticsName;
            AnalyticsEvent event = AnalyticsEvent.obtain("direct_inbox_action", "direct_inbox")
                    .addString("action", "inbox_null_state").addString("selected_filter", filterName);
            ForwardingAnalyticsLogger.getInstance().report(event);
        }
        DirectInboxAdapter adapter = fragment.getInboxAdapter();
        // The adapter's own list is emptied and refilled in place rather than replaced, so the
        // adapter keeps the same list object.
        adapter.threads.clear();
        adapter.threads.addAll(threads);
        DirectInboxAdapter.rebuild(adapter);
        updateLoadingBanner(fragment);
        // Few threads in the inbox: load suggested share targets to fill the list.
        if (fragment.lastThreadCount != size && !fragment.isInboxLoading() && (size == 0 || !fragment.hasMoreThreads())
                && size < 10 && !fragment.isFiltered()) {
            // Worked trace: with lastThreadCount at -1 and three threads, while not loading and
            // not filtered, 3 is stored and suggestions load. A second call with three threads
            // changes nothing until the count moves. A size of 0 skips the more-threads check, and
            // a size of 10 or more never loads suggestions.
            fragment.lastThreadCount = size;
            // The source is built once with the fragment as its observer, so onPageLoaded receives
            // its results; later passes only reload it with an empty query.
            if (fragment.shareTargetSource != null) {
                fragment.shareTargetSource.load("");
            } else {
                fragment.shareTargetSource = DirectLoaderFactory.createShareTargetSource(fragment.getContext(),
                        fragment.userSession, new LoaderHelper(fragment.getContext(), fragment.getLoaderManager()),
                        AccessExperiments.directInboxSuggestionsSurfaceName.get(), true, "raven", true, true, false,
                        fragment.preferFullNames);
                fragment.shareTargetSource.setObserver(fragment);
            }
        }
        DirectShortcutManager shortcutManager = DirectShortcutManager.getInstance(fragment.userSession);
        // The thread list is posted to the shortcut manager's handler as message 0, and only when
        // that manager holds a system shortcut manager.
        if (shortcutManager.shortcutManager != null) {
            shortcutManager.handler.obtainMessage(0, threads).sendToTarget();
        }
    }

    /**
     * Releases everything tied to a thread being opened: the row spinner, its avatar entry, the
     * delayed indicator and the preloader's pending request, cache listener and callback. Clearing
     * the touch listener removes the guard that preloadVisualMessage may have installed. Expects
     * videoPreloader to be non-null; onDestroy sets it to null.
     */
    public static void resetOpeningThread(DirectInboxFragment fragment) {
        if (fragment.openingThread != null) {
            fragment.openingThread.second.stopSpinner();
            fragment.avatarViews.remove(fragment.openingThread.first);
            fragment.openingThread = null;
        }
        cancelLoadingIndicator(fragment);
        VideoPreloader preloader = fragment.videoPreloader;
        preloader.thumbnailRequest = null;
        preloader.cacheListener = null;
        preloader.callback = null;
        setTouchListener(fragment, null);
    }

    /** The steps of the inbox under the names its listeners and cells call. */
    public static void refreshEmptyState(DirectInboxFragment fragment) {
        refreshInbox(fragment);
    }

    /**
     * Only re-evaluates the loading banner, which can show it as well as hide it.
     */
    public static void hideLoading(DirectInboxFragment fragment) {
        updateLoadingBanner(fragment);
    }

    public static void startNewMessage(DirectInboxFragment fragment) {
        openRecipientPicker(fragment);
    }

    /** A thread that was being opened is let go: its spinner, preload and touch guard. */
    public static void cancelThreadLoading(DirectInboxFragment fragment) {
        resetOpeningThread(fragment);
    }

    /**
     * Same steps as cancelThreadLoading.
     */
    public static void hideSearchKeyboard(DirectInboxFragment fragment) {
        resetOpeningThread(fragment);
    }

    public static void showSendingState(DirectInboxFragment fragment) {
        resetOpeningThread(fragment);
    }

    /**
     * Cancels just the delayed indicator, leaving openingThread and the preloader as they are.
     */
    public static void clearSendingState(DirectInboxFragment fragment) {
        cancelLoadingIndicator(fragment);
    }

    /**
     * A null pair releases the current opening thread. A non-null pair replaces openingThread
     * without stopping the spinner of the row it replaces.
     */
    public static void setPendingRemoval(DirectInboxFragment fragment, Pair<String, SpinnerAvatarListener> opening) {
        if (opening == null) {
            resetOpeningThread(fragment);
        } else {
            fragment.openingThread = opening;
        }
    }

    /**
     * On the flag-set path fetchInbox scrolls to the top on load whatever is passed, so the false
     * here only takes effect on the other path.
     */
    public static void reloadInbox(DirectInboxFragment fragment) {
        fetchInbox(fragment, false);
    }

    public static void loadThreads(DirectInboxFragment fragment, boolean scrollToTop) {
        fetchInbox(fragment, scrollToTop);
    }

    public static void refreshThreads(DirectInboxFragment fragment) {
        updateThreads(fragment);
    }

    public static FragmentActivity getModalTarget(DirectInboxFragment fragment) {
        return getHostActivity(fragment);
    }

    public static FragmentActivity getModalHost(DirectInboxFragment fragment) {
        return getHostActivity(fragment);
    }

    /**
     * Re-applies the current filter, which resets paging and rebuilds the header and rows.
     */
    public static void resetSearchState(DirectInboxFragment fragment) {
        applyFilter(fragment);
    }

    public static void openVisualReply(DirectInboxFragment fragment, DirectVisualMessageReplyViewModel model,
            RectF rect, String source) {
        openReplyComposer(fragment, model, rect, source);
    }

    public static void openThreadAnimated(DirectInboxFragment fragment, DirectThread thread, RectF rect,
            SpinnerAvatarListener row) {
        openVisualMessage(fragment, thread, rect, row);
    }

    /** The thread's visual messages are in: the message is preloaded and then shown. */
    public static void notifyThreadLoaded(DirectInboxFragment fragment, PlaybackCallback callback, String threadId,
            DirectThreadItem item) {
        preloadVisualMessage(fragment, callback, threadId, new VisualMessageRef(item.thread));
    }

    public static void animateThread(DirectInboxFragment fragment, DirectThread thread, RectF rect, boolean isReplay) {
        openExpiringMediaViewer(fragment, thread, rect, isReplay);
    }

    /** Pull to refresh. */
    public final void onActionButtonClick() {
        refresh();
    }

    /** The header's "all threads" button clears the filter. */
    public final void handleActionClick() {
        onFilterResetClick();
    }

    /** The adapter, which holds the paging (megaphone) state. */
    public final DirectInboxAdapter getPagingState() {
        return getInboxAdapter();
    }

    public final boolean isInboxLoading() {
        return isLoading();
    }

    public final boolean hasMoreThreads() {
        return hasMoreItems();
    }

    @Override
    public final void selectThread(int position, DirectThread directThread) {
        onThreadClick(position, directThread);
    }

    @Override
    public final void openThread(DirectThread directThread, RectF rectF, SpinnerAvatarListener spinnerAvatarListener) {
        onVisualMessageClick(directThread, rectF, spinnerAvatarListener);
    }

    @Override
    public final void highlightRect(RectF rectF) {
        onReplyButtonLaidOut(rectF);
    }

    /** A long press on a row: the thread's options. */
    @Override
    public final boolean tryMoveThread(DirectThread directThread, RectF rectF) {
        return onThreadLongClick(directThread, rectF);
    }

    /**
     * The rect is not used; the result is whether the adapter's current list contains the thread
     * by equals, so a thread hidden by the filter gives false.
     */
    @Override
    public final boolean hasThreadAt(DirectThread directThread, RectF rectF) {
        return getInboxAdapter().threads.contains(directThread);
    }

    @Override
    public final boolean isRecipientSelected(String recipientId) {
        // Only one-person targets can match. A target with recipients [u1] matches "u1", while
        // [u1, u2] matches neither id.
        for (DirectShareTarget target : selectedShareTargets) {
            List<PendingRecipient> recipients = Collections.unmodifiableList(target.recipients);
            if (recipients.size() == 1 && recipientId.equals(recipients.get(0).id)) {
                return true;
            }
        }
        return false;
    }

    /** Selects the suggested one-person target of this recipient, or takes it out again. */
    @Override
    public final void toggleRecipient(String recipientId) {
        // Nothing happens until the suggestion source exists and has results.
        if (shareTargetSource == null || shareTargetSource.getValue() == null) {
            return;
        }
        for (DirectShareTarget target : shareTargetSource.getValue().targets) {
            List<PendingRecipient> recipients = Collections.unmodifiableList(target.recipients);
            if (recipients.size() == 1 && recipientId.equals(recipients.get(0).id)) {
                // Set.remove returns false when the target was absent, so one call both deselects
                // a present target and selects an absent one. Only the first matching target is
                // toggled before the adapter is rebuilt.
                if (!selectedShareTargets.remove(target)) {
                    selectedShareTargets.add(target);
                }
                DirectInboxAdapter.rebuild(getInboxAdapter());
                return;
            }
        }
    }

    /** Hides the thread from the inbox. */
    @Override
    public final void removeThread(DirectThread directThread) {
        ThreadHider.hideThread(userSession, getContext(), directThread.getThreadKey());
    }

    @Override
    public final boolean shouldSkip(String threadId) {
        // shouldSuppressNotification returns false, so this returns true for any thread id.
        return !shouldSuppressNotification(threadId);
    }

    private BannerController getLoadingBanner() {
        if (loadingBanner == null) {
            loadingBanner = new BannerController();
            loadingBanner.setViewStub(loadingBannerStub);
        }
        return loadingBanner;
    }

    /**
     * Paging state is reset first, so that a scroll on the new list can load more again. On the
     * flag-unset path the reset is skipped when inboxManager is null. Needs
     * threadFilterController, which onCreate builds only when a filter is enabled.
     */
    public static void applyFilter(DirectInboxFragment fragment) {
        if (fragment.irisEnabled) {
            fragment.scrollLoadTrigger.state.reset();
        } else if (fragment.inboxManager != null) {
            fragment.inboxManager.inboxLoader.scrollTrigger.state.reset();
        }
        DirectInboxAdapter adapter = fragment.getInboxAdapter();
        Context context = fragment.getContext();
        ThreadFilterType filterType = fragment.threadFilterController.getCurrentFilter().listFilter;
        // isUnfiltered is set before setFilter, and the header and rows are rebuilt after both, so
        // they read the new filter.
        adapter.isUnfiltered = filterType == ThreadFilterType.ALL;
        adapter.setFilter(context, filterType);
        updateHeader(fragment);
        updateThreads(fragment);
    }

    @Override
    public final void onThreadClick(int position, DirectThread thread) {
        String sessionId = null;
        // A click on a fragment that is not resumed is reported and otherwise ignored; the same
        // guard appears in onVisualMessageClick.
        if (!isResumed()) {
            ErrorLogger.getInstance()
                    .report("DirectInboxFragment", "click listener called when fragment is not resumed", false, 1000);
        } else {
            resetOpeningThread(this);
            String threadId = thread.getThreadId();
            String filterName;
            // The filter name and filter session id are logged only when filters exist; otherwise
            // both are sent as null.
            if (filtersEnabled()) {
                filterName = threadFilterController.getCurrentFilter().listFilter.analyticsName;
                sessionId = filterSessionId;
            } else {
                filterName = null;
            }
            DirectAnalytics.logThreadClick(this, position, threadId, thread.getRecipients(), false,
                    Boolean.valueOf(thread.isPending()), filterName, sessionId);
            openThread(this, threadId, thread.getRecipients(), "inbox");
        }
    }

    @Override
    public final void onReplyButtonLaidOut(RectF rect) {
        // Rects reported after the fragment is no longer active are dropped, keeping the last one
        // recorded while active.
        if (FragmentUtil.isFragmentActive(this)) {
            replyButtonRect = rect;
        }
    }

    @Override
    public final void onVisualMessageClick(DirectThread thread, RectF rect, SpinnerAvatarListener row) {
        if (!isResumed()) {
            ErrorLogger.getInstance()
                    .report("DirectInboxFragment", "click listener called when fragment is not resumed", false, 1000);
        } else {
            resetOpeningThread(this);
            // Three ways to open: when the live broadcast gate applies, its dialog runs first and
            // a runnable continues the open. When the zero-rating surface is not eligible, the
            // message opens at once. Otherwise a notice is shown, given the stored count of
            // earlier showings, and its click listener continues.
            if (LiveBroadcastGate.shouldShow(userSession)) {
                ThreadAnimationRunnable runnable = new ThreadAnimationRunnable(this, thread, rect, row);
                LiveBroadcastGate.show(userSession, getContext(), runnable, ZeroRatingSurface.DIRECT);
            } else if (!SurfaceEligibility.isEligible(userSession, ZeroRatingSurface.DIRECT)) {
                openVisualMessage(this, thread, rect, row);
            } else {
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(userSession);
                int nuxCount = prefs.prefs.getInt("zero_rating_direct_video_nux_count", 0);
                com.facebook.x.a.a.b.a token = LiveManagers.getInstance(userSession).getToken();
                VideoNuxClickListener listener = new VideoNuxClickListener(this, prefs, nuxCount, thread, rect, row);
                NuxLauncher.show(getContext(), null, false, listener, ZeroRatingSurface.DIRECT, token);
            }
        }
    }

    /**
     * Sets or clears the same listener on both the root view and the list, skipping whichever does
     * not exist.
     */
    public static void setTouchListener(DirectInboxFragment fragment, View.OnTouchListener listener) {
        View mView = fragment.getView();
        if (mView != null) {
            mView.setOnTouchListener(listener);
        }
        ListView listViewSafe = fragment.getListViewSafe();
        if (listViewSafe != null) {
            listViewSafe.setOnTouchListener(listener);
        }
    }

    public static void openExpiringMediaViewer(DirectInboxFragment fragment, DirectThread thread, RectF rect,
            boolean isReplay) {
        Class<TransparentModalActivity> activityClass = TransparentModalActivity.class;
        // No message item id is passed; the viewer gets the thread key, the replay flag, the
        // tapped row's rect, the current replay session id and the source "inbox".
        Bundle bundle = DirectManager.instance.getArgumentsFactory().createExpiringMediaViewerArgs(thread.getThreadKey(),
                null, isReplay, false, rect, fragment.replaySessionId, "inbox");
        new ModalActivityLauncher(activityClass, "direct_expiring_media_viewer", bundle, getHostActivity(fragment),
                fragment.userSession.userId).setCallback(fragment).start(fragment.getContext());
        // Passing 0 for both animations replaces the default activity transition with none,
        // leaving the viewer's own rect-based opening to show.
        fragment.getRootActivity().overridePendingTransition(0, 0);
        PushNotificationManager notificationManager = PushNotificationManager.getInstance();
        // The push notification for this thread is cancelled under the "direct" group, with a tag
        // built from the user id, the thread id and "ds".
        String tag = ThreadKeyUtils.buildKey(fragment.userSession.userId, thread.getThreadId(), "ds");
        notificationManager.notificationCenter.cancel("direct", tag);
    }

    public static void openReplyComposer(DirectInboxFragment fragment, DirectVisualMessageReplyViewModel model,
            RectF rect, String source) {
        String threadId = model.threadInfo.threadId;
        DirectThread thread;
        if (threadId == null) {
            thread = null;
        } else {
            thread = fragment.threadStore.getThread(threadId);
        }
        List<DirectMessage> messages;
        DirectMessage lastMessage;
        // A visual reply to the replayed message is chosen only when the thread is known, is the
        // current replay thread, the experiment is on and the store has replayable messages for
        // this replay session. Otherwise the quick reply camera opens. The last element of the
        // message list is used.
        if (thread != null && fragment.isVisualReplayFor(thread)
                && AccessExperiments.directVisualReplayToReplyEnabled.get().booleanValue()
                && (messages = fragment.threadStore.getReplayableMessages(thread.getThreadKey(),
                        fragment.replaySessionId)) != null
                && !messages.isEmpty()) {
            lastMessage = messages.get(messages.size() - 1);
        } else {
            lastMessage = null;
        }
        if (lastMessage == null) {
            Class<TransparentModalActivity> activityClass = TransparentModalActivity.class;
            Bundle bundle = DirectManager.instance.getArgumentsFactory().createQuickReplyCameraArgs(model, rect,
                    fragment.replyButtonRect, source, -1, false, false, false);
            new ModalActivityLauncher(activityClass, "direct_quick_reply_camera_fragment", bundle,
                    getHostActivity(fragment), fragment.userSession.userId).setCallback(fragment)
                    .start(fragment.getContext());
            fragment.getRootActivity().overridePendingTransition(0, 0);
        } else {
            // This branch is reached only with a non-null lastMessage, which in turn requires a
            // non-null thread, so the thread calls below cannot meet null.
            Class<TransparentModalActivity> activityClass = TransparentModalActivity.class;
            DirectVisualMessageReplyViewModel replyModel = VisualReplyViewModelFactory.create(fragment.getContext(),
                    thread, thread.getThreadId(), fragment.userSession, null, fragment.preferFullNames);
            Bundle bundle = DirectManager.instance.getArgumentsFactory().createVisualReplyArgs(replyModel,
                    thread.getThreadKey(), lastMessage.itemId,
                    VisualMediaType.from(lastMessage.contentType).getAnalyticsName(), source, false, false, rect, rect);
            new ModalActivityLauncher(activityClass, "direct_visual_reply_fragment", bundle, getHostActivity(fragment),
                    fragment.userSession.userId).setCallback(fragment).start(fragment.getContext());
            fragment.getRootActivity().overridePendingTransition(0, 0);
        }
        // The replay pair is cleared after either modal starts, and the rows are rebuilt only when
        // there was something to clear.
        if (fragment.replaySessionId != null || fragment.replayThreadKey != null) {
            fragment.replaySessionId = null;
            fragment.replayThreadKey = null;
            updateThreads(fragment);
        }
    }

    public static void openThread(DirectInboxFragment fragment, String threadId, List recipients, String source) {
        resetOpeningThread(fragment);
        // The arguments are built with the current replay session id before that id is cleared
        // below, so the thread screen still receives it.
        ModalActivityLauncher launcher = new ModalActivityLauncher(ModalActivity.class, "direct",
                DirectManager.instance.getArgumentsFactory().createThreadArgs(threadId, null,
                        new ArrayList(recipients), false, 0, source, fragment.replaySessionId, null,
                        SystemClock.elapsedRealtime()),
                getHostActivity(fragment), fragment.userSession.userId);
        launcher.animation = ModalActivity.DEFAULT_ANIMATION;
        UserIdAnalyticsModifier modifier;
        // An analytics modifier carrying the other user's id is attached only to one-person
        // threads; group threads get none.
        if (recipients.size() == 1) {
            String userId = ((PendingRecipient) recipients.get(0)).id;
            modifier = new UserIdAnalyticsModifier(fragment, userId);
        } else {
            modifier = null;
        }
        launcher.analyticsModifier = modifier;
        launcher.start(fragment.getContext());
        fragment.replaySessionId = null;
        fragment.replayThreadKey = null;
    }

    public static void fetchInbox(DirectInboxFragment fragment, boolean scrollToTop) {
        // On the flag-set path a refresh already in flight is left to finish and nothing new
        // starts. A load-more request is cancelled and replaced by a refresh request. In both
        // cases scrollToTopOnLoad becomes true. On the other path the caller's flag is stored and
        // the shared loader fetches.
        if (fragment.irisEnabled) {
            fragment.scrollToTopOnLoad = true;
            if (fragment.inboxRequest == null || !fragment.inboxRequest.isRefresh) {
                if (fragment.inboxRequest != null) {
                    fragment.inboxRequest.cancel();
                }
                fragment.inboxRequest = fragment.inboxRequestFactory.fetch(true, true, fragment);
                ((RefreshableListView) fragment.getListView()).setIsLoading(true);
                refreshInbox(fragment);
                updateLoadingBanner(fragment);
            }
        } else {
            fragment.scrollToTopOnLoad = scrollToTop;
            fragment.inboxManager.inboxLoader.fetch(true);
        }
    }

    @Override
    public final void onRequestFinished(InboxRequest request) {
        // The cast assumes every request reported here comes from inboxRequestFactory.fetch.
        InboxFetchRequest fetchRequest = (InboxFetchRequest) request;
        if (getListViewSafe() != null) {
            ((RefreshableListView) getListViewSafe()).setIsLoading(false);
        }
        // A result arriving while paused is reported; onPause cancels the request to prevent this,
        // and here the request is neither handled nor cleared.
        if (!isResumed()) {
            ErrorLogger.getInstance()
                    .report("DirectInboxFragment", "Request should be canceled in onPause()", false, 1000);
        } else {
            if (fetchRequest.isSuccessful) {
                if (fetchRequest.hasNewContent && AccessExperiments.irisPreloadStoryMediaInInbox.peek().booleanValue()) {
                    VisualMessageFetcher.getInstance(userSession).prefetch();
                }
                if (!BuildConfigUtil.isInternalBuild()) {
                    PushRegistrar.getInstance().register();
                }
                if (scrollToTopOnLoad) {
                    scrollToTop();
                    scrollToTopOnLoad = false;
                }
                // When the last row is already visible, for example position 19 of 20 rows, no
                // scroll event will arrive, so onNearEnd is called directly to page on.
                if (getView() != null && getListView().getLastVisiblePosition() == getListView().getCount() - 1) {
                    onNearEnd();
                }
            } else {
                if (isResumed()) {
                    DirectAnalytics.logInboxFetchFailed(getContext(), !fetchRequest.isCached);
                }
                // A failed fetch drops the pending load-time measurement, so refreshInbox below
                // logs none.
                entryPoint = null;
                clickTime = 0L;
            }
            // refreshInbox runs before inboxRequest is cleared, so isLoading and isFailed in that
            // rebuild still read the finished request.
            refreshInbox(this);
            inboxRequest = null;
        }
    }

    @Override
    public final void onSeen(PagingInfo megaphone) {
        megaphone.seen = true;
        ReminderLogger.log(userSession, megaphone, ReminderEvent.SEEN, ReminderSource.DIRECT_INBOX);
    }

    @Override
    public final void onButtonClicked(PagingInfo megaphone, ReminderAction action) {
        boolean handled;
        // Keyed actions run first. "turn_on_push" and "turn_on_sms" dismiss the megaphone and
        // count as handled, and "change_phone" opens phone entry and counts as handled.
        // "confirm_phone" schedules its request and then falls through to the type checks below.
        // After those checks, DISMISS counts as handled. OPEN_URL with a non-empty url counts as
        // handled if the external launch succeeds. Anything else is unhandled.
        actionBlock: {
            if (action.key != null) {
                switch (action.key) {
                    case "turn_on_push":
                        SystemSettings.openNotificationSettings(getContext());
                        dismissMegaphone(false);
                        handled = true;
                        break actionBlock;
                    case "turn_on_sms":
                        schedule(UserRequestFactory.enableSmsNotifications(userSession));
                        dismissMegaphone(false);
                        handled = true;
                        break actionBlock;
                    case "change_phone":
                        {
                            Bundle bundle = new Bundle();
                            PhoneEntryArgs.putFlow(bundle, PhoneEntryArgs.FLOW_CHANGE_PHONE);
                            ModalActivityLauncher launcher = new ModalActivityLauncher(ModalActivity.class,
                                    "phone_number_entry", bundle, getHostActivity(this), userSession.userId);
                            launcher.animation = ModalActivity.DEFAULT_ANIMATION;
                            launcher.start(getContext());
                            handled = true;
                            break actionBlock;
                        }
                    case "confirm_phone":
                        {
                            String phoneNumber = action.payload.phoneNumber;
                            ApiRequest request = UserRequestFactory.createConfirmPhoneRequest(phoneNumber);
                            request.callback = new ConfirmPhoneCallback(this, userSession, phoneNumber);
                            TaskScheduler.schedule(request, BackgroundExecutors.get());
                            break;
                        }
                    default:
                        break;
                }
            }
            if (action.type == ReminderActionType.DISMISS) {
                handled = true;
            } else {
                String url = action.url;
                if (action.type == ReminderActionType.OPEN_URL && !TextUtils.isEmpty(url)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // A detached fragment has no activity to launch from, so the URL action counts
                    // as unhandled.
                    if (!isAdded()) {
                        handled = false;
                    } else {
                        FragmentActivity activity = getActivity();
                        handled = SecureIntents.external().launch(intent, activity);
                    }
                } else {
                    handled = false;
                }
            }
        }
        if (handled) {
            if (action.type == ReminderActionType.DISMISS) {
                dismissMegaphone(megaphone.type == MegaphoneType.SELF_UPDATE);
            }
            // Worked cases: key "turn_on_sms" maps through ReminderEvent.fromKey; no key with
            // DISMISS logs DISMISSED; no key with OPEN_URL logs CLICKED. Unhandled actions log
            // nothing.
            ReminderEvent event = action.key != null ? ReminderEvent.fromKey(action.key)
                    : action.type == ReminderActionType.DISMISS ? ReminderEvent.DISMISSED : ReminderEvent.CLICKED;
            ReminderLogger.log(userSession, megaphone, event, ReminderSource.DIRECT_INBOX);
        }
    }

    @Override
    public final void onPageLoaded(PageSource<TargetListResult> source) {
        // The loading flag is copied whatever the result, so isLoading follows the suggestion
        // source.
        shareTargetsLoading = source.isLoading();
        TargetListResult results = source.getResult();
        if (!results.targets.isEmpty()) {
            DirectInboxAdapter adapter = getInboxAdapter();
            List<DirectShareTarget> targets = results.targets;
            // At most ten suggestions are shown: 14 results give 10, 3 give 3. subList is a view
            // backed by the result's list, not a copy.
            adapter.shareTargets = targets.subList(0, Math.min(targets.size(), 10));
            DirectInboxAdapter.rebuild(adapter);
        } else {
            // On empty results the adapter's previous suggestions are left in place and the list
            // is only told to redraw.
            BaseAdapter adapter = getInboxAdapter();
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, 94399282);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSwipeSettled(SwipeNavigationState state) {
        // A settled swipe shows the inbox when it sits fully on screen. When the right page's
        // visibility at the current position is zero, the inbox counts as hidden: the replay pair
        // is dropped and quick capture state is reset. Positions in between change nothing.
        if (isInboxOnScreen()) {
            onInboxShown();
        } else {
            SwipeNavigationHost rootActivity = (SwipeNavigationHost) getRootActivity();
            float position = swipeNavigationHost.getSwipeState().position;
            if (rootActivity.getSwipeState().calculator.getRightVisibility(position) == 0.0F) {
                onInboxHidden();
                replaySessionId = null;
                replayThreadKey = null;
                QuickCaptureState.getInstance(userSession).reset();
            }
        }
    }

    @Override
    public final void bindAvatar(String threadId, GradientSpinnerState avatar) {
        avatarViews.put(threadId, avatar);
    }

    public final boolean isVisualReplayFor(DirectThread thread) {
        // Needs the fragment resumed, a replay key equal to this thread's key and a thread that is
        // not pending.
        return isResumed() && replayThreadKey != null && replayThreadKey.equals(thread.getThreadKey())
                && !thread.isPending();
    }

    @Override
    public final boolean onThreadLongClick(DirectThread thread, RectF rect) {
        // The options vary, so their order does too. With neither optional entry, "delete" is at
        // index 0. With both replay and star entries it is at index 2. The dialog listener
        // receives this same list. A star state of 1 gets the unstar label and any other value the
        // star label.
        ArrayList list = new ArrayList<>();
        if (isVisualReplayFor(thread)
                && threadStore.getReplayableMessages(thread.getThreadKey(), replaySessionId).size() > 0) {
            list.add(getString(R.string.direct_replay_expiring_media));
        }
        if (starredFilterEnabled) {
            list.add(thread.getStarState() == 1 ? getString(R.string.direct_unstar) : getString(R.string.direct_star));
        }
        list.add(getString(R.string.delete));
        list.add(thread.isMuted() ? getString(R.string.direct_unmute_notifications)
                : getString(R.string.direct_mute_notifications));
        DialogBuilder builder = new DialogBuilder(getContext()).setItems(
                (CharSequence[]) list.toArray(new String[list.size()]),
                new ThreadOptionsDialogListener(this, list, thread, rect));
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.create().show();
        return true;
    }

    @Override
    public final boolean isScrollToTopEnabled() {
        // False while recipient search is enabled, and also after onDestroyView sets
        // recipientSearch to null.
        return recipientSearch != null && !recipientSearch.isSearchEnabled;
    }

    @Override
    public final void scrollToTop() {
        if (getView() != null) {
            ListScrollHelper.scrollToTop(this, getListView(), null);
        }
    }

    public static void openVisualMessage(DirectInboxFragment fragment, DirectThread thread, RectF rect,
            SpinnerAvatarListener row) {
        // Re-opening the thread that owns threadSpring calls on the second value of that pair
        // before anything else.
        if (fragment.threadSpring != null && fragment.threadSpring.first.equals(thread.getThreadId())) {
            fragment.threadSpring.second.a(0.0, true);
        }
        // Opening the same thread again keeps its replay session id; opening another thread starts
        // a new random one.
        if (!thread.getThreadKey().equals(fragment.replayThreadKey)) {
            fragment.replaySessionId = UUID.randomUUID().toString();
            fragment.replayThreadKey = thread.getThreadKey();
        }
        // openingThread is recorded before the message check, so even when no message is found
        // below, the row stays marked until resetOpeningThread runs.
        fragment.openingThread = new Pair<>(thread.getThreadId(), row);
        DirectMessage message;
        // The unseen visual message is preferred; the latest one is the fallback.
        if (thread.getUnseenVisualMessage() != null) {
            message = thread.getUnseenVisualMessage();
        } else {
            message = thread.getLatestVisualMessage();
        }
        if (message == null) {
            ErrorLogger.softReport("DirectInboxFragment", "attempting to open visual message that is null");
        } else {
            ThreadRemoveCallback callback = new ThreadRemoveCallback(fragment, thread, rect, row, message);
            fragment.loadingIndicator = new DelayedCallbackHandler(fragment.handler, row);
            fragment.loadingIndicator.start();
            boolean visualHistoryEnabled = AccessExperiments.directVisualHistoryEnabled.peek().booleanValue();
            // Fetch the thread's visual messages first when they are not available locally.
            if (visualHistoryEnabled && !fragment.threadStore.hasLoadedVisualMessages(thread.getThreadKey())
                    || !visualHistoryEnabled && thread.hasUnseenVisualMessages()
                            && AccessExperiments.fetchUnseenVisualMessagesOnClick.get().booleanValue()) {
                // Because && binds tighter than ||, there are two fetch cases. With visual history
                // on, a fetch happens when the store has not loaded this thread's visual messages.
                // With it off, a fetch happens when unseen messages exist and the fetch-on-click
                // experiment is on. ThreadLoadCallback later preloads after the fetch; in every
                // other case preloading starts now.
                VisualMessageFetcher.getInstance(fragment.userSession).fetch(thread,
                        new ThreadLoadCallback(fragment, callback, thread, message), null);
            } else {
                preloadVisualMessage(fragment, callback, thread.getThreadId(), new VisualMessageRef(message));
            }
        }
    }

    @Override
    public final void onPrimaryClicked(PagingInfo megaphone) {
        // Only the self-update megaphone reacts: it is removed from the adapter and the update
        // starts; other types do nothing here.
        if (megaphone.type == MegaphoneType.SELF_UPDATE) {
            inboxAdapter.setPagingInfo((PagingInfo) null);
            SelfUpdateManager.getInstance().startUpdate("megaphone", getContext());
        }
    }

    private void updateMegaphone(boolean afterDismiss) {
        PagingInfo megaphone = threadStore.getMegaphone();
        // After a dismissal the self-update resolution is skipped, so only the store's megaphone
        // is considered. Otherwise the theme can let SelfUpdateEligibility replace it.
        if (!afterDismiss && ThemeUtils.getBoolean(getContext(),
                R.attr.directInboxSelfUpdateMegaphoneEligible, false)) {
            megaphone = SelfUpdateEligibility.resolve(getContext(), megaphone);
        }
        // A megaphone is shown only with content and a title, and only of the GENERIC or
        // SELF_UPDATE type; anything else clears the slot.
        if (megaphone != null && megaphone.content != null && megaphone.content.title != null
                && (megaphone.type == MegaphoneType.GENERIC || megaphone.type == MegaphoneType.SELF_UPDATE)) {
            getInboxAdapter().setPagingInfo(megaphone);
        } else {
            getInboxAdapter().setPagingInfo((PagingInfo) null);
        }
    }

    @Override
    public final boolean onReplyClick(DirectThread thread, RectF rect) {
        // The reply starts from a fresh view model for the thread with the source
        // "reply_composer", and the click is reported as consumed.
        DirectAnalytics.logThreadAction(this, "reply", thread.getThreadId());
        openReplyComposer(this, VisualReplyViewModelFactory.create(getContext(), thread, thread.getThreadKey().threadId,
                userSession, null, preferFullNames), rect, "reply_composer");
        return true;
    }

    @Override
    public final boolean shouldSuppressNotification(String threadId) {
        return false;
    }

    @Override
    public final void onThreadBound(DirectThread thread) {}

    @Override
    public final void onDismissClicked(PagingInfo megaphone) {
        dismissMegaphone(megaphone.type == MegaphoneType.SELF_UPDATE);
        ReminderLogger.log(userSession, megaphone, ReminderEvent.DISMISSED, ReminderSource.DIRECT_INBOX);
    }

    @Override
    public final void onThreadDismissed(String threadId) {}

    private void dismissMegaphone(boolean isSelfUpdate) {
        // The store's megaphone is dismissed first, so the updateMegaphone(true) that follows
        // reads the store after the dismissal.
        threadStore.dismissMegaphone();
        if (isSelfUpdate) {
            SelfUpdateManager.getInstance().dismiss();
        }
        updateMegaphone(true);
    }

    @Override
    public final boolean isLoading() {
        boolean loading = false;
        if (irisEnabled) {
            // Loading means the syncer is not ready, the active path's fetch is unfinished or
            // suggestions are loading. On the flag-set path a null inboxRequest counts as not
            // loading.
            if (!inboxSyncer.isReady || inboxRequest != null && !inboxRequest.isComplete || shareTargetsLoading) {
                loading = true;
            }
        } else if (!inboxSyncer.isReady || inboxManager.inboxLoader.isLoading || shareTargetsLoading) {
            loading = true;
        }
        return loading;
    }

    @Override
    public final void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle(R.string.direct);
        GB.TitleChatsHeader(actionBar);
        actionBar.setScrollToTopTarget((ScrollToTopListener) this);
        // With the search bar in the action bar, the divider is hidden and the container gets the
        // theme's horizontal padding on both sides.
        actionBar.setDividerVisible(!searchInActionBar);
        Context context = getContext();
        if (searchInActionBar) {
            int dimensionPixelOffset = getResources()
                    .getDimensionPixelOffset(R.dimen.direct_action_bar_horizontal_padding);
            actionBar.container.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, 0);
        }
        // The theme's camera-shortcut attribute swaps the back button for a left camera button.
        if (!ThemeUtils.getBoolean(context, R.attr.directInboxActionBarCameraShortcutEnabled, false)) {
            actionBar.setBackButtonVisible(true);
        } else {
            actionBar.setBackButtonVisible(false);
            actionBar.setLeftButton(R.drawable.dock_camera_outline, R.string.camera, new CameraButtonClickListener(this));
        }
        boolean deepLinkIconEnabled = ThemeUtils.getBoolean(context, R.attr.directInboxIgAppDeepLinkIconEnabled,
                false);
        // On the right, the deep-link attribute plus the experiment adds a drawable button wired
        // to OpenMainAppClickListener. Without the attribute, a plain add button starts a new
        // message. With the attribute but without the experiment, no right button is added.
        if (deepLinkIconEnabled && AccessExperiments.directInboxIndicatorEnabled.get().booleanValue()) {
            actionBar.addDrawableButton(ThemeUtils.getDrawable(context, R.attr.directInboxTopRightButtonDrawable),
                    R.string.instagram, false, new OpenMainAppClickListener(this), null);
        } else if (!deepLinkIconEnabled) {
            actionBar.addButton(ActionBarButton.ADD, new NewMessageClickListener(this));
        }
    }

    // True when a filter is active and the last loaded thread is older than 30 days.
    public final boolean isStale() {
        return isFiltered() && lastThreadTimestamp != -1L
                && System.currentTimeMillis() - lastThreadTimestamp > 2592000000L;
    }

    @Override
    public final boolean isThreadHidden(String threadId) {
        return false;
    }

    public final void refresh() {
        // Ignored unless resumed. Logs the thread and unread counts, then refetches with a scroll
        // to the top, reloads suggestions if that source exists and refetches megaphones.
        if (isResumed()) {
            int threadCount = inboxAdapter.threads.size();
            int unseenCount = inboxAdapter.countUnread();
            AnalyticsEvent event = AnalyticsEvent.obtainForModule("direct_inbox_manual_refresh", this)
                    .addInt("num_threads", threadCount).addInt("num_threads_unseen", unseenCount);
            ForwardingAnalyticsLogger.getInstance().report(event);
            fetchInbox(this, true);
            if (shareTargetSource != null) {
                shareTargetSource.load("");
            }
            megaphoneController.fetch();
        }
    }

    public final boolean hasFailedWithThreads() {
        boolean result = true;
        if (irisEnabled) {
            // True only when the active path has failed while the adapter still has rows to show.
            if (!isFailed() || getInboxAdapter().isEmpty()) {
                result = false;
            }
        } else if (!inboxManager.inboxLoader.hasFailed || getInboxAdapter().isEmpty()) {
            result = false;
        }
        return result;
    }

    @Override
    public final void loadMore() {
        if (irisEnabled) {
            // On the flag-set path a new page is requested only when no request exists or the last
            // one is complete, so an unfinished refresh blocks load-more.
            if (inboxRequest == null || inboxRequest.isComplete) {
                inboxRequest = inboxRequestFactory.fetch(false, false, this);
                ((RefreshableListView) getListView()).setIsLoading(true);
                refreshInbox(this);
                updateLoadingBanner(this);
            }
        } else {
            inboxManager.inboxLoader.loadMore();
        }
    }

    @Override
    public final String getModuleName() {
        return "direct_inbox";
    }

    @Override
    public final boolean canPullToRefresh() {
        // Pull to refresh is refused only when the scroll-check experiment is on, the inbox is
        // loading and the list's scrollY is negative.
        return !AccessExperiments.directPullToRefreshScrollCheck.get().booleanValue() || !isLoading()
                || ((RefreshableListView) getListView()).getScrollY() >= 0;
    }

    @Override
    public final boolean isAdapterEmpty() {
        return getInboxAdapter().isEmpty();
    }

    @Override
    public final boolean hasMoreItems() {
        return irisEnabled ? threadStore.hasMoreThreads() : inboxManager.inboxLoader.hasMore;
    }

    /** The same as isFailed (the adapter's name). */
    public final boolean hasFailed() {
        return isFailed();
    }

    /** The thread being opened from its row is shown selected until the opening ends. */
    public final boolean isThreadSelected(DirectThread thread) {
        return openingThread != null && openingThread.first != null && openingThread.first.equals(thread.getThreadId());
    }

    @Override
    public final boolean isFailed() {
        // On the flag-set path, failure needs a request that is complete and unsuccessful. Since
        // onRequestFinished clears inboxRequest after its refresh, later reads see null and report
        // no failure.
        return irisEnabled ? inboxRequest != null && inboxRequest.isComplete && !inboxRequest.isSuccessful
                : inboxManager.inboxLoader.hasFailed;
    }

    @Override
    public final void onEmptyStateButtonClick() {
        // In a filtered view the button clears the filter; in the plain inbox it starts a new
        // message.
        if (isFiltered()) {
            threadFilterController.selectFilter(ThreadFilter.ALL);
            applyFilter(this);
        } else {
            openRecipientPicker(this);
        }
    }

    @Override
    public final TouchInterceptorFrameLayout getTouchInterceptor() {
        // Valid only while the view exists; getView() is dereferenced without a check.
        return (TouchInterceptorFrameLayout) getView().findViewById(R.id.container);
    }

    @Override
    public final AnalyticsSession getAnalyticsModule() {
        return this;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The root activity must implement SwipeNavigationHost, or the cast throws
        // ClassCastException.
        swipeNavigationHost = (SwipeNavigationHost) getRootActivity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 49288132);
        super.onCreate(bundle);
        String userId = getArguments().getString("AuthHelper.USER_ID");
        // The session comes from the user id in the arguments; session is kept as the same object
        // for listeners that read that name.
        userSession = UserSessionManager.instance.getSession(userId);
        session = userSession;
        foregroundTracker = ForegroundTracker.getInstance(userSession);
        // Each path initialises only its own helpers; on the flag-unset path the shared loader is
        // given this fragment as its host.
        if (irisEnabled) {
            inboxRequestFactory = InboxRequestFactory.getInstance(userSession);
        } else {
            inboxRequestCallback = new InboxRequestCallback(this, userSession);
            inboxManager = DirectInboxManager.getInstance(userSession);
            inboxManager.inboxLoader.host = this;
        }
        threadStore = DirectThreadStore.getInstance(userSession);
        inboxSyncer = DirectInboxSyncer.getInstance(userSession);
        if (getArguments() != null) {
            entryPoint = getArguments().getString("DirectFragment.ENTRY_POINT");
            clickTime = getArguments().getLong("DirectFragment.CLICK_TIME", 0L);
        } else {
            entryPoint = null;
            clickTime = 0L;
        }
        if (bundle != null) {
            replaySessionId = bundle.getString("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_SESSION_ID");
            replayThreadKey = (DirectThreadKey) bundle
                    .getParcelable("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_THREAD_KEY");
            seenThreadIds.addAll(bundle.getStringArrayList("DirectInboxFragment.STATE_SEEN_THREAD_ID_LIST"));
        }
        // Applies to the flag-unset path only. An idle loader that has never loaded fetches. A
        // loaded loader still fetches when realtime updates are not arriving. A loaded loader with
        // realtime running does not fetch.
        if (!irisEnabled && (!inboxManager.inboxLoader.isLoading && !inboxManager.inboxLoader.hasLoaded
                || !RealtimeClientManager.getInstance(userSession).isReceivingRealtime())) {
            fetchInbox(this, false);
        }
        EventBus.INSTANCE.register(ThreadDeletedEvent.class, threadLeftListener);
        EventBus.INSTANCE.register(ThreadsChangedEvent.class, threadsChangedListener);
        EventBus.INSTANCE.register(ThreadUpdatedEvent.class, threadUpdatedListener);
        EventBus.INSTANCE.register(StoryCallback.class, storyEventListener);
        EventBus.INSTANCE.register(LoginEvent.class, loginListener);
        EventBus.INSTANCE.register(VisualMessageSeenEvent.class, visualMessageSeenListener);
        EventBus.INSTANCE.register(PhoneChangedEvent.class, phoneChangedListener);
        int buttonType;
        // The "none" camera variant hides the footer (type 2). Otherwise the theme decides, and an
        // unset theme value of 0 becomes 1, the camera footer.
        if ("none".equals(AccessExperiments.directInboxCameraVariant.get())) {
            buttonType = 2;
        } else {
            buttonType = ThemeUtils.getInt(getContext().getTheme(), R.attr.directInboxFooterButtonType);
            if (buttonType == 0) {
                buttonType = 1;
            }
        }
        footerButtonType = buttonType;
        // The expiring-media tooltip exists only with the camera footer, since it points at that
        // footer.
        expiringMediaTooltip = footerButtonType == 1 ? new ExpiringMediaTooltip() : null;
        videoPreloader = new VideoPreloader(userSession);
        preferFullNames = ThemeUtils.getBoolean(getContext(), R.attr.directPreferFullnames, false);
        searchInActionBar = ThemeUtils.getBoolean(getContext(), R.attr.directSearchInActionBar, false);
        megaphoneController = new MegaphoneActionListener(getContext(), getLoaderManager(), userSession,
                ImpressionScope.INBOX_HEADER_SURFACE, new InboxMegaphoneDelegate(this),
                new HandlerFactory(this, userSession));
        if (DeviceCapabilities.isSupported(getContext())) {
            unreadFilterEnabled = AccessExperiments.directInboxUnreadEnabled.get().booleanValue();
            starredFilterEnabled = AccessExperiments.directInboxStarredEnabled.get().booleanValue();
        }
        if (filtersEnabled()) {
            filterSessionId = UUID.randomUUID().toString();
            filterTooltip = new TooltipHolder();
            // Filter order is ALL first, then UNREAD, then STARRED when enabled; with only starred
            // enabled the list is [ALL, STARRED].
            ArrayList<ThreadFilter> filters = new ArrayList<>();
            filters.add(ThreadFilter.ALL);
            if (unreadFilterEnabled) {
                filters.add(ThreadFilter.UNREAD);
            }
            if (starredFilterEnabled) {
                filters.add(ThreadFilter.STARRED);
            }
            threadFilterController = new ThreadFilterController(getContext(), filters);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 553327365, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1910061663);
        View view = inflater.inflate(R.layout.fragment_direct_inbox, container, false);
        ViewGroup actionBarContainer = (ViewGroup) view.findViewById(R.id.action_bar_container);
        RefreshableListView listView = (RefreshableListView) view.findViewById(android.R.id.list);
        // The list's header height starts at the action bar height. With the search bar in the
        // action bar, the search offset is added to it, and the list also gets that offset plus 4
        // dp as top padding. For example, an action bar of 100 px and an offset of 40 px give a
        // header height of 140 px.
        int topPadding = getResources()
                .getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        if (searchInActionBar) {
            View searchBar = ((ViewStub) view.findViewById(R.id.action_bar_search_stub)).inflate()
                    .findViewById(R.id.direct_action_bar_search_bar);
            searchBar.setOnClickListener(new ToggleClickListener(this));
            if (Build.VERSION.SDK_INT >= 21) {
                searchBar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                searchBar.setElevation(getResources()
                        .getDimensionPixelSize(R.dimen.direct_action_bar_search_bar_elevation));
            }
            int searchOffset = getResources()
                    .getDimensionPixelSize(R.dimen.direct_action_bar_search_container_offset);
            DisplayUtil.setPaddingTop(listView, (int) (searchOffset + DisplayUtil.dpToPx(getContext(), 4)));
            topPadding = searchOffset + topPadding;
        }
        listView.headerHeight = topPadding;
        new ActionBar(actionBarContainer, new BackClickListener(this)).configure((ActionBarDelegate) this);
        recipientSearch = new RecipientSearchController(getContext(), userSession, getLoaderManager(), this);
        // The same controller is stored under every name the listeners read; onDestroyView clears
        // them together.
        recipientSearchController = searchBox = popupController = recipientSearch;
        RecipientSearchController search = recipientSearch;
        Activity activity = getHostActivity(this);
        // The search gets a ThreadManager and a SearchController placed in the host activity, and
        // the controller is registered to follow this fragment's lifecycle.
        search.threadManager = new ThreadManager(search.context, search.userSession, search.fragment, search);
        search.searchView = new SearchController(activity, (ViewGroup) view, search.threadManager, search, false);
        search.searchPosition = activity.getResources()
                .getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        registerLifecycleListener(search.searchView);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1631703997, traceId);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1766320282);
        super.onDestroy();
        // Unregisters exactly the seven listeners that onCreate registered.
        EventBus.INSTANCE.unregister(ThreadDeletedEvent.class, threadLeftListener);
        EventBus.INSTANCE.unregister(ThreadsChangedEvent.class, threadsChangedListener);
        EventBus.INSTANCE.unregister(ThreadUpdatedEvent.class, threadUpdatedListener);
        EventBus.INSTANCE.unregister(StoryCallback.class, storyEventListener);
        EventBus.INSTANCE.unregister(LoginEvent.class, loginListener);
        EventBus.INSTANCE.unregister(VisualMessageSeenEvent.class, visualMessageSeenListener);
        EventBus.INSTANCE.unregister(PhoneChangedEvent.class, phoneChangedListener);
        // videoPreloader is set to null here, so resetOpeningThread must not run after this point.
        videoPreloader = null;
        if (!irisEnabled) {
            inboxManager.inboxLoader.host = null;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 555971162, traceId);
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2061270565);
        super.onDestroyView();
        if (recipientSearch != null) {
            RecipientSearchController search = recipientSearch;
            // The recipient source loses its observer so that late results do not reach a search
            // whose view is gone.
            if (search.recipientDataSource != null) {
                search.recipientDataSource.setObserver((PageObserver) null);
            }
        }
        recipientSearch = null;
        recipientSearchController = searchBox = popupController = null;
        // On the flag-unset path the loader drops this fragment's callback and empty-state
        // listener, and a runnable pending on the handler for that callback is removed.
        if (!irisEnabled) {
            InboxFetcher loader = inboxManager.inboxLoader;
            loader.callbacks.remove(inboxRequestCallback);
            com.facebook.tools.dextr.runtime.a.e.a(inboxRequestCallback.fragment.handler, inboxRequestCallback.runnable);
            inboxManager.inboxLoader.emptyStateListener = null;
        }
        EventBus.INSTANCE.unregister(InboxSyncEvent.class, inboxSyncListener);
        // The avatar map is emptied before resetOpeningThread, so that method's removal finds
        // nothing; the static row-binder state and threadSpring are cleared last.
        avatarViews.clear();
        resetOpeningThread(this);
        InboxRowBinder.sharedState = null;
        threadSpring = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1653323460, traceId);
    }

    @Override
    public final void onPause() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 11242270);
        super.onPause();
        // Cancelling here keeps a result from reaching onRequestFinished while paused, and the
        // list's loading state is turned off with it.
        if (inboxRequest != null) {
            inboxRequest.cancel();
            inboxRequest = null;
            ((RefreshableListView) getListViewSafe()).setIsLoading(false);
        }
        swipeNavigationHost.getSwipeState().removeListener(this);
        onInboxHidden();
        // Dropping the entry point and click time here means a load time is logged only for the
        // visit that began with the tap.
        entryPoint = null;
        clickTime = 0L;
        EventBus.INSTANCE.unregister(InboxSeenEvent.class, inboxSeenListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 925246100, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1235484993);
        super.onResume();
        StatusBarUtil.applyColorPickers(getRootActivity(), "chats_transparent_mode_sb_color_picker",
                "chats_transparent_mode_nav_color_picker");
        // The syncer is asked to sync on every resume. On the flag-set path the list's loading
        // state is reset because onPause cancelled any request.
        inboxSyncer.sync();
        if (irisEnabled) {
            ((RefreshableListView) getListView()).setIsLoading(false);
        }
        // onInboxShown runs only if the inbox already sits fully on screen; otherwise the swipe
        // listener added next calls it once the swipe settles.
        if (isInboxOnScreen()) {
            onInboxShown();
        }
        swipeNavigationHost.getSwipeState().addListener(this);
        refreshInbox(this);
        EventBus.INSTANCE.register(InboxSeenEvent.class, inboxSeenListener);
        ForegroundFragmentTracker tracker = ForegroundFragmentTracker.getInstance(userSession);
        // Marks this fragment as the foreground one and the inbox as visible for the tracker.
        tracker.setCurrentFragment(this);
        tracker.isInboxVisible = true;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -919536616, traceId);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones onCreate reads back.
        bundle.putString("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_SESSION_ID", replaySessionId);
        bundle.putParcelable("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_THREAD_KEY", replayThreadKey);
        bundle.putStringArrayList("DirectInboxFragment.STATE_SEEN_THREAD_ID_LIST", new ArrayList<>(seenThreadIds));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        loadingBannerStub = (ViewStub) view.findViewById(R.id.loading_banner);
        setListAdapter(getInboxAdapter());
        EventBus.INSTANCE.register(InboxSyncEvent.class, inboxSyncListener);
        RefreshableListView listView = (RefreshableListView) getListView();
        // Pulling the list down to refresh goes through ActionClickListener.
        listView.useHeaderPadding = true;
        ActionClickListener actionClickListener = new ActionClickListener(this);
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = actionClickListener;
        // The scroll listener bundles the frame-drop logger, the active path's paging listener and
        // ScrollOnceListener, since the list takes a single scroll listener.
        CompositeScrollListener compositeScrollListener = new CompositeScrollListener();
        compositeScrollListener.addListener(new FrameDropLogger(getContext(),
                AccessExperiments.useSharedLoggingName.get().booleanValue() ? "feed_scroll_perf" : "direct_thread_scroll_perf",
                this,
                AppPreferences.getInstance().prefs.getBoolean("always_log_dropframe", false),
                PerfPreferences.getInstance().preferences.getInt("frame_drop_severity", 0),
                PerfPreferences.getInstance().preferences.getInt("frame_drop_frequency", 0)));
        if (irisEnabled) {
            // On the flag-set path the trigger reports to this fragment as its ScrollLoadListener;
            // on the other path the shared loader listens to scrolls itself.
            scrollLoadTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 5, this);
            compositeScrollListener.addListener(scrollLoadTrigger);
        } else {
            compositeScrollListener.addListener(inboxManager.inboxLoader);
        }
        compositeScrollListener.addListener(new ScrollOnceListener(this));
        listView.setOnScrollListener(compositeScrollListener);
        if (!irisEnabled) {
            inboxManager.inboxLoader.emptyStateListener = new EmptyStateFragmentHolder(this);
        }
        footer = view.findViewById(R.id.direct_inbox_footer);
        // newMessageButton is the same view as the footer, whose bounds the quick camera uses.
        newMessageButton = footer;
        View footerView = footer;
        GB.CameraTextBottomColorChats(footerView);
        footerIcon = (ColorFilterAlphaImageView) footerView.findViewById(R.id.direct_inbox_footer_icon);
        // Type 1 shows the footer as a camera button that opens the quick camera. Type 2 hides the
        // footer and its shadow and removes the list's bottom margin. onCreate can pass on a
        // nonzero theme value other than 1 or 2, and such a value reaches the throw.
        switch (footerButtonType) {
            case 1:
                {
                    footer.setVisibility(View.VISIBLE);
                    footerIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    footerIcon.setImageResource(com.gb.atnfas.R.drawable.direct_inbox_footer_camera_icon);
                    ColorFilterAlphaImageView colorFilterAlphaImageView = footerIcon;
                    colorFilterAlphaImageView.setNormalColorFilter(0);
                    GB.CameraBottomColorChats(colorFilterAlphaImageView);
                    TextView textView = (TextView) footer.findViewById(R.id.direct_inbox_footer_label);
                    textView.setText(R.string.camera);
                    GB.CameraTextBottomColorChats(textView);
                    footer.setOnClickListener(new QuickCameraClickListener(this));
                    break;
                }
            case 2:
                footer.setVisibility(View.GONE);
                view.findViewById(R.id.direct_inbox_footer_shadow).setVisibility(View.GONE);
                DisplayUtil.setMarginBottom(view.findViewById(R.id.list_container), 0);
                break;
            default:
                throw new IllegalArgumentException("The button type to be displayed is not supported");
        }
        // The floating button appears only when the theme enables it; a drag on it goes to
        // NewMessageLongClickListener.
        if (ThemeUtils.getBoolean(getContext(), R.attr.directInboxFabEnabled, false)) {
            ImageView fab = (ImageView) ((ViewStub) view.findViewById(R.id.direct_inbox_fab_stub)).inflate();
            fab.setColorFilter(ColorFilters.get(-1));
            if (Build.VERSION.SDK_INT >= 21) {
                fab.setElevation(DisplayUtil.dpToPx(getContext(), 8));
                fab.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            }
            DragStateBuilder dragStateBuilder = new DragStateBuilder(fab);
            dragStateBuilder.listener = new NewMessageLongClickListener(this);
            dragStateBuilder.build();
        }
        // Registered here and removed in onDestroyView, so the callback follows the view.
        if (!irisEnabled) {
            inboxManager.inboxLoader.addCallback(inboxRequestCallback);
        }
        megaphoneController.fetch();
    }

    @Override
    public final void onModalClosed() {}

    @Override
    public final void onNearEnd() {
        // No page is requested while the filtered list is stale, while the syncer is not ready or
        // when the store says no more threads exist. The store is consulted on both paths.
        if (!isStale() && inboxSyncer.isReady && threadStore.hasMoreThreads()) {
            loadMore();
        }
    }

    @Override
    public final void openSearch() {
        // Both search calls do nothing once onDestroyView has cleared recipientSearch.
        if (recipientSearch != null) {
            recipientSearch.showSearch(true);
        }
    }

    @Override
    public final void dismissSearch() {
        if (recipientSearch != null) {
            recipientSearch.hideSearch(true);
        }
    }

    public static void preloadVisualMessage(DirectInboxFragment fragment, PlaybackCallback callback, String threadId,
            VisualMessageRef messageRef) {
        // The preloader gets the message's duration, media, thread id and item id, with this
        // fragment as the last argument.
        fragment.videoPreloader.preload(fragment.getContext(), callback, messageRef.message.duration,
                messageRef.message.getMedia(), threadId, messageRef.message.itemId, fragment);
        // When the cancel-fix experiment is off, a touch listener is installed over the root view
        // and the list; resetOpeningThread removes it.
        if (!AccessExperiments.directVisualMessageLoadingCancelFixEnabled.get().booleanValue()) {
            setTouchListener(fragment, new SearchTouchListener(fragment));
        }
    }

    public final void onFilterResetClick() {
        // The filter being left is logged before the reset to ALL.
        String filterName = threadFilterController.getCurrentFilter().listFilter.analyticsName;
        AnalyticsEvent event = AnalyticsEvent.obtain("direct_thread_action", "direct_inbox")
                .addString("action", "inbox_button").addString("selected_filter", filterName);
        ForwardingAnalyticsLogger.getInstance().report(event);
        threadFilterController.selectFilter(ThreadFilter.ALL);
        applyFilter(this);
    }

    public final DirectInboxAdapter getInboxAdapter() {
        // Built once, on first call. Most callbacks point at this fragment; the filter callback is
        // passed only when filters exist. The header search is shown when search is not in the
        // action bar. Call after onCreate, which creates megaphoneController.
        if (inboxAdapter == null) {
            inboxAdapter = new DirectInboxAdapter(getContext(), this, this, this, megaphoneController, this, this, this,
                    filtersEnabled() ? this : null, this, this, userSession, !searchInActionBar, starredFilterEnabled);
            adapter = inboxAdapter;
        }
        return inboxAdapter;
    }

    public static void updateLoadingBanner(DirectInboxFragment fragment) {
        // Does nothing unless resumed and on the flag-unset path.
        if (fragment.isResumed() && !fragment.irisEnabled) {
            InboxFetcher loader = fragment.inboxManager.inboxLoader;
            // The banner shows only on a first load, with the loader busy, no rows yet, the inbox
            // fully on screen and the experiment on. It is configured only when its view does not
            // exist yet, so a banner already up is not rebuilt.
            if (!loader.hasLoaded && loader.isLoading && fragment.getInboxAdapter().isEmpty()
                    && fragment.isInboxOnScreen()
                    && AccessExperiments.directExpiringMediaLoadingBannerEnabled.get().booleanValue()) {
                if (fragment.getLoadingBanner().holder.view == null) {
                    BannerConfig config = new BannerConfig();
                    config.text = fragment.getString(R.string.direct_expiring_media_loading);
                    config.dismissible = false;
                    fragment.getLoadingBanner().setConfig(config);
                    fragment.getLoadingBanner().show();
                }
            } else {
                fragment.hasFailedWithThreads();
                // Otherwise a banner whose view exists is hidden.
                if (fragment.loadingBanner != null && fragment.loadingBanner.holder.view != null) {
                    fragment.loadingBanner.hide(true);
                }
            }
        }
    }

    private boolean isFiltered() {
        // ALL counts as unfiltered; with no filters enabled the controller is not read at all.
        return filtersEnabled() && threadFilterController.getCurrentFilter() != ThreadFilter.ALL;
    }

    private boolean filtersEnabled() {
        return unreadFilterEnabled || starredFilterEnabled;
    }

    /**
     * The header title's tap, where filters exist: lists the enabled filters; the pick goes to
     * InboxFilterClickListener, which applies it.
     */
    public final boolean showFilterPicker() {
        if (!filtersEnabled()) {
            return false;
        }
        // Titles follow the controller's filter order, so a picked index maps back to the same
        // filter.
        CharSequence[] titles = new CharSequence[threadFilterController.filters.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(threadFilterController.filters.get(i).titleRes);
        }
        new DialogBuilder(getContext()).setItems(titles,
                new InboxFilterClickListener(threadFilterController, new FragmentHolder(this))).create().show();
        return true;
    }

    private boolean isInboxOnScreen() {
        float position = swipeNavigationHost.getSwipeState().position;
        getRootActivity();
        // Only an exact position of 1.0 counts, so a page mid-swipe at 0.99 is not on screen.
        return position == 1.0F;
    }

    private void onInboxShown() {
        // The system bar state is set on every call, before the isActive guard.
        StatusBarUtil.setSystemBarState(getRootActivity(), 99);
        boolean skipSurvey = false;
        // Everything below runs once per visible period; onInboxHidden undoes the registrations
        // and resets isActive.
        if (!isActive) {
            if (AccessExperiments.irisPreloadStoryMediaInInbox.peek().booleanValue()) {
                VisualMessageFetcher.getInstance(userSession).prefetch();
            }
            if (!AccessExperiments.disableInboxImpressionLogging.get().booleanValue()) {
                ImpressionTracker.track(this);
            }
            DirectNotificationManager.getInstance(userSession).addFilter(this);
            EventBus.INSTANCE.register(PushNotificationEvent.class, pushNotificationListener);
            foregroundTracker.start(getContext());
            boolean expiringNuxShown;
            if (expiringMediaTooltip != null) {
                ExpiringMediaTooltip tooltip = expiringMediaTooltip;
                Context context = getContext();
                UserSession session = userSession;
                View rootView = this.getView();
                View footerView = footer;
                boolean showDialog = !swipeNavigationHost.getSwipeState().swipeSource
                        .equals("return_from_recipient_pickers_to_inbox");
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(session);
                // The seen flag is saved before anything is shown, so the notice appears once per
                // user even if the view goes away. Returning from the recipient pickers gets a
                // tooltip attached at the next layout pass; other entries get a dialog.
                if (!prefs.prefs.getBoolean("seen_expiring_media_message_nux", false)) {
                    prefs.prefs.edit().putBoolean("seen_expiring_media_message_nux", true).apply();
                    if (!showDialog) {
                        rootView.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new TooltipLayoutListener(tooltip, context, rootView, footerView));
                    } else {
                        DialogBuilder builder = new DialogBuilder(context,
                                R.layout.direct_expiring_media_message_nux, R.style.IgDialog);
                        builder.dialog.setCancelable(true);
                        builder.dialog.setCanceledOnTouchOutside(true);
                        Dialog dialog = builder.create();
                        View closeButton = dialog.findViewById(R.id.direct_expiring_media_message_nux_close_button);
                        dialog.findViewById(R.id.direct_expiring_media_message_nux_show_me_button)
                                .setOnClickListener(new TooltipDismissClickListener(tooltip, context, rootView, footerView, dialog));
                        closeButton.setOnClickListener(new DialogDismissClickListener(tooltip, dialog));
                        dialog.show();
                    }
                    expiringNuxShown = true;
                } else {
                    expiringNuxShown = false;
                }
            } else {
                expiringNuxShown = false;
            }
            ListView listView;
            RowViewHolder filterRow;
            View filterButton;
            // The filter tooltip is tried only when no expiring-media notice was shown. The list
            // must sit at its very top, with the first child's top at 0, and the filter header
            // row's view must exist. It too shows only once.
            if (!expiringNuxShown && filterTooltip != null && (listView = getListView()).getChildCount() > 0
                    && listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0
                    && (filterRow = inboxAdapter.filterHeaderRow) != null && (filterButton = filterRow.view) != null) {
                TooltipHolder holder = filterTooltip;
                UserSession session = userSession;
                View rootView = this.getView();
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(session);
                if (!prefs.prefs.getBoolean("seen_filter_button_nux", false)) {
                    prefs.prefs.edit().putBoolean("seen_filter_button_nux", true).apply();
                    rootView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new FilterTooltipLayoutListener(holder, rootView, filterButton));
                }
            } else {
                // skipSurvey ends up equal to expiringNuxShown: the filter branch needs that flag
                // false. So the survey is prompted exactly when the expiring-media notice was not
                // shown.
                skipSurvey = expiringNuxShown;
            }
            if (!skipSurvey) {
                SurveyPrompter.maybeShow(getHostActivity(this), userSession, "SURVEY_INTEGRATION_POINT_ID");
            }
            // The banner is re-evaluated because being on screen is one of its conditions;
            // isActive is set last.
            updateLoadingBanner(this);
            isActive = true;
        }
    }

    private void onInboxHidden() {
        // Drops the notification filter, the push listener and the foreground tracking that
        // onInboxShown added, and dismisses any tooltip that is up.
        if (isActive) {
            DirectNotificationManager.getInstance(userSession).filters.remove(this);
            EventBus.INSTANCE.unregister(PushNotificationEvent.class, pushNotificationListener);
            foregroundTracker.stop();
            if (expiringMediaTooltip != null) {
                expiringMediaTooltip.dismiss();
            }
            if (filterTooltip != null) {
                TooltipHolder holder = filterTooltip;
                if (holder.tooltip != null) {
                    holder.tooltip.dismiss(true);
                    holder.tooltip = null;
                }
            }
            isActive = false;
        }
        // The opening thread is released even when the inbox was not active.
        resetOpeningThread(this);
    }
}
