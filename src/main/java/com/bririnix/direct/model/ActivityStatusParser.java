/*
 * Reads an ActivityStatus from a Jackson object positioned at its opening brace, taking sender_id
 * as text and activity_status as an int and skipping other fields.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.InvalidObjectException;
import java.io.IOException;

public final class ActivityStatusParser {
	public static ActivityStatus parseFromJson(final JsonParser jp) throws InvalidObjectException, IOException {
		ActivityStatus activityStatus = new ActivityStatus();
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		} else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String text = jp.getCurrentName();
				jp.nextToken();

				if ("sender_id".equals(text)) {
					activityStatus.senderId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
				} else if ("activity_status".equals(text)) {
					// getValueAsInt gives 0 when the value cannot be read as an int, such as null.
					activityStatus.status = jp.getValueAsInt();
				}

				jp.skipChildren();
			}

			// An object with no sender_id, or a null one, fails the whole parse instead of
			// returning a partial status.
			if (activityStatus.senderId == null) {
				throw new InvalidObjectException("sender id should never be null");
			}
		}

		return activityStatus;
	}
}
