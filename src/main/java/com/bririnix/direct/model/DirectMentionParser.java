/*
 * Builds a DirectMention from a Jackson object at its opening brace. It hands media to FeedItem
 * and mentioned_user to User for nested parsing, and reads the ids and text as strings. Unknown
 * fields are skipped, and type and reelType get defaults when they end up null.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.ReelStoryType;
import com.dalnera.user.account.User;
import java.io.IOException;

public final class DirectMentionParser {
	public static DirectMention parseFromJson(final JsonParser jp) throws IOException {
		DirectMention directMention = new DirectMention();

		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		} else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String text = jp.getCurrentName();
				jp.nextToken();

				if ("text".equals(text)) {
					directMention.text = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
				} else if ("media".equals(text)) {
					directMention.media = FeedItem.parseFromJson(jp);
				} else if ("mentioned_user_id".equals(text)) {
					directMention.mentionedUserId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
				} else if ("sponsor_user_id".equals(text)) {
					directMention.sponsorUserId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
				} else if ("mentioned_user".equals(text)) {
					// This fills the cached user directly, so getMentionedUsername needs no cache
					// lookup for it.
					directMention.mentionedUser = User.parseUser(jp);
				} else if ("type".equals(text)) {
					// Unmatched type strings become REPLY through ActivityType.fromValue.
					directMention.type = ActivityType.fromValue(jp.getText());
				} else if ("reel_type".equals(text)) {
					// getValueAsString gives null for a JSON null.
					directMention.reelType = ReelStoryType.fromValue(jp.getValueAsString());
				}

				jp.skipChildren();
			}

			// A missing type field defaults to REPLY, so a returned mention always has a type.
			if (directMention.type == null) {
				directMention.type = ActivityType.REPLY;
			}

			// Likewise reelType becomes USER when the field is absent or fromValue produced null.
			if (directMention.reelType == null) {
				directMention.reelType = ReelStoryType.USER;
			}
		}

		return directMention;
	}
}
