/*
 * Holds seen tasks; the public constructor wraps them read-only, so any change builds a new
 * instance.
 */
package com.bririnix.direct.send;

import java.util.Collections;
import java.util.List;

public final class SeenTaskList {
	public List<SeenTask> tasks;

	SeenTaskList() {
	}

	public SeenTaskList(List<SeenTask> tasks) {
		this.tasks = Collections.unmodifiableList(tasks);
	}
}
