/*
 * Reads a SeenTaskList from a parser that is positioned at an object start, taking tasks from the
 * "task_status_list" array and skipping every other field.
 */
package com.bririnix.direct.send;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.io.IOException;

public final class SeenTaskListParser {
	public static SeenTaskList parseFromJson(JsonParser parser) throws IOException {
		// If "task_status_list" is absent, tasks stays null.
		SeenTaskList seenTaskList = new SeenTaskList();

		// Any non-object start is skipped, and the result is null.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String s = parser.getCurrentName();
			parser.nextToken();

			if ("task_status_list".equals(s)) {
				List<SeenTask> seenTasks = null;
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					seenTasks = new ArrayList<SeenTask>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						// Elements that are not objects give null and are dropped.
						SeenTask seenTask = SeenTaskParser.parseFromJson(parser);
						if (seenTask != null) {
							seenTasks.add(seenTask);
						}
					}
				}
				seenTaskList.tasks = Collections.unmodifiableList(seenTasks);
			}
			// After the array this is a no-op, since the current token is its end; unknown object
			// or array values are skipped whole.
			parser.skipChildren();
		}

		return seenTaskList;
	}
}
