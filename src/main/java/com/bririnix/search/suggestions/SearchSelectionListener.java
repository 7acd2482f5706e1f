package com.bririnix.search.suggestions;

/**
 * Notified by SearchHistoryManager.onUserSelected, which passes the selected user's pk.
 */
public abstract interface SearchSelectionListener
{
	/**
	 * Called when an item is selected.
	 *
	 * @param itemId
	 *            the ID of the selected item.
	 */
	public abstract void onSelected(String itemId);
}
