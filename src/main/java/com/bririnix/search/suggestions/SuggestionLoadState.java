/*
 * Request state for one store: the tab type, sent as the type parameter, and a loading flag that
 * refresh checks before sending.
 */
package com.bririnix.search.suggestions;

import com.bririnix.search.api.SearchTabType;

public final class SuggestionLoadState
{
	boolean loading = false;

	SearchTabType searchType;

	public SuggestionLoadState(SearchTabType searchType) {
		this.searchType = searchType;
	}
}
