/*
 * Holds the parsed result entries; getResults returns null when the list field was missing or not
 * an array.
 */
package com.bririnix.search.results;

import com.bririnix.search.common.model.SearchEntry;

import java.util.List;

public final class SearchResultsResponse extends BaseResponse {
    List<SearchEntry> entities;

    @Override
    public final List<SearchEntry> getResults() {
        return this.entities;
    }
}
