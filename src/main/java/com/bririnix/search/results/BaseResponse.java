package com.bririnix.search.results;

import com.bririnix.cache.model.PagedResponse;
import com.bririnix.search.common.model.SearchEntry;

import java.util.List;

/**
 * A page of search results: the entries, the cursor of the next page (null on the last), whether
 * more can be loaded, and the rank token the server gives the query.
 */
public abstract class BaseResponse extends com.dalnera.common.api.base.BaseResponse implements PagedResponse<SearchEntry> {
    public String nextMaxId;
    public boolean hasMore;
    public String rankToken;

    public abstract List<SearchEntry> getResults();

    @Override
    public List<SearchEntry> getItems() {
        return getResults();
    }

    /** Nothing beyond the page travels with it. */
    @Override
    public Object getExtras() {
        return null;
    }

    @Override
    public String getNextCursor() {
        return this.nextMaxId;
    }

    /** The rank token, sent again with the next page of the same query. */
    @Override
    public String getPageToken() {
        return this.rankToken;
    }
}
