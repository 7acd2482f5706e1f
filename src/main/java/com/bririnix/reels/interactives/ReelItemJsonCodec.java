/*
 * Turns an overlay item into one flat JSON object and back, so a pending story keeps its stickers.
 * parseFromJson matches the codec's own keys by name and sends every other key, the placement ones
 * included, to TappableObject.parseField, so a key renamed on one side only ends up there.
 */
package com.bririnix.reels.interactives;

import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.model.TappableObject;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.style.StickerStyle;
import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.model.venue.Venue;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes and reads a pending story's overlay items (reel_interactives of a PendingMedia): the
 * placement, the kind, what the item points at, and a polling sticker's layout.
 */
public final class ReelItemJsonCodec {

    private ReelItemJsonCodec() {
    }

    /**
     * Writes the item as one object at the generator's current position; the caller owns the
     * surrounding array or field name.
     */
    public static void serialize(JsonGenerator g, ReelItem item) throws IOException {
        g.writeStartObject();
        g.writeNumberField("x", item.x);
        g.writeNumberField("y", item.y);
        g.writeNumberField("width", item.width);
        g.writeNumberField("height", item.height);
        g.writeNumberField("rotation", item.rotation);
        // zOrder goes out under the key z; the placement keys here come back only through
        // TappableObject.parseField.
        g.writeNumberField("z", item.zOrder);
        g.writeBooleanField("is_hidden", item.hidden);
        if (item.kind != null) {
            // Stored as the enum constant's name, which parseFromJson passes to valueOf, so
            // renaming a ReelItemKind constant makes stored items fail to load.
            g.writeStringField("kind", item.kind.name());
        }
        if (item.user != null) {
            // The user is reduced to id, username and profile picture, each written only when
            // non-null.
            g.writeFieldName("user");
            g.writeStartObject();
            if (item.user.pk != null) {
                g.writeStringField("id", item.user.pk);
            }
            if (item.user.username != null) {
                g.writeStringField("username", item.user.username);
            }
            if (item.user.profilePicUrl != null) {
                g.writeStringField("profile_pic_url", item.user.profilePicUrl);
            }
            g.writeEndObject();
        }
        if (item.location != null) {
            g.writeFieldName("location");
            Venue.serializeToJson(g, item.location);
        }
        if (item.hashtag != null) {
            g.writeFieldName("hashtag");
            HashtagParser.serializeToJson(g, item.hashtag);
        }
        if (item.mediaId != null) {
            g.writeStringField("media_id", item.mediaId);
        }
        if (item.subtitle != null) {
            g.writeStringField("subtitle", item.subtitle);
        }
        // From here on each field is written even at its default, so a parsed item gets back the
        // same 0 or false.
        g.writeBooleanField("is_suggested", item.isSuggested);
        g.writeNumberField("position", item.position);
        if (item.style != null) {
            // The style's getValue string is read back with StickerStyle.fromValue.
            g.writeStringField("style", item.style.getValue());
        }
        g.writeNumberField("text_size", item.textSize);
        g.writeNumberField("min_text_size", item.minTextSize);
        g.writeNumberField("max_lines", item.maxLines);
        g.writeNumberField("padding_horizontal", item.paddingHorizontal);
        g.writeNumberField("padding_vertical", item.paddingVertical);
        g.writeNumberField("min_width", item.minWidth);
        g.writeEndObject();
    }

    /** Reads one item; null, after skipping the value, when it is not an object. */
    public static ReelItem parseFromJson(JsonParser parser) throws IOException {
        // Skipping a non-object leaves the parser on the value's last token, so the caller can
        // move on to the next element.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelItem item = new ReelItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("kind".equals(fieldName)) {
                // setKind fills both kind and type; a name with no matching constant throws
                // IllegalArgumentException from valueOf.
                item.setKind(ReelItemKind.valueOf(parser.getText()));
            } else if ("user".equals(fieldName)) {
                item.user = User.parseUser(parser);
            } else if ("location".equals(fieldName)) {
                item.location = Venue.fromJson(parser, true);
            } else if ("hashtag".equals(fieldName)) {
                item.hashtag = HashtagParser.parseFromJson(parser);
            } else if ("media_id".equals(fieldName)) {
                item.mediaId = parser.getText();
            } else if ("subtitle".equals(fieldName)) {
                item.subtitle = parser.getText();
            } else if ("is_suggested".equals(fieldName)) {
                item.isSuggested = parser.getValueAsBoolean();
            } else if ("position".equals(fieldName)) {
                item.position = parser.getValueAsInt();
            } else if ("style".equals(fieldName)) {
                item.style = StickerStyle.fromValue(parser.getText());
            } else if ("text_size".equals(fieldName)) {
                // Floats travel as JSON numbers and are read as double, then narrowed back to
                // float.
                item.textSize = (float) parser.getValueAsDouble();
            } else if ("min_text_size".equals(fieldName)) {
                item.minTextSize = (float) parser.getValueAsDouble();
            } else if ("max_lines".equals(fieldName)) {
                item.maxLines = parser.getValueAsInt();
            } else if ("padding_horizontal".equals(fieldName)) {
                item.paddingHorizontal = (float) parser.getValueAsDouble();
            } else if ("padding_vertical".equals(fieldName)) {
                item.paddingVertical = (float) parser.getValueAsDouble();
            } else if ("min_width".equals(fieldName)) {
                item.minWidth = (float) parser.getValueAsDouble();
            } else {
                // Unmatched keys, x, y, width, height, rotation, z and is_hidden among them, go to
                // TappableObject.parseField.
                TappableObject.parseField(item, fieldName, parser);
            }
            // A no-op unless the value is an object or array left unread, which is then skipped so
            // that the loop reaches the next key.
            parser.skipChildren();
        }
        return item;
    }
}
