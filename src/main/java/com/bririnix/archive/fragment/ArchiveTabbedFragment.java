/*
 * Shows three child fragments (grid, calendar and posts) in a ViewPager under a fixed tab bar, and
 * acts as the delegate that a TabbedPagerController asks for each tab's fragment and label.
 * onCreate builds the children and gives each one this fragment's arguments. onViewCreated finds
 * the pager and tab bar, hands them to the controller and reselects the remembered tab. onCreate
 * must run before getFragmentForTab or getModuleName, because until then the child fields are
 * null.
 */
package com.bririnix.archive.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.archive.entry.ArchiveManager;
import com.bririnix.reels.fragment.ArchiveReelFragment;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import com.dalnera.ui.widget.fixedtabbar.TabDescriptor;
import com.dalnera.ui.widget.tabbedpager.TabbedPagerController;
import com.dalnera.ui.widget.tabbedpager.TabbedPagerDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ArchiveTabbedFragment extends BaseFragment implements TabbedPagerDelegate {
	/**
	 * The order of this list is the order in which the tabs are passed to the controller: grid,
	 * calendar, posts.
	 */
	private final List<ArchiveTab> tabs;
	private final Map<ArchiveTab, TabDescriptor> tabDescriptors;
	/**
	 * Starts as GRID and is read in onViewCreated, so a recreated view reopens the last selected
	 * tab.
	 */
	private ArchiveTab currentTab;

	private ArchiveGridFragment gridFragment;
	private BaseFragment hypeBasedCalendarFragment;
	private ArchivePostsFragment postsFragment;
	/**
	 * The child of the selected tab, kept only to answer getModuleName; it is null until onCreate
	 * runs.
	 */
	private AnalyticsSession currentFragment;

	ViewPager viewPager;

	FixedTabBar tabBar;

	TabbedPagerController<ArchiveTab> tabController;

	public ArchiveTabbedFragment() {
		tabs = new ArrayList<>();
		tabDescriptors = new java.util.HashMap<>();
		tabs.add(ArchiveTab.GRID);
		tabs.add(ArchiveTab.CALENDAR);
		tabs.add(ArchiveTab.POSTS);

		tabDescriptors.put(ArchiveTab.GRID, new TabDescriptor(R.string.stories));
		tabDescriptors.put(ArchiveTab.CALENDAR, new TabDescriptor(R.string.calendar));
		tabDescriptors.put(ArchiveTab.POSTS, new TabDescriptor(R.string.posts));

		currentTab = ArchiveTab.GRID;
	}

	@Override
	public void onTabSelected(Object tabEnum) {
		// The unchecked cast throws ClassCastException for anything that is not an ArchiveTab.
		currentTab = (ArchiveTab) tabEnum;
		switch (currentTab) {
			case GRID: currentFragment = gridFragment; break;
			case CALENDAR: currentFragment = hypeBasedCalendarFragment; break;
			case POSTS: currentFragment = postsFragment; break;
			default: break;
		}
	}

	@Override
	public Fragment getFragmentForTab(Object tabEnum) {
		// Returns the instances built in onCreate, so the pager reuses the same three children
		// instead of creating new ones.
		switch ((ArchiveTab) tabEnum) {
			case GRID: return gridFragment;
			case CALENDAR: return hypeBasedCalendarFragment;
			case POSTS: return postsFragment;
			default: throw new IllegalArgumentException("illegal tab: " + tabEnum);
		}
	}

	@Override
	public TabDescriptor getTabDescriptor(Object tabEnum) {
		// All three tabs are put in the map by the constructor, so a lookup returns null only for
		// a value outside ArchiveTab.
		return tabDescriptors.get((ArchiveTab) tabEnum);
	}

	@Override
	public String getModuleName() {
		// Delegates to the selected child and throws NullPointerException if called before
		// onCreate.
		return currentFragment.getModuleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 926378214);
		super.onCreate(savedInstanceState);

		// The grid child comes from ArchiveManager, while the calendar and posts children are
		// created directly; all three get the same arguments Bundle.
		gridFragment = (ArchiveGridFragment) ArchiveManager.getInstance().createGridFragment(getArguments());
		ArchiveManager.getInstance();
		Bundle arguments = getArguments();
		Fragment calendarFragment = new ArchiveReelFragment();
		calendarFragment.setArguments(arguments);
		hypeBasedCalendarFragment = (BaseFragment) calendarFragment;
		postsFragment = new ArchivePostsFragment();
		postsFragment.setArguments(arguments);

		// Matches the initial currentTab of GRID, so the module name is correct before any tab is
		// selected.
		currentFragment = gridFragment;
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, 440777051, traceId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1072015026);
		View rootView = inflater.inflate(R.layout.layout_archive_reel_tabbed_fragment, container, false);
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1865216525, traceId);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -635290848);
		super.onDestroyView();
		ArchiveReelTabbedFragmentLifecycleUtil.cleanupReferences(this);
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, -527094096, traceId);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tabBar = (FixedTabBar) view.findViewById(R.id.fixed_tabbar_view);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		tabController =
				new TabbedPagerController<>(this, getChildFragmentManager(), viewPager, tabBar, tabs);
		// Without this call the pager would not sync currentTab, which was possibly changed before
		// the view was destroyed, to the tab bar and the pages.
		tabController.selectTab(currentTab);
	}
}
