/*
 * Fills a SeenTask from a JSON object, reading story_id, item_id and task_creation_time_ms and
 * ignoring other fields; a non-object start is skipped and gives null.
 */
package com.bririnix.direct.send;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class SeenTaskParser {
	public static SeenTask parseFromJson(JsonParser parser) throws IOException {
		SeenTask task = new SeenTask();
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String s = parser.getCurrentName();
			parser.nextToken();
			if ("story_id".equals(s)) {
				// An explicit JSON null stores null; any other scalar is taken as its text.
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					task.storyId = null;
				} else {
					task.storyId = parser.getText();
				}
			} else if ("item_id".equals(s)) {
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					task.itemId = null;
				} else {
					task.itemId = parser.getText();
				}
			} else if ("task_creation_time_ms".equals(s)) {
				// Jackson's getValueAsLong gives 0 when the value cannot be converted.
				task.creationTimeMs = parser.getValueAsLong();
			}
			// Skips nested objects or arrays of unknown fields and does nothing for scalars.
			parser.skipChildren();
		}

		return task;
	}
}
