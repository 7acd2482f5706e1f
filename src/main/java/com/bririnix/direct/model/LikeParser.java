package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LikeParser {
	/**
	 * Returns null when the current token is not an object. A missing or JSON-null sender_id
	 * leaves senderId null.
	 */
	public static Like parseFromJson(JsonParser jp) {
		Like like = new Like();
		if (jp.d() != JsonToken.START_OBJECT) {
			jp.c();
			return null;
		} else {
			while (jp.a() != JsonToken.END_OBJECT) {
				String fieldName = jp.e();
				jp.a();

				if ("sender_id".equals(fieldName)) {
					like.senderId = (jp.d() == JsonToken.VALUE_NULL ? null : jp.g());
				}
				jp.c();
			}

		}
		return like;
	}

}
