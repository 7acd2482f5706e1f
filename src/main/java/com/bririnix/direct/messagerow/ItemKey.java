package com.bririnix.direct.messagerow;

/**
 * Key for a message row. Equality and hash use id and isMine only; isPending plays no part.
 */
public final class ItemKey {
	public final String id;
	public final boolean isMine;
	public final boolean isPending;
	/** The same key as a thread's state in a thread adapter: the thread id and whether it is muted. */
	public final String threadId;
	public final boolean isMuted;
	/** As the rows read it: a group thread (the second flag), and whether a sent message's activity shows (not pending). */
	public final boolean isGroup;
	public final boolean showActivity;

	public ItemKey(String id, boolean isMine, boolean isPending) {
		this.id = id;
		this.isMine = isMine;
		this.isPending = isPending;
		this.threadId = id;
		this.isMuted = isMine;
		this.isGroup = isMine;
		this.showActivity = !isPending;
	}

	@Override
	public final boolean equals(Object other) {
		boolean same;

		if (this == other) {
			same = true;
		} else if (!(other instanceof ItemKey)) {
			same = false;
		} else {
			ItemKey itemKey = (ItemKey) other;
			same = (this.id != null ? this.id.equals(itemKey.id) : itemKey.id == null) && this.isMine == itemKey.isMine;
		}

		return same;
	}

	@Override
	public final int hashCode() {
		// id hash times 31, plus 1 for own items: a null id gives 1 when mine and 0 otherwise.
		int hashCode = (this.id != null ? this.id.hashCode() : 0) * 31;
		int mine;

		if (this.isMine)
			mine = 1;
		else
			mine = 0;

		return mine + hashCode;
	}
}
