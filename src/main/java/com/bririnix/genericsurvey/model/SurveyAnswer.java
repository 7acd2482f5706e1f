package com.bririnix.genericsurvey.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedEntry;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One item of a survey page: a feed post (feedEntry, also read as media), a story (reelId) or a
 * block of questions, after its type.
 */
public class SurveyAnswer {
    public SurveyItemType type;
    public FeedEntry feedEntry;
    public FeedEntry media;
    /** The post of a feed_item entry, or null. */
    public FeedItem feedItem;
    public String reelId;
    public SurveyBlock questions;

    public static SurveyAnswer parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyAnswer item = new SurveyAnswer();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("type".equals(field)) {
                item.type = SurveyItemType.fromServerValue(parser.getValueAsString());
            } else if ("feed_item".equals(field)) {
                item.feedEntry = FeedEntry.parseFromJson(parser);
                item.media = item.feedEntry;
                item.feedItem = item.feedEntry != null && item.feedEntry.item instanceof FeedItem ? (FeedItem) item.feedEntry.item : null;
            } else if ("reel_id".equals(field)) {
                item.reelId = parser.getValueAsString();
            } else if ("question_list".equals(field)) {
                item.questions = SurveyBlock.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        return item;
    }
}
