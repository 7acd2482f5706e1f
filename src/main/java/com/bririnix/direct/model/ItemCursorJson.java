/*
 * Writes an ItemCursor to JSON and reads it back. Both directions use the same timestamp and
 * item_id field names, so serialized output can be parsed again.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ItemCursorJson {
	public static void serialize(final JsonGenerator jsonGenerator, final ItemCursor itemCursor) throws IOException {
		jsonGenerator.writeStartObject();

		// Null parts are left out rather than written as JSON null.
		if (itemCursor.timestamp != null) {
			jsonGenerator.writeStringField("timestamp", itemCursor.timestamp);
		}

		if (itemCursor.itemId != null) {
			jsonGenerator.writeStringField("item_id", itemCursor.itemId);
		}

		jsonGenerator.writeEndObject();
	}

	public static ItemCursor parseFromJson(final JsonParser jp) throws IOException {
		// Starts from the "0"/"0" cursor, so a field missing from the input keeps "0", while an
		// explicit JSON null sets it to null.
		ItemCursor itemCursor = new ItemCursor();
		// Non-object input is skipped whole and gives null.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		} else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String text = jp.getCurrentName();
				jp.nextToken();

				if ("timestamp".equals(text)) {
					itemCursor.timestamp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
				} else if ("item_id".equals(text)) {
					itemCursor.itemId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
				}

				jp.skipChildren();
			}

		}

		return itemCursor;
	}
}
