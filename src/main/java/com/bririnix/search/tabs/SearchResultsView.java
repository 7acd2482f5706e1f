/*
 * Contract for a tab page's results view. Besides its analytics and page roles,
 * TabPageChangeListener calls clearResults on each page change and SearchTextWatcher calls
 * updateQuery on each text change.
 */
package com.bririnix.search.tabs;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.PageComponent;

public abstract interface SearchResultsView extends AnalyticsSession, PageComponent {
	public abstract void showLoading();

	public abstract void clearResults();

	public abstract void updateQuery(String query);
}
