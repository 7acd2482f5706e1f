/*
 * List item for a username row, with view type 20 and the user id as its item id.
 */
package com.bririnix.direct.messagerow;

public final class UsernameItem implements ListItem {
	private final long userId;
	final String username;

	public UsernameItem(String username, long userId) {
		this.username = username;
		this.userId = userId;
	}

	@Override
	public final int getViewType() {
		return 20;
	}

	@Override
	public final long getItemId() {
		return this.userId;
	}
}
