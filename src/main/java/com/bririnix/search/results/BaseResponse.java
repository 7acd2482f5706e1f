package com.bririnix.search.results;

import com.bririnix.search.common.model.SearchEntry;

import java.util.List;

/**
 * A page of search results: the entries, the cursor of the next page (null on the last), whether
 * more can be loaded, and the rank token the server gives the query.
 */
public abstract class BaseResponse extends com.dalnera.common.api.base.BaseResponse {
    public String nextMaxId;
    public boolean hasMore;
    public String rankToken;

    public abstract List<SearchEntry> getResults();
}
