/*
 * Creates the pages of the tabs in SearchTabsFragment. Each position is mapped to a SearchTab
 * through the owner, and each tab gets its own fragment class. The page count follows the owner's
 * tab list.
 */
package com.bririnix.search.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.search.main.hashtags.HashtagSearchFragment;
import com.bririnix.nearby.places.NearbyPlacesFragment;
import com.bririnix.search.results.SearchFragment;
import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.search.ui.UserSearchFragment;
import android.support.v4.app.FragmentPagerAdapter;

final class SearchTabAdapter extends FragmentPagerAdapter
{
	final SearchTabsFragment owner;

	public SearchTabAdapter(SearchTabsFragment owner, FragmentManager fragmentManager)
	{
		super(fragmentManager);
		this.owner = owner;
	}

	@Override
	public final Fragment getItem(int position)
	{
		Fragment fragment;

		// The owner decides which tab sits at each position, so the page order follows its tabs
		// list rather than the enum order.
		switch(SearchTabsFragment.tabAt(this.owner, position))
		{
		case ALL:
			SearchSessionManager.instance.getState();
			fragment = new SearchFragment();
			break;
		case USERS:
			SearchSessionManager.instance.getState();
			fragment = new UserSearchFragment();
			break;
		case TAGS:
			SearchSessionManager.instance.getState();
			fragment = new HashtagSearchFragment();
			break;
		case PLACES:
			SearchSessionManager.instance.getState();
			fragment = new NearbyPlacesFragment();
			break;
		default:
			throw new IllegalArgumentException("Invalid position");
		}
		// Each page is given the owner's arguments, so a page starts from the same extras the
		// search screen was opened with.
		fragment.setArguments(this.owner.getArguments());
		return fragment;
	}

	@Override
	public final int getCount() {
		// This count must match the positions tabAt can map, or getItem is asked for a tab that
		// does not exist.
		return this.owner.tabs.size();
	}
}
