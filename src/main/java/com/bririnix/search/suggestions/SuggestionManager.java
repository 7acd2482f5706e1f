/*
 * Keeps one pair of suggestion stores per user session, one for the blended tab and one for the
 * users tab. getInstance finds the pair in the session's component map or creates it there.
 * Callers read a tab's rank token or suggestions by its tab type. Removing a suggestion applies to
 * both stores.
 */
package com.bririnix.search.suggestions;

import com.bririnix.search.core.model.SearchEntryMapper;
import com.bririnix.search.api.SearchTabType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.List;

public class SuggestionManager
	  implements UserSessionListener
{
	public final SuggestionStore blendedStore;
	public final SuggestionStore usersStore;

	private SuggestionManager(UserSession session) {
		this.blendedStore = new SuggestionStore(session, SearchTabType.BLENDED);
		this.usersStore = new SuggestionStore(session, SearchTabType.USERS);
	}

	/**
	 * Synchronized so that two threads cannot each create a manager for the same session.
	 */
	public static synchronized SuggestionManager getInstance(UserSession session) {
		SuggestionManager manager = (SuggestionManager)session.components.get(SuggestionManager.class);

		if (manager == null) {
			manager = new SuggestionManager(session);
			session.components.put(SuggestionManager.class, manager);
		}

		return manager;
	}

	public final String getRankToken(SearchTabType searchTabType)  {
		String rankToken;

		switch (searchTabType) {
		case BLENDED:
			rankToken = this.blendedStore.rankToken;
			return rankToken;
		case USERS:
			rankToken = this.usersStore.rankToken;
			return rankToken;
		}
		// Only BLENDED and USERS have stores; any other tab type throws.
		throw new IllegalStateException("invalid searchType");
	}

	@Override
	public void onUserSessionWillEnd(boolean bool) {
	}

	public final void removeSuggestion(String id) {
		this.blendedStore.removeSuggestion(id);
		this.usersStore.removeSuggestion(id);
	}

	public final List<SearchEntryMapper> getSuggestions(SearchTabType searchTabType)
	{
		List<SearchEntryMapper> result;
		switch (searchTabType) {
		case BLENDED:
			SuggestionStore blendedStore = this.blendedStore;
			// An expired store is emptied and its time reset to 0, so isExpired then returns false
			// and the caller gets an empty list. A later refresh refetches it because the list is
			// empty.
			if (blendedStore.isExpired()) {
				blendedStore.suggestions.clear();
				blendedStore.lastFetchTime = 0L;
			}
			result = blendedStore.suggestions;
			return result;
		case USERS:
			SuggestionStore usersStore = this.usersStore;
			if (usersStore.isExpired()) {
				usersStore.suggestions.clear();
				usersStore.lastFetchTime = 0L;
			}
			result = usersStore.suggestions;
			return result;
		}
		throw new IllegalStateException("invalid searchType");
	}
}
