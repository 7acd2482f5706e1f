package com.bririnix.feed.model;

import com.bririnix.feed.model.core.ImpressionLoggable;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A "simple action" unit of the main feed: a title, a subtitle and a button whose action
 * ("bake_off" opens url, "interest_survey" opens the interests survey). Read from {"id", "title",
 * "subtitle", "button_text", "action", "url", "tracking_token"}.
 */
public class ActionItem implements ImpressionLoggable {
    public String id;
    public String title;
    public String subtitle;
    public String buttonText;
    public String action;
    public String url;
    public String trackingToken;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTrackingToken() {
        return this.trackingToken;
    }

    /** Reads a unit, the parser standing on its START_OBJECT; null for any other value. */
    public static ActionItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ActionItem item = new ActionItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("id".equals(fieldName)) {
                item.id = text;
            } else if ("title".equals(fieldName)) {
                item.title = text;
            } else if ("subtitle".equals(fieldName)) {
                item.subtitle = text;
            } else if ("button_text".equals(fieldName)) {
                item.buttonText = text;
            } else if ("action".equals(fieldName)) {
                item.action = text;
            } else if ("url".equals(fieldName)) {
                item.url = text;
            } else if ("tracking_token".equals(fieldName)) {
                item.trackingToken = text;
            }
            parser.skipChildren();
        }
        return item;
    }
}
