package com.bririnix.search.results;

import java.util.List;

/**
 * The rows of the Top tab as shown: their ids and kinds in display order, and the id and kind of
 * the picked row (null when none), as search analytics logs them.
 */
public final class SearchResultsSnapshot {
    public final String selectedId;
    public final String selectedType;
    public final List<String> entityIds;
    public final List<String> entityTypes;

    public SearchResultsSnapshot(String selectedId, String selectedType, List<String> entityIds, List<String> entityTypes) {
        this.selectedId = selectedId;
        this.selectedType = selectedType;
        this.entityIds = entityIds;
        this.entityTypes = entityTypes;
    }
}
