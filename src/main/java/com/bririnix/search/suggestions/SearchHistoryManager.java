/*
 * Tracks what happens when a user is picked from search. onUserSelected tells every selection
 * listener the user's pk. When asked to, it drops that user from the session's suggestions and
 * posts a hide request for the FREQUENT section. In every case it then saves the user to
 * SearchCache.
 */
package com.bririnix.search.suggestions;

import com.bririnix.search.core.cache.recent.SearchCache;
import com.bririnix.search.api.SearchApi;
import com.bririnix.search.api.SearchSectionType;
import com.bririnix.search.results.SearchFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.base.Joiner;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SearchHistoryManager
{
	/**
	 * Each listener here gets the user's pk from onUserSelected.
	 */
	public final Set<SearchSelectionListener> selectionListeners = new HashSet();
	public final Set<SearchFragment> changeListeners = new HashSet();
	public final Set<SearchFragment> dismissListeners = new HashSet();
	/** The selection listeners, under the name the tab pages use. */
	public final Set<SearchSelectionListener> listeners = selectionListeners;

	public UserSession session;

	public SearchHistoryManager(UserSession session)
	{
		this.session = session;
	}

	/**
	 * Builds a hide-search-entities request for the FREQUENT section that carries a single id.
	 * Type 0 sends it as "user", 1 as "hashtag" and 2 as "place"; any other type sends nothing.
	 * The request is scheduled on a background executor.
	 */
	public static void sendRecentSearch(UserSession session, int entryType, String entryId)
    {
        SearchSectionType sectionType = SearchSectionType.FREQUENT;
        List<String> entryIds = new ArrayList();
        entryIds.add(entryId);
        switch (entryType)
        {
	        case 0:
	        	ApiRequest request0 = SearchApi.hideSearchEntitiesRequest(session, sectionType);
	          	// The user id is joined into brackets by hand, so id 42 is sent as [42].
	          	request0.params.add("user", '[' + new Joiner(",").join(entryIds) + ']');
	          	AnalyticsPoster.schedule(request0.build(), BackgroundExecutors.get());
	          	break;
	        case 1:
	        	ApiRequest request1 = SearchApi.hideSearchEntitiesRequest(session, sectionType);
	        	request1.params.add("hashtag", SearchApi.toJsonArray(entryIds));
	            AnalyticsPoster.schedule(request1.build(), BackgroundExecutors.get());
	            break;
	        case 2:
	        	ApiRequest request2 = SearchApi.hideSearchEntitiesRequest(session, sectionType);
	        	request2.params.add("place", SearchApi.toJsonArray(entryIds));
	            AnalyticsPoster.schedule(request2.build(), BackgroundExecutors.get());
	            break;

        }
    }

	public final void onUserSelected(User user, boolean needSend)
	{
		for (SearchSelectionListener listener : this.selectionListeners)
	    	listener.onSelected(user.pk);

		if (needSend) {
			// The suggestion is removed from both stores before the request is scheduled, so the
			// user vanishes locally at once.
			SuggestionManager.getInstance(session).removeSuggestion(user.pk);
			SearchHistoryManager.sendRecentSearch(session, 0, user.pk);
	    }

		// The user is cached even when needSend is false.
		SearchCache.saveUser(user);
	}

	/** A user confirmed in the hide dialog: onUserSelected under the name the dialog calls. */
	public final void follow(User user, boolean needSend)
	{
		onUserSelected(user, needSend);
	}
}
