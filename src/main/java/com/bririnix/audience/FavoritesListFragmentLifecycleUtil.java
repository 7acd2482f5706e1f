/*
 * Nulls the AudienceFragment's recycler, empty, loading and error views so they are not retained;
 * any later reader must handle null.
 */
package com.bririnix.audience;

public final class FavoritesListFragmentLifecycleUtil {
    public static void cleanupReferences(AudienceFragment fragment) {
        fragment.recyclerView = null;
        fragment.emptyView = null;
        fragment.loadingView = null;
        fragment.errorView = null;
    }
}
