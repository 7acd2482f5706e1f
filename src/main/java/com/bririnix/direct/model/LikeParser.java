/*
 * Reads a Like from a Jackson object, keeping only sender_id and skipping every other field;
 * non-object input is skipped and gives null.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class LikeParser {
	public static Like parseFromJson(JsonParser jp) throws IOException {
		Like like = new Like();
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		} else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jp.getCurrentName();
				jp.nextToken();

				if ("sender_id".equals(fieldName)) {
					// A missing or null sender_id leaves senderId null.
					like.senderId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText());
				}
				jp.skipChildren();
			}

		}
		return like;
	}

}
