package com.bririnix.direct.messagerow;

/**
 * An item in the message list with a view type and an item id.
 */
public interface ListItem {
	/**
	 * The items shown here return fixed types: 19 timestamp, 20 username, 40 seen.
	 */
	int getViewType();
	long getItemId();
}
