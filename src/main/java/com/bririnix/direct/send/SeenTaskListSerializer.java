/*
 * Converts a SeenTaskList to and from JSON for the file store. serialize writes an object like
 * {"task_status_list":[{"story_id":"s","item_id":"i","task_creation_time_ms":5}]}, and deserialize
 * moves to the first token and delegates to SeenTaskListParser.
 */
package com.bririnix.direct.send;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.storage.keyvalue.StoreSerializer;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.io.IOException;

final class SeenTaskListSerializer implements StoreSerializer {
	final SeenTaskStore store;

	SeenTaskListSerializer(SeenTaskStore store) {
		this.store = store;
	}

	@Override
	public final String serialize(Object o) throws IOException {
		SeenTaskList list = (SeenTaskList) o;
		StringWriter stringWriter = new StringWriter();
		JsonGenerator generator = JsonFactories.factory.createGenerator(stringWriter);

		generator.writeStartObject();
		// A null task list writes just "{}", which parses back to a list whose tasks are null.
		if (list.tasks != null) {
			generator.writeFieldName("task_status_list");
			generator.writeStartArray();

			List<SeenTask> tasks = list.tasks;



			Iterator<SeenTask> iterator = tasks.iterator();

			while (iterator.hasNext()) {
				SeenTask task = iterator.next();
				// Null entries are dropped, and null ids are omitted, which the parser leaves as
				// null.
				if (task != null) {
					generator.writeStartObject();
					if (task.storyId != null) {
						generator.writeStringField("story_id", task.storyId);
					}
					if (task.itemId != null) {
						generator.writeStringField("item_id", task.itemId);
					}

					// The creation time is always written, even when it is 0.
					Long ts = task.creationTimeMs;
					generator.writeFieldName("task_creation_time_ms");
					generator.writeNumber(ts.longValue());


					generator.writeEndObject();
				}
			}

			generator.writeEndArray();
		}
		generator.writeEndObject();
		// Closing flushes the generator into the writer before its text is read.
		generator.close();
		return stringWriter.toString();
	}

	@Override
	public final Object deserialize(String s) throws IOException {

		JsonParser parser = JsonFactories.factory.createParser(s);
		// A new parser has no current token, so this moves it onto the START_OBJECT that
		// parseFromJson checks.
		parser.nextToken();
		return SeenTaskListParser.parseFromJson(parser);
	}

}
