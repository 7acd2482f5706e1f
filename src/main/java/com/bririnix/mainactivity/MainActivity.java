package com.bririnix.mainactivity;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.mainactivity.host.MainActivityHost;
import com.bririnix.mainactivity.navbadge.AccountSwitchController;
import com.bririnix.mainactivity.navbadge.AccountSwitchHost;
import com.bririnix.mainactivity.navbadge.BadgeLifecycle;
import com.bririnix.mainactivity.navbadge.MainNavDelegate;
import com.bririnix.mainactivity.navbadge.NavBadgeManager;
import com.bririnix.navigation.MainTab;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.save.popout.SpringScaler;
import com.bririnix.tab.OverlayTabId;
import com.bririnix.tab.TabId;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.entry.EntryPoint;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.share.ShareSource;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.LocalBroadcasts;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.creation.activity.MediaCaptureActivity;
import com.dalnera.creation.activity.MediaCaptureCodeGenerator;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.creation.capture.quickcapture.controller.QuickCaptureController;
import com.dalnera.creation.capture.state.CameraStateHolder;
import com.dalnera.creation.host.CreationHost;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.host.TabHostState;
import com.dalnera.ui.swipenavigation.SwipeHintController;
import com.dalnera.ui.swipenavigation.SwipeNavigationCallbacks;
import com.dalnera.ui.swipenavigation.SwipeNavigationContainer;
import com.dalnera.ui.swipenavigation.SwipeNavigationGutterView;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiButtonHost;
import com.dalnera.ui.widget.proxy.ProxyFrameLayout;
import com.dalnera.user.account.User;
import com.dalnera.util.creation.model.CreationTarget;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.startup.tracking.StartupTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity: the main screen. Its five MainTab tabs and the camera (left) and direct
 * (right) pages each keep their own fragment manager in the TabHostManager; the main tabs share
 * R.id.layout_container_main, the pages R.id.layout_container_left and _right. The fields and
 * methods below are the ones its tab bar and swipe listeners read, under the names they read.
 */
