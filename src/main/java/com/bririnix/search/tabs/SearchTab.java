/*
 * Lists the search tabs. Each tab carries string resources for its title and its search-box hint,
 * plus a drawable for its icon; TabPageChangeListener puts hintRes on the search box.
 */
package com.bririnix.search.tabs;

import com.bririnix.android.R;

public enum SearchTab
{
	ALL(R.string.blended_search_tab_text, R.drawable.tab_top, R.string.search_for_blended),
	USERS(R.string.people, R.drawable.tab_people, R.string.search_people),
	TAGS(R.string.tags, R.drawable.tab_tags, R.string.search_tags),
	PLACES(R.string.explore_places, R.drawable.tab_places, R.string.search_places);

	public final int titleRes;
	public final int iconRes;
	public final int hintRes;

	private SearchTab(int title, int icon, int hint)
	{
		this.titleRes = title;
		this.iconRes = icon;
		this.hintRes = hint;
	}
}
