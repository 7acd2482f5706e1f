/*
 * Joins the search-list and list-view delegate contracts with no added methods.
 */
package com.bririnix.search.ui;

import com.bririnix.searchcore.list.SearchListDelegate;
import com.dalnera.ui.listview.ListViewDelegate;

public interface SearchResultsCallbacks extends SearchListDelegate, ListViewDelegate {
}
