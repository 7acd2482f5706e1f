package com.bririnix.feed.model;

import com.bririnix.feed.items.FeedItem;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A post from an account the user does not follow, shown in the main feed (EXPLORE_STORY row):
 * the media, the line that says why it is shown, and the group of such posts it belongs to (hiding
 * the group hides them all). Read from {"media": {...}, "group_id", "subtitle" | "explanation",
 * "module_info", "expanded"}.
 */
public class ExploreStoryItem extends SuggestionItem {
    /** The same media as {@link #media}. */
    public FeedItem item;
    public String groupId;
    public String subtitle;
    /** The social context shown in the post's header. */
    public String moduleInfo;
    /** Whether the post shows its full comments rather than the short form. */
    public boolean expanded;

    /** The post's media, as a row's media is read. */
    @Override
    public FeedItem getMedia() {
        return this.media;
    }

    /** Reads a story, the parser standing on its START_OBJECT; null without a media. */
    public static ExploreStoryItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ExploreStoryItem story = new ExploreStoryItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(fieldName)) {
                story.media = FeedItem.parseFromJson(parser);
                story.item = story.media;
            } else if ("group_id".equals(fieldName)) {
                story.groupId = JsonRows.text(parser);
            } else if ("subtitle".equals(fieldName) || "explanation".equals(fieldName)) {
                story.subtitle = JsonRows.text(parser);
            } else if ("module_info".equals(fieldName) || "social_context".equals(fieldName)) {
                story.moduleInfo = JsonRows.text(parser);
            } else if ("expanded".equals(fieldName)) {
                story.expanded = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
        if (story.media == null) {
            return null;
        }
        if (story.groupId == null) {
            story.groupId = story.media.id;
        }
        return story;
    }
}
