package com.bririnix.reels.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Something placed on a photo or video that the viewer can tap: a sticker, a mention, a hashtag.
 * x and y (its centre), width and height are fractions of the media; rotation is a fraction of a
 * full turn; the one with the higher zOrder lies on top.
 */
public class TappableObject {
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public int zOrder;
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Reads one field of the placement that every tappable object has; returns false when the
     * field is not one of them.
     */
    public static boolean parseField(TappableObject object, String fieldName, JsonParser parser) throws IOException {
        if ("x".equals(fieldName)) {
            object.x = (float) parser.getValueAsDouble();
        } else if ("y".equals(fieldName)) {
            object.y = (float) parser.getValueAsDouble();
        } else if ("width".equals(fieldName)) {
            object.width = (float) parser.getValueAsDouble();
        } else if ("height".equals(fieldName)) {
            object.height = (float) parser.getValueAsDouble();
        } else if ("rotation".equals(fieldName)) {
            object.rotation = (float) parser.getValueAsDouble();
        } else if ("z".equals(fieldName)) {
            object.zOrder = parser.getValueAsInt();
        } else if ("is_hidden".equals(fieldName)) {
            // Sent as 0/1 or as a boolean.
            object.hidden = parser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT ? parser.getValueAsInt() != 0 : parser.getValueAsBoolean();
        } else {
            return false;
        }
        return true;
    }

    /** Builds a TappableObject from a JSON object; null when the current token is not START_OBJECT. */
    public static TappableObject parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TappableObject object = new TappableObject();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(object, fieldName, parser);
            parser.skipChildren();
        }
        return object;
    }

    /** Reads an array of tappable objects; null when the value is not an array. */
    public static List<TappableObject> parseList(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        List<TappableObject> list = new ArrayList<TappableObject>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            TappableObject object = parseFromJson(parser);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }
}
