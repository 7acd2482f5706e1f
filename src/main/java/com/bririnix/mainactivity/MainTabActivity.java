package com.bririnix.mainactivity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.bririnix.mainactivity.navbadge.BadgeHost;
import com.bririnix.mainactivity.navbadge.MainNavDelegate;
import com.bririnix.mainactivity.navbadge.NavBadgeManager;
import com.bririnix.navigation.MainTab;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.lang.base.ValueProvider;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.creation.capture.quickcapture.state.CaptureStateHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.host.TabHostState;
import com.dalnera.ui.swipenavigation.SwipeNavigationContainer;
import com.dalnera.ui.swipenavigation.SwipeNavigationGutterView;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.util.creation.model.CreationTarget;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The main screen's tab activity: the five MainTab tabs of its TabHost (tagged by the tab's name),
 * the history of tabs that back returns through, the camera page on the left and the inbox page
 * on the right of its swipe navigation, and the link that waits to be opened on resume. A tab's
 * screens live in the fragment manager of the current activity: an activity started in the tab
 * through getLocalActivityManager(), else this one.
 */
public abstract class MainTabActivity extends MainController
        implements TabHostCallbacks, TabSwitchCallbacks, MainNavDelegate, AnalyticsSession {

    public UserSession userSession;

    /** Tabs left by the user, the most recent first; back returns to the head. */
    public final Deque<MainTab> tabHistory = new ArrayDeque<>();
    /** Raised while a tab is switched by back, so the switch is not added to the history. */
    public boolean ignoreTabChanges;
    public MainTab currentTab = getDefaultTab();

    final LocalActivityManager activityManager = new LocalActivityManager(this, false);
    public final TabHostState tabHostState = new TabHostState();

    public final SwipeNavigationState swipeController = new SwipeNavigationState(new SwipeCurve());
    public SwipeNavigationContainer swipeContainer;
    /** The swipe position rounded to a page: -1 camera, 0 main, 1 inbox. */
    public int currentSwipeOffset;
    public float lastSwipeProgress;
    /** The elevation that the main page takes while the gutter shows. */
    public float gutterFraction;
    /** The gutter strip drawn while the inbox is pulled in. */
    public LazyView<SwipeNavigationGutterView> selectedTab;
    /** The main page's container, raised above the gutter. */
    public View gutterView;

    public View directInboxContainer;
    public BaseListFragment directInboxFragment;
    public View quickCaptureContainer;
    public QuickCaptureFragment quickCaptureFragment;
    public CaptureStateHolder badgeNavigator;
    public BadgeHost badgeHost;
    /** The badges of the news and profile tabs, made by the concrete activity. */
    public NavBadgeManager badgeController;

    /** A link that arrived through setPendingIntent, opened by resetNavigation. */
    LinkParams pendingLink;

    /**
     * Finds the fragment under tag in this activity, or adds the one that provider makes to the
     * container. The add is left pending: the caller runs it.
     */
    public static Fragment getOrCreateFragment(MainTabActivity activity, ValueProvider provider, String tag, View container) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = (Fragment) provider.get();
            manager.beginTransaction().replace(container.getId(), fragment, tag).commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager.dispatchCreate(savedInstanceState != null ? savedInstanceState.getBundle("MainTabActivity.local_activities") : null);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (tabHost == null) {
            return;
        }
        tabHost.setup(activityManager);
        final View content = tabHost.getTabContentView();
        for (MainTab tab : MainTab.values()) {
            tabHost.addTab(tabHost.newTabSpec(tab.toString()).setIndicator(tab.toString())
                    .setContent(new TabHost.TabContentFactory() {
                        @Override
                        public View createTabContent(String tag) {
                            return new View(content.getContext());
                        }
                    }));
        }
        tabHost.setCurrentTabByTag(currentTab.toString());
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                MainTab tab = MainTab.valueOf(tabId);
                if (!ignoreTabChanges && tab != currentTab) {
                    tabHistory.remove(currentTab);
                    tabHistory.addFirst(currentTab);
                }
                onTabSelected(tab);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.dispatchDestroy(isFinishing());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle local = activityManager.saveInstanceState();
        if (local != null) {
            outState.putBundle("MainTabActivity.local_activities", local);
        }
    }

    public LocalActivityManager getLocalActivityManager() {
        return activityManager;
    }

    /** The activity whose fragments show the current tab. */
    @Override
    public Activity getCurrentActivity() {
        Activity current = activityManager.getCurrentActivity();
        return current != null ? current : this;
    }

    /** The fragment manager of the screens shown (BackStackRequest opens a screen of this activity there). */
    public FragmentManager getCurrentFragmentManager() {
        return ((FragmentActivity) getCurrentActivity()).getSupportFragmentManager();
    }

    public boolean isTabHostReady() {
        return tabHost != null && tabHost.getCurrentTabTag() != null;
    }

    /** Brings the tab's state up to date after its screens changed (reason says why). */
    public void refreshTabState(MainTab tab, boolean animate, String reason, CreationTarget target, String entryPoint) {
        if (tab != currentTab) {
            onTabSelected(tab);
        }
        supportInvalidateOptionsMenu();
    }

    /** A tap on the tab already shown takes it back to its first screen. */
    public void onTabReselected(MainTab tab) {
        FragmentManager manager = getCurrentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void selectTab(MainTab tab) {
        if (tabHost != null) {
            tabHost.setCurrentTabByTag(tab.toString());
        } else if (tab != currentTab) {
            tabHistory.remove(currentTab);
            tabHistory.addFirst(currentTab);
            onTabSelected(tab);
        }
    }

    /** Selects the tab of that tag; null selects the default tab. */
    @Override
    public void selectTab(String tabTag) {
        selectTab(tabTag != null ? MainTab.valueOf(tabTag) : getDefaultTab());
    }

    @Override
    public void onTabSelected(MainTab tab) {
        currentTab = tab;
        MainActivityLauncher.onNavigationTabChanged(tab);
    }

    @Override
    public boolean isTabActive(MainTab tab) {
        return currentTab == tab;
    }

    @Override
    public boolean isTabSelected(MainTab tab) {
        return isTabActive(tab);
    }

    /** Leaves the tab for the default one. */
    @Override
    public void deselectTab(MainTab tab) {
        if (currentTab == tab && tab != getDefaultTab()) {
            selectTab(getDefaultTab());
        }
    }

    @Override
    public int getCurrentTabIndex() {
        return tabHost != null ? tabHost.getCurrentTab() : currentTab.ordinal();
    }

    /** The screens' name for the selected tab's index (the main screen may have no TabHost). */
    @Override
    public int getCurrentTab() {
        return getCurrentTabIndex();
    }

    @Override
    public TabHostState getTabHost() {
        return tabHostState;
    }

    @Override
    public int getNavHeight() {
        return tabHost != null ? tabHost.getTabWidget().getHeight() : 0;
    }

    /** True while the current tab shows its first screen, with nothing opened over it. */
    @Override
    public boolean isDrawerOpen() {
        return getCurrentFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void setTabsEnabled(boolean enabled) {
        if (tabHost == null) {
            return;
        }
        TabWidget widget = tabHost.getTabWidget();
        widget.setEnabled(enabled);
        for (int i = 0; i < widget.getTabCount(); i++) {
            widget.getChildTabViewAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void clearTabState() {
        tabHistory.clear();
        pendingLink = null;
    }

    /** Marks the tab view of the current tab as the selected one. */
    @Override
    public void refreshTabs() {
        if (tabHost == null) {
            return;
        }
        TabWidget widget = tabHost.getTabWidget();
        for (int i = 0; i < widget.getTabCount(); i++) {
            widget.getChildTabViewAt(i).setSelected(i == tabHost.getCurrentTab());
        }
    }

    /** Opens the link that waits, if one does. */
    @Override
    public void resetNavigation() {
        LinkParams link = pendingLink;
        pendingLink = null;
        if (link == null) {
            return;
        }
        if (link.tab != null) {
            selectTab(link.tab);
        }
        if (handleAction(this, link.extras)) {
            return;
        }
        BackStackRequest request = createRootFragment(userSession, getCurrentFragmentManager(), link.extras);
        if (request != null) {
            // Opened for the account of this screen, as the tabs' own screens are.
            if (request.arguments == null) {
                request.arguments = new Bundle();
            }
            request.arguments.putString("AuthHelper.USER_ID", userSession.userId);
            request.allowStateLoss = true;
            request.commit(BackStackTransition.DEFAULT);
        }
    }

    @Override
    public void setPendingIntent(LinkParams linkParams) {
        this.pendingLink = linkParams;
        if (isTabHostReady() && !isFinishing()) {
            resetNavigation();
        }
    }

    @Override
    public void onSwipeProgress(float position, boolean animate, String source, CreationTarget target, String entryPoint) {
        navigateTo(position, animate, source, target, entryPoint);
    }

    /** Settles a swipe on the page nearest to where it stopped. */
    @Override
    public void finishSwipe() {
        navigateTo(Math.round(swipeController.position), true, "swipe", null, null);
    }

    @Override
    public SwipeNavigationState getSwipeState() {
        return swipeController;
    }

    @Override
    public void navigateTo(float position, boolean animate, String source, CreationTarget target, String entryPoint) {
        if (swipeContainer != null) {
            swipeContainer.navigateTo(position, animate, source, target, entryPoint);
        } else {
            swipeController.position = position;
            swipeController.swipeSource = source;
        }
    }

    @Override
    public String getModuleName() {
        return MainActivityLauncher.getCurrentModuleName(getCurrentFragmentManager(), quickCaptureFragment,
                directInboxFragment, swipeController);
    }
}
