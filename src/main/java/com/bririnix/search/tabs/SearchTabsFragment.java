package com.bririnix.search.tabs;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.search.session.SearchSession;
import com.bririnix.search.suggestions.SearchHistoryManager;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.util.KeyboardUtil;
import com.dalnera.location.intf.LocationCallback;
import com.dalnera.location.intf.LocationPlugin;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.fixedtabbar.FixedTab;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The search screen: a search field above one page per tab (top results, people, tags, places).
 * The query typed goes to the page shown; a page that is shown takes up the current query.
 */
public class SearchTabsFragment extends BaseFragment {
    public final List<SearchTab> tabs = new ArrayList<>(Arrays.asList(SearchTab.values()));
    /** The tab pages created so far, by position. */
    public final SparseArray<Fragment> pageViews = new SparseArray<>();
    public int currentTabIndex;
    /** The position whose module is logged as entered; -1 when none. */
    public int analyticsPosition = -1;
    public SearchEditText searchEditText;
    public Location lastLocation;
    public String query = "";
    public SearchSession searchSession;
    /** Recent searches and their listeners, shared by the tab pages. */
    public SearchHistoryManager historyManager;
    public SearchHistoryManager followController;
    /** Opens the result picked on a page. */
    public SearchTracker profileOpener;
    /** Puts the keyboard away when a page's list is scrolled by touch or a failed search is retried. */
    public final KeyboardReset pager = new KeyboardReset();
    /** Refreshes the current page (its message 0), once the pager has made it. */
    private final SearchHandler handler = new SearchHandler(this);
    /** Hears the device's locations while the Places tab shows. */
    private final LocationCallback locationListener = new LocationUpdateListener(this);
    private ViewPager viewPager;
    private FixedTabBar tabBar;
    private UserSession userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.searchSession = new SearchSession(UUID.randomUUID().toString(), this.userSession);
        this.historyManager = new SearchHistoryManager(this.userSession);
        this.followController = this.historyManager;
        this.profileOpener = new SearchTracker(this.searchSession);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_tabs, container, false);
        this.searchEditText = (SearchEditText) view.findViewById(R.id.action_bar_search_edit_text);
        this.searchEditText.listener = new SearchTextWatcher(this);
        this.searchEditText.setHint(tabAt(this, this.currentTabIndex).hintRes);
        this.viewPager = (ViewPager) view.findViewById(R.id.search_tabs_pager);
        this.viewPager.setOffscreenPageLimit(this.tabs.size());
        this.viewPager.setAdapter(new SearchTabAdapter(this, getChildFragmentManager()));
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // The tab bar over the pages: a tap on a tab turns the pager to its page.
        List<FixedTab> labels = new ArrayList<>();
        for (SearchTab tab : this.tabs) {
            labels.add(new FixedTab(tab.titleRes));
        }
        this.tabBar = (FixedTabBar) view.findViewById(R.id.search_tabs_bar);
        this.tabBar.setTabs(labels, position -> this.viewPager.setCurrentItem(position));
        this.tabBar.selectTab(this.currentTabIndex);
        return view;
    }

    /** Pages are added by the pager under tags ending in their position. */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        String tag = childFragment.getTag();
        if (tag != null && childFragment instanceof SearchResultsView) {
            int position = Integer.parseInt(tag.substring(tag.lastIndexOf(':') + 1));
            this.pageViews.put(position, childFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.searchEditText.focusAndShowKeyboard();
        requestLocation();
    }

    @Override
    public void onPause() {
        LocationPlugin.getInstance().removeLocationUpdates(this.locationListener);
        this.handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /** On the Places tab: asks for the device's location, which the Places page searches near (lastLocation). */
    private void requestLocation() {
        if (tabAt(this, this.currentTabIndex) == SearchTab.PLACES) {
            LocationPlugin.getInstance().requestLocationUpdates(this.locationListener, new PlacesTabCondition(this));
            this.handler.sendEmptyMessage(0);
        }
    }

    public final void setCurrentTab(int position) {
        boolean changed = position != this.currentTabIndex;
        this.currentTabIndex = position;
        if (changed && isResumed()) {
            requestLocation();
        }
        if (this.tabBar != null) {
            this.tabBar.selectTab(position);
        }
        if (this.viewPager != null && this.viewPager.getCurrentItem() != position) {
            this.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public String getModuleName() {
        return "search";
    }

    public static SearchTab tabAt(SearchTabsFragment fragment, int position) {
        return fragment.tabs.get(position);
    }

    public static int tabIndexOf(SearchTabsFragment fragment, SearchTab tab) {
        return fragment.tabs.indexOf(tab);
    }

    /** The page of the current tab; null until the pager has created it. */
    public static SearchResultsView getResultsView(SearchTabsFragment fragment) {
        return (SearchResultsView) fragment.pageViews.get(fragment.currentTabIndex);
    }

    /** Makes the current page load its results again for the current query. */
    public static void refreshResults(SearchTabsFragment fragment) {
        SearchResultsView view = getResultsView(fragment);
        if (view != null) {
            view.clearResults();
        }
    }

    /** See pager. */
    public final class KeyboardReset {
        public void reset() {
            if (searchEditText != null) {
                searchEditText.clearFocus();
                KeyboardUtil.hideKeyboard(searchEditText);
            }
        }
    }
}
