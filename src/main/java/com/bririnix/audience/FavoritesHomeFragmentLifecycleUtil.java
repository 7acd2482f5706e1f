/*
 * Clears the fragment's list, adapter, header, footer, search and tab references so the fragment
 * no longer keeps those objects alive; code that reads these fields afterwards must handle null.
 */
package com.bririnix.audience;

public final class FavoritesHomeFragmentLifecycleUtil {
    public static void cleanupReferences(SmallMediaRowHelper fragment) {
        fragment.listView = null;
        fragment.adapter = null;
        fragment.emptyView = null;
        fragment.headerView = null;
        fragment.footerView = null;
        fragment.searchContainer = null;
        fragment.tabContainer = null;
        fragment.userSearchView = null;
        fragment.tabs = null;
    }
}
