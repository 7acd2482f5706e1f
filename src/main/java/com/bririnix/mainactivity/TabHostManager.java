/*
 * Owns the activity's tab holders: five main tabs that share the main container, plus camera and
 * direct overlay holders in the left and right containers. It tracks the current and selected
 * holders, a stack of main tabs in selection order, and a map from request indexes to the tags of
 * fragments that started activities for a result. selectTab hides the old tab's fragments and then
 * shows or attaches the new one; when the new tab's manager has already saved its state, it only
 * records that tab as pending. restoreTabState must run before allocateRequestCode, since it
 * creates the request map.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.navigation.MainTab;
import com.bririnix.tab.OverlayTabId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class TabHostManager {

    /**
     * Tag used when TabHostCallback reports a fragment without a tag.
     */
    static final String TAG = TabHostManager.class.getSimpleName();
    /**
     * Indexes run from 0 to 65533 and wrap around; each is stored as index + 1 in the upper 16
     * bits of a request code.
     */
    static final int MAX_NUM_TABS_SUPPORTED = 65534;
    /**
     * The host activity, used to build the holders and passed to IntentLauncher when tab fragments
     * start activities.
     */
    FragmentActivity fragmentManager;
    /**
     * Main tabs followed by camera and direct; restore and resetTabVisibility walk this list.
     */
    final List<TabHolder> allTabs = new ArrayList<>();
    /**
     * Only the five main tabs, searched by getTab.
     */
    final List<TabHolder<MainTab>> tabs = new ArrayList<>();
    final TabLifecycleListener tabListener;

    /**
     * Order in which tabs were selected; the most recently selected tab is on top.
     */
    final Stack<MainTab> backTabStack = new Stack<>();
    /**
     * Main tab last chosen by selectTab or restore; starts as FEED.
     */
    TabHolder currentTab;

    public TabHostManager(FragmentActivity fragmentManager, TabLifecycleListener tabListener) {
        this.fragmentManager = fragmentManager;
        this.tabs.add(new TabHolder(MainTab.FEED, R.id.layout_container_main, fragmentManager, this));
        this.tabs.add(new TabHolder(MainTab.SEARCH, R.id.layout_container_main, fragmentManager, this));
        this.tabs.add(new TabHolder(MainTab.SHARE, R.id.layout_container_main, fragmentManager, this));
        this.tabs.add(new TabHolder(MainTab.NEWS, R.id.layout_container_main, fragmentManager, this));
        this.tabs.add(new TabHolder(MainTab.PROFILE, R.id.layout_container_main, fragmentManager, this));
        this.currentTab = this.tabs.get(0);
        this.allTabs.addAll(this.tabs);
        this.cameraTab = new TabHolder<>(OverlayTabId.CAMERA, R.id.layout_container_left, fragmentManager, this);
        this.allTabs.add(this.cameraTab);
        this.directTab = new TabHolder<>(OverlayTabId.DIRECT, R.id.layout_container_right, fragmentManager, this);
        this.allTabs.add(this.directTab);
        // Assigned after the holders are built; holders read it only from their attach and launch
        // callbacks, not during construction.
        this.tabListener = tabListener;
    }

    /**
     * Maps request index to the tag of the launching fragment; stays null until restoreTabState
     * runs.
     */
    android.support.v4.util.SparseArrayCompat<String> pendingRequestTags;
    /**
     * Next index to try; wraps at MAX_NUM_TABS_SUPPORTED.
     */
    int nextRequestIndex;

    final int allocateRequestCode(Fragment fragment) {
        // The cap guarantees a free index exists, so the probe loop below ends.
        if (this.pendingRequestTags.size() >= MAX_NUM_TABS_SUPPORTED) {
            throw new IllegalStateException("Too many pending Fragment activity results.");
        }

        // Skips indexes still in use; for example, with 3 and 4 pending and nextRequestIndex 3, it
        // returns 5 and leaves next at 6.
        while (this.pendingRequestTags.indexOfKey(this.nextRequestIndex) >= 0) {
            this.nextRequestIndex = (this.nextRequestIndex + 1) % MAX_NUM_TABS_SUPPORTED;
        }

        int requestIndex = this.nextRequestIndex;
        // The tag may be null; the callback only reports that case.
        this.pendingRequestTags.put(requestIndex, fragment.getTag());
        this.nextRequestIndex = (this.nextRequestIndex + 1) % MAX_NUM_TABS_SUPPORTED;
        return requestIndex;
    }

    /**
     * Depth-first search from the last fragment backward, checking each fragment's tag before its
     * children; returns null when nothing matches. tag must not be null, since tag.equals is
     * called.
     */
    final Fragment findFragmentByTag(String tag, List<Fragment> fragments) {
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    if (tag.equals(fragment.getTag())) {
                        return fragment;
                    }

                    fragment = findFragmentByTag(tag, fragment.getChildFragmentManager().getFragments());
                    if (fragment != null) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tab requested while its manager had already saved state.
     */
    TabHolder<MainTab> pendingTab;

    TabHolder<MainTab> previousTab;

    /**
     * True only while TabHostCallback is starting an activity for a fragment.
     */
    boolean isStartingActivityForResult;

    /**
     * Holder currently in use: a main tab after selectTab or restore, though swipes can also set
     * it to the camera or direct holder.
     */
    TabHolder<MainTab> selectedTab;

    boolean tabsLocked;

    TabHolder directTab;

    TabHolder cameraTab;

    /**
     * Linear search of the main tabs only; returns null for any tab not in that list.
     */
    public final TabHolder<MainTab> getTab(MainTab tab) {
        TabHolder tabHolder = null;

        Iterator<TabHolder<MainTab>> tabs = this.tabs.iterator();
        while (tabs.hasNext()) {
            TabHolder candidate = (TabHolder) tabs.next();
            if (((MainTab) candidate.tab).equals(tab)) {
                tabHolder = candidate;
                break;
            }
        }
        return tabHolder;
    }

    /**
     * Clears the state flag on the fragment manager of every tab that has been set up.
     */
    final void resetTabVisibility() {
        // Only holders with hidden set have had attachHost called, so only those are touched.
        for (TabHolder tabHolder : this.allTabs) {
            if (tabHolder.hidden) {
                tabHolder.controller.noteStateNotSaved();
            }
        }
    }

    /**
     * Restores tab state after {@link #tabs} have been set.
     */
    public final void restoreTabState(Bundle bundle, TabHolder tab, MainTab initialTab) {

        // A null bundle means a fresh start and takes the else branch.
        if (bundle != null) {
            List stringArrayList = bundle.getStringArrayList("HostManager.BUNDLE_KEY_BACK_TAB_LIST");
            if (stringArrayList != null) {
                Iterator it = stringArrayList.iterator();
                while (it.hasNext()) {
                    // Pushed in saved order, so the last saved entry ends up on top and picks the
                    // current tab below.
                    this.backTabStack.push(MainTab.valueOf((String) it.next()));
                }
            }
            Iterator<?> tabIterator = this.allTabs.iterator();
            while (tabIterator.hasNext()) {
                TabHolder tabHolder = (TabHolder) tabIterator.next();
                // Each holder's saved state is keyed by its tab id's toString.
                if (bundle.containsKey(tabHolder.tab.toString())) {
                    // The host is attached before state is restored into the controller.
                    tabHolder.controller.attachHost(null);
                    tabHolder.hidden = true;
                    FragmentController controller = tabHolder.controller;
                    Parcelable parcelable = bundle.getParcelable(tabHolder.tab.toString());
                    controller.restoreAllState(parcelable, (android.support.v4.app.FragmentManagerNonConfig) null);
                    this.tabListener.onTabSelected(tabHolder);
                    // Needs a non-empty back-tab list in the bundle, because peek on an empty
                    // stack throws EmptyStackException.
                    if (tabHolder.tab.equals(this.backTabStack.peek())) {
                        this.currentTab = tabHolder;
                        this.selectedTab = this.currentTab;
                    }
                }
            }
        } else {
            // Fresh start: seeds the stack with the initial tab and selects the given holder.
            this.backTabStack.push(initialTab);
            this.currentTab = tab;
            this.selectedTab = this.currentTab;
        }
        if (bundle != null && bundle.containsKey("host_manager_next_request_index")) {
            this.nextRequestIndex = bundle.getInt("host_manager_next_request_index");
            int[] intArray = bundle.getIntArray("host_manager_request_indicies");
            String[] stringArray = bundle.getStringArray("host_manager_request_fragment_who");
            // The arrays are used only when both exist and have the same length; otherwise the map
            // stays null, and the block below makes an empty one and resets the index to 0.
            if (!(intArray == null || stringArray == null || intArray.length != stringArray.length)) {
                this.pendingRequestTags = new android.support.v4.util.SparseArrayCompat(intArray.length);
                int hashCode = 0;
                // Pairs indexes with tags by position.
                while (hashCode < intArray.length) {
                    this.pendingRequestTags.put(intArray[hashCode], stringArray[hashCode]);
                    hashCode++;
                }
            }
        }
        // Also covers a fresh start, where no map has been created yet.
        if (this.pendingRequestTags == null) {
            this.pendingRequestTags = new android.support.v4.util.SparseArrayCompat();
            this.nextRequestIndex = 0;
        }
    }

    static void executePendingTransactions(TabHolder<MainTab> tabHolder) {
        // Runs the controller's queued actions synchronously.
        tabHolder.controller.execPendingActions();
    }

    public final void attachSelectedTab() {
        TabHolder<MainTab> tabHolder = this.selectedTab;
        // Attaches the host and notifies the listener only once; later calls do nothing.
        if (!tabHolder.hidden) {
            tabHolder.controller.attachHost(null);
            tabHolder.hidden = true;
            this.tabListener.onTabSelected(this.selectedTab);
        }
    }

    public final void selectTab(TabHolder<MainTab> newTab) {
        boolean didRemoveFragments = false;
        FragmentManager newFragmentManager = newTab.controller.getSupportFragmentManager();
        // Once the new manager's state is saved, transactions are not allowed, so the tab is only
        // recorded as pending.
        if (!newFragmentManager.isStateSaved()) {
            TabHolder oldTab = this.currentTab;
            this.currentTab = newTab;

            // Switching while a fragment is launching an activity throws; this check runs after
            // currentTab has already changed.
            boolean canSelect = !this.isStartingActivityForResult;
            if (!canSelect) {
                throw new IllegalArgumentException();
            }
            this.selectedTab = this.currentTab;

            FragmentManager oldFragmentManager = oldTab.controller.getSupportFragmentManager();
            // The old tab is paused and all its fragments are hidden in one transaction.
            if (oldFragmentManager.getFragments() != null) {
                FragmentTransaction remove = oldFragmentManager.beginTransaction();
                oldTab.controller.dispatchPause();
                for (Fragment fragment : oldFragmentManager.getFragments()) {
                    if (fragment != null) {
                        remove.hide(fragment);
                    }
                }
                remove.commit();
                didRemoveFragments = true;
            }

            // On first selection the host is attached instead of shown; an already-attached tab
            // has its fragments shown.
            if (!newTab.hidden) {
                newTab.controller.attachHost(null);
                newTab.hidden = true;
                this.tabListener.onTabSelected(newTab);
            } else if (newFragmentManager.getFragments() != null) {
                FragmentTransaction show = newFragmentManager.beginTransaction();
                for (Fragment tabFragment : newFragmentManager.getFragments()) {
                    if (tabFragment != null) {
                        show.show(tabFragment);
                    }
                }
                show.commit();
                didRemoveFragments = true;
            }
            newTab.controller.dispatchResume();

            // Flushes both commits now, so the hide and show take effect within this call.
            if (didRemoveFragments) {
                oldFragmentManager.executePendingTransactions();
                newFragmentManager.executePendingTransactions();
            }

            // Removing then pushing moves the tab to the top; for example, [FEED, NEWS] with FEED
            // selected becomes [NEWS, FEED].
            this.backTabStack.remove(newTab.tab);
            this.backTabStack.push(newTab.tab);
            // onTabDeselected receives the newly selected holder.
            this.tabListener.onTabDeselected(newTab);
            return;
        }
        this.pendingTab = newTab;
    }
}
