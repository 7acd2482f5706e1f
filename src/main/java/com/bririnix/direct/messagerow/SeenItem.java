/*
 * List item of view type 40 whose item id is always 0, carrying user id sets, per-key counts and a
 * size that other code fills.
 */
package com.bririnix.direct.messagerow;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class SeenItem implements ListItem {
	public Set<String> seenUserIds;
	public final Set<String> userIds = new LinkedHashSet<>(5);
	final Map<String, Integer> counts = new HashMap<>();
	int size = 0;

	@Override
	public final int getViewType() {
		return 40;
	}

	@Override
	public final long getItemId() {
		return 0;
	}
}
