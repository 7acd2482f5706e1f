/*
 * Reacts to edits in the search box for SearchTabsFragment. It stores the normalized query and,
 * outside the ALL tab, jumps to the matching tab when the text starts with @ or #. It then hands
 * the query to the current tab's results view.
 */
package com.bririnix.search.tabs;

import com.dalnera.common.util.StringUtil;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.ui.widget.searchedittext.SearchEditTextListener;

public final class SearchTextWatcher
	implements SearchEditTextListener
{
	final SearchTabsFragment owner;

	protected SearchTextWatcher(SearchTabsFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onSearchTextChanged(SearchEditText searchEditText, CharSequence sequence, int start, int extra, int after)
	{
		// The query is stored before any tab switch, so the tab that is switched to reads the new
		// text.
		this.owner.query = StringUtil.normalize(searchEditText.getSearchString());

		// On the ALL tab a leading @ or # is left alone. On the PLACES tab, for example, typing
		// "#sun" moves to TAGS and typing "@ann" moves to USERS.
		if ((SearchTabsFragment.tabAt(this.owner, this.owner.currentTabIndex) != SearchTab.ALL) && (sequence != null) && (sequence.length() > 0))
		{
			char firstLetter = sequence.charAt(0);
			switch (firstLetter)
			{
			case '@':
				this.owner.setCurrentTab(SearchTabsFragment.tabIndexOf(this.owner, SearchTab.USERS));
				break;

			case '#':
				this.owner.setCurrentTab(SearchTabsFragment.tabIndexOf(this.owner, SearchTab.TAGS));
				break;

			default:
				break;
			}
		}

		// The results view is looked up after a possible switch, so the tab just switched to gets
		// the query.
		SearchTabsFragment.getResultsView(this.owner).updateQuery(this.owner.query);
	}

	@Override
	public final void onSearchSubmitted(SearchEditText searchEditText, String text)
	{
	}
}