public class MainActivity extends MainTabActivity implements AnalyticsSession, MainNavDelegate, TabLifecycleListener, BouncyUfiButtonHost, AccountSwitchHost,
        MainActivityHost {

    private static final String KEY_BACK_TABS = "HostManager.BUNDLE_KEY_BACK_TAB_LIST";
    private static final String KEY_NEXT_REQUEST = "host_manager_next_request_index";
    private static final String KEY_REQUEST_INDICES = "host_manager_request_indicies";
    private static final String KEY_REQUEST_TAGS = "host_manager_request_fragment_who";
    private static final String KEY_TAB_STATE = "MainActivity.tab_host_state";

    TabHostManager tabHostManager;
    /** The tab view shown as selected in the tab bar; a tap on another tab moves it. */
    View selectedTabView;

    /** The swipe navigation between the camera (-1), the main tabs (0) and direct (1). */
    final SwipeNavigationState swipeState = this.swipeController;
    /** The swipe position rounded to a page. */
    int swipePosition;
    /** The swipe position last handed on to the pages' visibility by the swipe listener. */
    float swipeContainer;
    /** The elevation the main page takes while the direct gutter shows. */
    float statusBarHelper;
    /** The gutter strip drawn while direct is pulled in. */
    LazyView<SwipeNavigationGutterView> tabBar;
    /** The main page's container, raised above the gutter. */
    View analyticsModule;

    private final ShareController shareController = new ShareController();
    private final FragmentPresenter fragmentPresenter = new FragmentPresenter();
    private TabAvatarController avatarController;
    private BadgeLifecycle badgeLifecycle;
    /** Runs the start, resume, pause, save and back work of the main screen. */
    private MainActivityLauncher launcher;
    private SwipeHintController swipeHint;
    private SpringScaler tabScaler;
    private final CameraStateHolder cameraStateHolder = new CameraStateHolder();
    private boolean handledOneTapUpsell;
    /** Starts this screen anew when an account is added or switched to, or logs out. */
    private final AccountSwitchController accountSwitch = new AccountSwitchController(this);
    /** Opens the camera page to reply to a story of the feed's tray. */
    private final QuickCaptureController captureController = new QuickCaptureController(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        UserSessionManager sessions = UserSessionManager.instance;
        this.userSession = sessions != null && sessions.isLoggedIn() ? sessions.getSession() : null;
        this.analyticsModule = findViewById(R.id.layout_container_main);
        this.tabBar = new LazyView<>(findViewById(R.id.swipe_navigation_gutter));
        super.swipeContainer = (SwipeNavigationContainer) findViewById(R.id.swipe_navigation_container);
        super.swipeContainer.state = this.swipeState;
        super.swipeContainer.callbacks = new SwipeCallbacks(new SwipeTransitionListener(this, this.swipeState.calculator));
        SwipeLayoutHelper.configureSwipeContainer(this, super.swipeContainer);
        this.swipeHint = new SwipeHintController(super.swipeContainer);
        this.statusBarHelper = getResources().getDisplayMetrics().density * 8;
        this.badgeController = new NavBadgeManager(this, this.userSession);
        this.tabHostManager = new TabHostManager(this, this);
        this.tabHostManager.restoreTabState(savedInstanceState != null ? savedInstanceState.getBundle(KEY_TAB_STATE) : null,
                this.tabHostManager.getTab(MainTab.FEED), MainTab.FEED);
        this.tabHostManager.attachSelectedTab();
        buildTabBar();
        if (this.userSession == null) {
            // A logged-out app shows the login screen, without tabs; a login starts this screen anew.
            findViewById(R.id.tab_bar).setVisibility(View.GONE);
            super.swipeContainer.leftPanel.gutterEnabled = super.swipeContainer.rightPanel.gutterEnabled = false;
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_container_main,
                        NuxPlugin.getInstance().getFragmentFactory().createStartFragment()).commit();
            }
        }
        this.launcher = new MainActivityLauncher(this, getIntent(), this);
        if (savedInstanceState == null) {
            MainActivityLauncher.trackColdStart();
        } else {
            this.launcher.restoreState(savedInstanceState, this.cameraStateHolder);
        }
        this.launcher.onLaunchChecks(getSupportFragmentManager(), this.userSession);
        if (this.userSession != null) {
            // The screen's account, where its own code reads it (the e-mail confirmation of a link).
            getIntent().putExtra("AuthHelper.USER_ID", this.userSession.userId);
            this.handledOneTapUpsell = this.launcher.showOneTapUpsell(getIntent(), savedInstanceState, this.userSession);
            this.launcher.showAccountSwitchMessage(savedInstanceState, false, getResources(), this.userSession);
            this.accountSwitch.registerReceiver(this, MainActivity.class, this.userSession, this.analyticsModule);
            this.accountSwitch.onCreate(this);
            this.launcher.configurePrefetch(this, this.userSession);
            this.launcher.recoverCapturedMedia(getIntent(), this.userSession);
            MainActivityLauncher.processLaunchIntent(getIntent(), this, this, new LaunchIntentHandler(this, this), this,
                    new MediaCaptureCodeGenerator(), this.userSession, null);
        }
    }

    /** A screen of a tab hides or shows the tab bar (R.id.tab_bar; this activity has no TabHost). */
    @Override
    public void setTabBarVisibility(int visibility) {
        findViewById(R.id.tab_bar).setVisibility(visibility);
    }

    /**
     * Joins the tab bar's buttons (R.id.tab_bar, one a MainTab in its order) to their tabs. Logging
     * and the reselect look at the tab shown before the tap, so they are told before the select.
     */
    private void buildTabBar() {
        ViewGroup bar = (ViewGroup) findViewById(R.id.tab_bar);
        for (TabHolder<MainTab> tab : this.tabHostManager.tabs) {
            ProxyFrameLayout view = (ProxyFrameLayout) bar.getChildAt(tab.tab.ordinal());
            ((ImageView) view.findViewById(R.id.tab_icon)).setImageLevel(tab.tab.ordinal());
            view.listeners.add(new ProxyClickListener(this, tab.tab, view));
            if (tab.tab == MainTab.SHARE) {
                view.listeners.add(new FollowersShareClickListener(this));
                view.setOnLongClickListener(new CreationLongClickListener(this));
                continue;
            }
            view.listeners.add(new TabAnalyticsClickListener(this, tab.tab));
            view.listeners.add(new TabClickListener(this, tab.tab));
            view.listeners.add(new TabSelectClickListener(this, tab, view));
            if (tab == this.tabHostManager.selectedTab) {
                this.selectedTabView = view;
                view.setSelected(true);
            }
        }
        bar.getChildAt(MainTab.SEARCH.ordinal()).setOnLongClickListener(new SearchLongClickListener(this));
        View news = bar.getChildAt(MainTab.NEWS.ordinal());
        this.badgeController.setTabAnchor(MainTab.NEWS, news, news.findViewById(R.id.tab_indicator));
        View profile = bar.getChildAt(MainTab.PROFILE.ordinal());
        profile.setOnLongClickListener(new MainLongClickListener(this));
        this.badgeController.setTabAnchor(MainTab.PROFILE, profile, profile.findViewById(R.id.tab_indicator));
        this.tabScaler = new SpringScaler(profile);
        this.avatarController = new TabAvatarController(this.userSession, profile, this.badgeController, AccountSwitchPolicy::isLongPressEnabled);
        this.badgeLifecycle = new BadgeLifecycle(this.badgeController);
    }

    /**
     * A tab's first screen: the camera and direct pages', or a main tab's; the share tab has none
     * (its button starts the share flow).
     */
    private static Fragment createTabRoot(TabId tab) {
        if (tab == OverlayTabId.CAMERA) {
            return new QuickCaptureFragment();
        } else if (tab == OverlayTabId.DIRECT) {
            return DirectManager.instance.getInboxController().get();
        }
        switch ((MainTab) tab) {
            case FEED:
                return MediaNavigationFactory.instance.createMainFragment();
            case SEARCH:
                return ExploreHost.instance.getChannel().createExploreFragment();
            case NEWS:
                return NewsfeedPlugin.instance.newNewsfeedFragment();
            case PROFILE:
                return MediaNavigationFactory.instance.newProfileFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.launcher.onActivityStarted(this, this);
        for (TabHolder tab : this.tabHostManager.allTabs) {
            if (tab.hidden) {
                tab.controller.dispatchStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.tabHostManager.resetTabVisibility();
        this.tabHostManager.selectedTab.controller.dispatchResume();
        this.tabHostManager.selectedTab.controller.execPendingActions();
        this.avatarController.register(this.badgeLifecycle, this);
        if (this.userSession != null) {
            // A share taken by processLaunchIntent goes to the camera (resetToMainFeedIfNeeded then clears it).
            View profile = ((ViewGroup) findViewById(R.id.tab_bar)).getChildAt(MainTab.PROFILE.ordinal());
            this.launcher.onActivityResumed(this, this.userSession, this.tabScaler, profile, new MainLongClickListener(this),
                    AppBackgroundTracker.forSession(this.userSession).isTracking, null, this.quickCaptureFragment,
                    super.swipeContainer, this.swipeHint, this.badgeController, profile);
            this.launcher.resetToMainFeedIfNeeded(this.userSession);
        }
    }

    @Override
    protected void onPause() {
        if (this.userSession != null) {
            this.launcher.onActivityPaused(this.tabScaler, this, this.badgeController, this.swipeHint, super.swipeContainer, this.swipeState);
        }
        this.avatarController.unregister(this.badgeLifecycle, this);
        this.tabHostManager.selectedTab.controller.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (TabHolder tab : this.tabHostManager.allTabs) {
            if (tab.hidden) {
                tab.controller.dispatchStop();
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (this.accountSwitch.receiver != null) {
            this.accountSwitch.onDestroy(this);
        }
        for (TabHolder tab : this.tabHostManager.allTabs) {
            if (tab.hidden) {
                tab.controller.dispatchDestroy();
            }
        }
        super.onDestroy();
    }

    /** Saves what TabHostManager.restoreTabState reads back. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.launcher.saveState(outState, this.handledOneTapUpsell, this.cameraStateHolder, super.swipeContainer.getPosition());
        TabHostManager manager = this.tabHostManager;
        Bundle state = new Bundle();
        ArrayList<String> backTabs = new ArrayList<>();
        for (MainTab tab : manager.backTabStack) {
            backTabs.add(tab.toString());
        }
        state.putStringArrayList(KEY_BACK_TABS, backTabs);
        for (TabHolder tab : manager.allTabs) {
            if (tab.hidden) {
                state.putParcelable(tab.tab.toString(), tab.controller.saveAllState());
            }
        }
        int count = manager.pendingRequestTags.size();
        int[] indices = new int[count];
        String[] tags = new String[count];
        for (int i = 0; i < count; i++) {
            indices[i] = manager.pendingRequestTags.keyAt(i);
            tags[i] = manager.pendingRequestTags.valueAt(i);
        }
        state.putInt(KEY_NEXT_REQUEST, manager.nextRequestIndex);
        state.putIntArray(KEY_REQUEST_INDICES, indices);
        state.putStringArray(KEY_REQUEST_TAGS, tags);
        outState.putBundle(KEY_TAB_STATE, state);
    }

    /**
     * Hands a result to the tab fragment that asked for it: the tab's host callback puts the request's
     * index + 1 in the upper 16 bits of the code, the fragment's own code in the lower 16.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        String tag = index >= 0 ? this.tabHostManager.pendingRequestTags.get(index) : null;
        if (tag == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        this.tabHostManager.pendingRequestTags.remove(index);
        for (TabHolder tab : this.tabHostManager.allTabs) {
            Fragment fragment = this.tabHostManager.findFragmentByTag(tag, tab.controller.getSupportFragmentManager().getFragments());
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
                return;
            }
        }
    }

    /**
     * A tab's fragment manager is brought up with the activity the first time the tab shows, and a
     * main tab gets its first screen, unless its saved state brought one back.
     */
    @Override
    public void onTabSelected(TabHolder tab) {
        tab.controller.dispatchCreate();
        tab.controller.dispatchActivityCreated();
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            tab.controller.dispatchStart();
        }
        FragmentManager manager = tab.controller.getSupportFragmentManager();
        // A screen opened in the tab, or left by back, sets up the action bar as it shows.
        manager.addOnBackStackChangedListener(() -> getActionBarService().refresh());
        Fragment root = this.userSession != null && manager.findFragmentById(tab.containerId) == null ? createTabRoot(tab.tab) : null;
        if (root != null) {
            // Opened for the account of this screen, as every screen is.
            Bundle arguments = root.getArguments() != null ? root.getArguments() : new Bundle();
            arguments.putString("AuthHelper.USER_ID", this.userSession.userId);
            root.setArguments(arguments);
            manager.beginTransaction().add(tab.containerId, root, tab.tab.toString()).commit();
        }
    }

    /**
     * Logged in, a main tab's screens, and those that links open in it, are in the shown tab's own
     * fragment manager.
     */
    @Override
    public FragmentManager getCurrentFragmentManager() {
        return this.userSession != null && this.tabHostManager != null ? this.tabHostManager.currentTab.controller.getSupportFragmentManager() : super.getCurrentFragmentManager();
    }

    /** The screen on top of the tab shown sets up the action bar. */
    @Override
    public ActionBarConfigurer getActionBarConfigurer() {
        Fragment top = this.tabHostManager.currentTab.controller.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        return top instanceof ActionBarConfigurer ? (ActionBarConfigurer) top : null;
    }

    /**
     * Called once a tab switch is done, with the tab now shown: its screen sets up the action bar,
     * and the news badge goes once news shows.
     */
    @Override
    public void onTabDeselected(TabHolder tab) {
        getActionBarService().refresh();
        if (tab.tab == MainTab.NEWS && this.badgeController.newsTab != null) {
            this.badgeController.newsTab.hide();
        }
    }

    /** Screens shown in a tab log their module as they resume and pause. */
    @Override
    public void onTabFragmentAttached(TabHolder tab, Fragment fragment) {
        // The camera and direct pages, new or brought back, are the ones the swipe listeners read;
        // a capture screen opened in a main tab (the share tab's long press) reads the swipes only.
        if (fragment instanceof QuickCaptureFragment) {
            ((QuickCaptureFragment) fragment).swipeController = this.swipeState;
            if (tab == this.tabHostManager.cameraTab) {
                this.quickCaptureFragment = (QuickCaptureFragment) fragment;
            }
        } else if (tab == this.tabHostManager.directTab && fragment instanceof BaseListFragment) {
            this.directInboxFragment = (BaseListFragment) fragment;
        }
        if (fragment instanceof BaseFragment && fragment instanceof AnalyticsSession) {
            ((BaseFragment) fragment).registerLifecycleListener(new FragmentAnalyticsHook(this, fragment));
        }
    }

    /**
     * The profile tab's long press: switches to the next account logged in on the device and
     * shows the screen for it. False (not consumed) when there is no other account.
     */
    static boolean handleTabLongClick(MainActivity activity) {
        if (!AccountSwitchPolicy.isLongPressEnabled() || activity.userSession == null) {
            return false;
        }
        List<User> users = UserSessionManager.instance.getLoggedInUsers();
        int current = 0;
        for (int i = 0; i < users.size(); i++) {
            if (activity.userSession.userId.equals(users.get(i).getPk())) {
                current = i;
            }
        }
        UserSessionManager.instance.switchTo(users.get((current + 1) % users.size()).getPk());
        // The main screen starts anew for the account now current, as the switcher's rows start it.
        LocalBroadcasts.send("LogoutManager.BROADCAST_POST_ACCOUNT_SWITCH");
        return true;
    }

    /** The main screen is left while the switch starts it anew; a failed switch enables it again. */
    @Override
    public void onAccountSwitchStart() {
        this.analyticsModule.setEnabled(false);
    }

    /** The tab shown when the account changed. */
    @Override
    public String getStartupTab() {
        return this.tabHostManager.selectedTab.tab.name();
    }

    @Override
    public boolean isAccountSwitchEnabled() {
        return this.userSession != null;
    }

    /** Shows the tab, as a tap on it does. */
    public void switchToTab(MainTab tab) {
        this.tabHostManager.selectTab(this.tabHostManager.getTab(tab));
    }

    /** A tap on the tab already shown takes it back to its first screen. */
    public void onTabReselected(MainTab tab) {
        FragmentManager manager = this.tabHostManager.getTab(tab).controller.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public QuickCaptureController getQuickCaptureController() {
        return this.captureController;
    }

    /** The main page, not the camera or direct, shows with the feed tab selected. */
    @Override
    public boolean isMainFeedVisible() {
        return this.swipePosition == 0 && isTabSelected(MainTab.FEED);
    }

    @Override
    public View getTabBarView() {
        return findViewById(R.id.tab_bar);
    }

    @Override
    public View getTabBar() {
        return findViewById(R.id.tab_bar);
    }

    public FragmentPresenter getFragmentPresenter() {
        return this.fragmentPresenter;
    }

    public ShareController getShareController() {
        return this.shareController;
    }

    /** The share controller, under the name the share button reads. */
    public ShareController getShareHelper() {
        return this.shareController;
    }

    @Override
    public String getModuleName() {
        Object tab = this.tabHostManager.selectedTab.tab;
        return tab instanceof MainTab ? ((MainTab) tab).moduleName : tab.toString().toLowerCase();
    }

    @Override
    public int getCurrentTabIndex() {
        return this.tabHostManager.tabs.indexOf(this.tabHostManager.currentTab);
    }

    @Override
    public TabHostState getTabHost() {
        return this.tabHostState;
    }

    /** Leaves the tab for the default one. */
    @Override
    public void deselectTab(MainTab tab) {
        if (isTabSelected(tab) && tab != MainTab.FEED) {
            switchToTab(MainTab.FEED);
        }
    }

    @Override
    public boolean isTabSelected(MainTab tab) {
        return this.tabHostManager.selectedTab.tab == tab;
    }

    @Override
    public void selectTab(MainTab tab) {
        switchToTab(tab);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public int getNavHeight() {
        return this.selectedTabView != null ? this.selectedTabView.getHeight() : 0;
    }

    /**
     * Back takes a camera or direct page back to the main page, then the screen on top of the tab
     * shown handles it or is popped, then the tab shown before comes back, and then the app leaves.
     */
    @Override
    public void onBackPressed() {
        if (this.userSession == null) {
            String shown = getIntent().getStringExtra("AuthHelper.USER_ID");
            if (shown != null && getSupportFragmentManager().getBackStackEntryCount() == 0
                    && UserSessionManager.instance.getLoggedInUserIds().contains(shown)) {
                // Add account left before a login: the account shown before comes back.
                UserSessionManager.instance.switchTo(shown);
                finish();
                startActivity(new Intent(this, MainActivity.class));
                return;
            }
            super.onBackPressed();
            return;
        }
        TabHostManager manager = this.tabHostManager;
        FragmentManager tabManager = manager.selectedTab.controller.getSupportFragmentManager();
        Fragment top = tabManager.findFragmentById(manager.selectedTab.containerId);
        if (this.launcher.handleBackPressed(BottomSheetNavigator.from(this), this.quickCaptureFragment, super.swipeContainer)
                || top instanceof BackPressHandler && ((BackPressHandler) top).onBackPressed()) {
            return;
        }
        if (tabManager.getBackStackEntryCount() > 0) {
            tabManager.popBackStack();
        } else if (manager.backTabStack.size() > 1) {
            // The top of the stack is the tab shown, and under it the tab shown before.
            manager.backTabStack.pop();
            switchToTab(manager.backTabStack.peek());
        } else {
            StartupTracker.getInstance().mark(StartupTracker.BACK_BUTTON_PRESS);
            finish();
        }
    }

    /** Hands the swipe container's moves to the swipe listener, which shows the page the swipe is on. */
    private static final class SwipeCallbacks implements SwipeNavigationCallbacks {
        private final SwipeTransitionListener listener;

        SwipeCallbacks(SwipeTransitionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSwipeProgress(float position, float startPosition, float targetPosition, int swipeState, String source,
                                    CreationTarget target, String entryPoint) {
            this.listener.onSwipePositionChanged(position, startPosition, targetPosition, swipeState, source, null, entryPoint);
        }

        @Override
        public void onCameraSwipeProgress(float position, String source) {
            this.listener.onSwipeStart(position, source);
        }

        @Override
        public void onCameraSwipeEnd(float position, String source) {
            this.listener.onSwipeEnd(position, source);
        }
    }

    /** Opens a screen over the current tab, in its fragment manager and back stack. */
    public final class FragmentPresenter {
        public void present(Fragment fragment) {
            BackStackRequest request = new BackStackRequest(tabHostManager.currentTab.controller.getSupportFragmentManager());
            request.fragment = fragment;
            request.commit(BackStackTransition.DEFAULT);
        }
    }

    /** Starts the creation flow (the media capture screen) for a share of the given kind. */
    public final class ShareController implements CreationHost.ShareStarter {
        public void startShare(ShareType type, EntryPoint entryPoint) {
            openCapture();
        }

        @Override
        public void share(ShareType type, ShareSource source) {
            openCapture();
        }

        private void openCapture() {
            Intent intent = new Intent(MainActivity.this, MediaCaptureActivity.class);
            if (userSession != null) {
                intent.putExtra("AuthHelper.USER_ID", userSession.userId);
            }
            startActivity(intent);
        }
    }
}
