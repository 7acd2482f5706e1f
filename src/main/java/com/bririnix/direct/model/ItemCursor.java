/*
 * Pairs an item's timestamp and id, both kept as strings, to mark a position among items.
 */
package com.bririnix.direct.model;

import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.util.text.ToStringHelper;

/**
 * Cursor made of an item's timestamp and itemId.
 */
public final class ItemCursor {

	public String itemId;
	String timestamp;

	public ItemCursor() {
		// The default cursor uses "0" for both parts, and ItemCursorJson starts from it, so fields
		// absent from JSON stay "0".
		this("0", "0");
	}

	public ItemCursor(final DirectMessage messageItem) {
		// The long timestamp becomes its decimal text, so 1500 becomes "1500".
		this(Long.toString(messageItem.timestamp), messageItem.itemId);
	}

	private ItemCursor(final String timestamp, final String itemId) {
		this.timestamp = timestamp;
		this.itemId = itemId;
	}

	@Override
	public final String toString() {
		return new ToStringHelper(IdComparator.nameOf(getClass())).add("timestamp", timestamp)
				.add("item_id", itemId).toString();
	}
}
