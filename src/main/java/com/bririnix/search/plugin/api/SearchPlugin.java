package com.bririnix.search.plugin.api;

import com.bririnix.search.core.model.SearchState;
import com.bririnix.search.state.SearchSessionManager;

/**
 * Entry to search for other screens (explore's search bar): its fragment factory is the search
 * state of the running session.
 */
public final class SearchPlugin {
    public static final SearchPlugin instance = new SearchPlugin();

    private SearchPlugin() {
    }

    public SearchState getFragmentFactory() {
        return SearchSessionManager.instance.getState();
    }
}
