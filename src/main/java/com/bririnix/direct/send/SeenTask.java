/*
 * A pending seen mark for one item of one story, with its creation time in milliseconds. Fields
 * are public and mutable, and the package-private no-arg constructor lets SeenTaskParser fill them
 * one field at a time. toString shows all three fields.
 */
package com.bririnix.direct.send;

import com.dalnera.common.strings.format.ClassNames;
import com.dalnera.common.strings.format.ToStringBuilder;

public final class SeenTask {
	public String storyId;
	public String itemId;
	public long creationTimeMs;

	SeenTask() {
	}

	public SeenTask(String storyId, String itemId, long creationTimeMs) {
		this.storyId = storyId;
		this.itemId = itemId;
		this.creationTimeMs = creationTimeMs;
	}

	@Override
	public final String toString() {
		return (new ToStringBuilder(ClassNames.shortName(this.getClass()))).add("story_id", this.storyId)
			.add("item_id", this.itemId).add("task_creation_time_ms", String.valueOf(this.creationTimeMs)).toString();
	}
}
