/*
 * Identifies an item by thread id, client id, tag and item key, with value equality over those
 * four.
 */
package com.bririnix.direct.model;

import com.dalnera.model.direct.DirectItemType;

/**
 * Key to uniquely identify an item.
 */
public final class ItemKey {

	public String threadId;
	public String threadSourceId;
	public String clientId;
	String tag;
	public String itemKey;

	ItemKey() {
	}

	public ItemKey(final String threadId, final DirectItemType type, final String clientId, final String tag, final String itemKey) {
		this.threadId = threadId;
		// Only the type's typeName is kept, stored as threadSourceId.
		threadSourceId = type.typeName;
		this.clientId = clientId;
		this.tag = tag;
		this.itemKey = itemKey;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ItemKey)) {
			return false;
		} else {
			ItemKey othersId = (ItemKey) o;
			// threadSourceId is not compared, so keys that differ only in source type are equal.
			// hashCode uses the same four fields, which keeps equal keys hashing alike.
			return itemKey.equals(othersId.itemKey) && tag.equals(othersId.tag) && clientId.equals(othersId.clientId)
					&& threadId.equals(othersId.threadId);
		}
	}

	@Override
	public final int hashCode() {
		// Combines the four hashes with the usual 31 multiplier, in the order itemKey, tag,
		// clientId, threadId.
		return 31 * (31 * (31 * itemKey.hashCode() + tag.hashCode()) + clientId.hashCode()) + threadId.hashCode();
	}
}
