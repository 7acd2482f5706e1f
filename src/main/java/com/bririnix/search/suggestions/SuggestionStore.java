/*
 * Caches the suggested searches and the rank token for one search tab, and fetches them from
 * fbsearch/suggested_searches/. refresh sends a GET when a suggestion was removed, the data has
 * expired, or the list is empty, provided loading is false. NullStateCallback then writes
 * suggestions, rankToken and lastFetchTime back into this store.
 */
package com.bririnix.search.suggestions;

import com.bririnix.search.core.model.SearchEntryMapper;
import com.bririnix.search.api.SearchTabType;
import com.bririnix.search.api.SuggestedSearchResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SuggestionStore
{
	  public List<SearchEntryMapper> suggestions = new ArrayList();
	  public String rankToken;
	  /**
	   * 0 means never fetched or just cleared; isExpired treats 0 as not expired.
	   */
	  public long lastFetchTime = 0L;
	  private SuggestionLoadState loadState;
	  /**
	   * Set by removeSuggestion so that the next refresh refetches even though the list is not
	   * empty.
	   */
	  private boolean needsRefresh = false;
	  private UserSession session;

	  public SuggestionStore(UserSession session, SearchTabType searchType)
	  {
	    this.session = session;
	    this.loadState = new SuggestionLoadState(searchType);
	  }

	  public final void refresh()
	  {
	    if ((this.needsRefresh) || (isExpired()) || (this.suggestions.isEmpty())) {
	      // This flag is cleared before the loading check, so a refresh that finds loading set
	      // does not keep it.
	      this.needsRefresh = false;
	      SectionHolder sectionHolder = new SectionHolder(this);
	      SuggestionLoadState currentLoadState = this.loadState;
	      UserSession userSession = this.session;
	      if (!currentLoadState.loading)
	      {
	        SearchTabType searchType = currentLoadState.searchType;
	        ApiRequest requestBuilder = new ApiRequest(userSession);
	        requestBuilder.method = HttpMethod.GET;
	        requestBuilder.path = "fbsearch/suggested_searches/";
	        String type = searchType.toString();
	        requestBuilder.params.add("type", type);
	        requestBuilder.responseHandler = new JsonResponseHandler(SuggestedSearchResponseParser.class);
	        // When the experiment is on, a forking-type header is added to the request.
	        if (AccessExperiments.fbTopsearchSgpForkRequestEnabled.get().booleanValue()) {
	          requestBuilder.addHeader("X-FB-ForkingType", "edge-sgp-ig-search");
	        }
	        ApiRequest requestTask = requestBuilder.build();
	        // The callback shares this store's load state and writes into this store through the
	        // holder.
	        requestTask.callback = new NullStateCallback(currentLoadState, sectionHolder);
	        AnalyticsPoster.schedule(requestTask, BackgroundExecutors.get());
	      }
	    }
	  }

	  public final void removeSuggestion(String id)
	  {
	    Iterator it = suggestions.iterator();
	    while (it.hasNext()) {
	      SearchEntryMapper entry = (SearchEntryMapper)it.next();
	      // Only the first entry with a matching id is removed. The loop stops right after the
	      // removal, so the iterator is not used once the list has changed.
	      if (entry.id.equals(id)) {
	        suggestions.remove(entry);
	        needsRefresh = true;
	        break;
	      }
	    }
	  }

	  // Expired after 30 minutes, or when the clock is earlier than the last fetch.
	  final boolean isExpired()
	  {
	    long now = System.currentTimeMillis();

	    // Take lastFetchTime as 1,000,000. Now at 999,999 gives expired, because the clock went
	    // back. Now at 2,800,001 gives expired, because it is past 1,800,000 ms (30 minutes). Any
	    // time in between gives not expired.
	    return ((lastFetchTime == 0L ? false : now < lastFetchTime ? true : now > 1800000L + lastFetchTime ? true : false));
	  }
}
