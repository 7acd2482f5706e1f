/*
 * Turns a reel's JSON object into a Reel by streaming its fields through one dispatch method and
 * then filling in values the JSON may leave out. parseFromJson runs the field loop and the final
 * pass, parseField maps one key onto the Reel and reports whether it handled it, and parseOwner
 * builds a user or hashtag owner. Each story item is buffered as text and parsed twice, as a feed
 * item and into ReelItemDetails keyed by the item's id.
 */
package com.bririnix.reels.model;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.link.Link;
import com.dalnera.user.account.User;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Builds a Reel from a JSON object. Returns null when the current token is not START_OBJECT.
 */
public final class ReelParser {
    /**
     * parseField's result is not used: handled and unhandled keys alike are followed by
     * skipChildren, which passes over any value a branch left unread.
     */
    public static Reel parseFromJson(JsonParser parser) throws IOException {
        Reel reel = new Reel();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(reel, fieldName, parser);
            parser.skipChildren();
        }
        // Runs only after every field is read, since id, user and owner may come in any order; a
        // reel with no id takes its owner's.
        if (reel.id == null && reel.owner != null) {
            reel.id = reel.owner.getId();
        }
        if (reel.owner != null) {
            // Null for a hashtag owner, which holds no user.
            reel.user = reel.owner.user;
        }
        if (reel.coverMedia == null && !reel.media.isEmpty()) {
            reel.coverMedia = reel.media.get(0);
        }
        reel.syncSeenItems();
        return reel;
    }

    /**
     * Returns false for an unknown key and also for a known key whose value has the wrong token
     * (owner and story_link need an object, subtitle a string, group_members and broadcasts an
     * array), leaving the Reel untouched for that key.
     */
    static boolean parseField(Reel reel, String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName)) {
            // getText gives a numeric id its text form, so 42 becomes "42".
            reel.id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("user".equals(fieldName)) {
            User user = User.parseUser(parser);
            // If both user and owner appear, the later key wins; a user that fails to parse keeps
            // the earlier owner.
            if (user != null) {
                reel.owner = new ReelMedia(user);
            }
        } else if ("owner".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
            reel.owner = parseOwner(parser);
        } else if ("items".equals(fieldName)) {
            // Cleared first so a repeated items key replaces rather than appends; a non-array
            // value leaves both empty.
            reel.media.clear();
            reel.itemDetails.clear();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // The item is read twice: once as media, once for its story fields.
                    StringWriter writer = new StringWriter();
                    JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                    // Copies the whole item and leaves this parser on the item's closing token, so
                    // the loop's nextToken moves on to the next element.
                    generator.copyCurrentStructure(parser);
                    // Closing flushes the generator's buffer into the writer; without it toString
                    // could miss the end of the item.
                    generator.close();
                    JsonParser itemParser = JsonFactories.factory.createParser(writer.toString());
                    // A fresh parser starts before any token, so one nextToken puts it on the
                    // item's START_OBJECT.
                    itemParser.nextToken();
                    FeedItem item = FeedItem.parseFromJson(itemParser);
                    // Details are read only for items FeedItem accepts; a rejected item adds
                    // nothing to media, itemDetails or highlightItems.
                    if (item != null) {
                        JsonParser detailsParser = JsonFactories.factory.createParser(writer.toString());
                        detailsParser.nextToken();
                        ReelItemDetails details = ReelItemDetails.parseFromJson(detailsParser);
                        // If two items share an id, both stay in media, but the later one's
                        // details replace the earlier's.
                        reel.itemDetails.put(item.id, details);
                        reel.media.add(item);
                        if (details.inHighlight) {
                            reel.highlightItems.add(item);
                        }
                        // Only the first sponsored item becomes the ad; later ones stay in media
                        // only.
                        if (reel.ad == null && item.isSponsored()) {
                            reel.setAd(item);
                        }
                    }
                }
            }
            reel.items.clear();
        } else if ("broadcast".equals(fieldName)) {
            reel.liveBroadcast = LiveBroadcastParser.parseFromJson(parser);
            if (reel.liveBroadcast != null) {
                // Put at the front so the single broadcast leads in either key order: broadcasts
                // [A, B] with broadcast C gives [C, A, B] and liveBroadcast C both ways.
                reel.liveBroadcasts.add(0, reel.liveBroadcast);
            }
        } else if ("broadcasts".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                LiveBroadcastItem broadcast = LiveBroadcastParser.parseFromJson(parser);
                if (broadcast != null) {
                    reel.liveBroadcasts.add(broadcast);
                }
            }
            if (reel.liveBroadcast == null && !reel.liveBroadcasts.isEmpty()) {
                reel.liveBroadcast = reel.liveBroadcasts.get(0);
            }
        } else if ("pseudo_live_broadcast".equals(fieldName)) {
            reel.pseudoLive = LiveBroadcastParser.parseFromJson(parser);
        } else if ("cover_media".equals(fieldName)) {
            reel.coverMedia = FeedItem.parseFromJson(parser);
        } else if ("story_link".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
            reel.linkInfo = new Link();
            // Only url is kept; the loop ends on the link's END_OBJECT, where the outer
            // skipChildren does nothing.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String name = parser.getCurrentName();
                parser.nextToken();
                if ("url".equals(name)) {
                    reel.linkInfo.url = parser.getValueAsString();
                }
                parser.skipChildren();
            }
        } else if ("subtitle".equals(fieldName) && parser.getCurrentToken() == JsonToken.VALUE_STRING) {
            reel.subtitleInfo = new Reel.SubtitleInfo();
            reel.subtitleInfo.text = parser.getText();
        } else if ("group_members".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
            // Each group_members key builds a new group, dropping any earlier members; members
            // that fail to parse are left out.
            reel.group = new Reel.Group();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                User member = User.parseUser(parser);
                if (member != null) {
                    reel.group.members.add(member);
                }
            }
        } else if ("can_reply".equals(fieldName)) {
            reel.replyable = parser.getValueAsBoolean();
        } else if ("can_reshare".equals(fieldName)) {
            reel.shareable = parser.getValueAsBoolean();
        } else if ("post_live_item".equals(fieldName)) {
            reel.postLive = ReelTrayParser.parseFromJson(parser);
        } else if ("reel_type".equals(fieldName)) {
            reel.storyType = ReelStoryType.fromValue(parser.getText());
        } else if ("title".equals(fieldName)) {
            reel.title = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("caption".equals(fieldName)) {
            reel.caption = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("latest_reel_media".equals(fieldName)) {
            // getValueAsLong, like getValueAsInt below, gives 0 for JSON null or a value it cannot
            // convert.
            reel.latestReelMedia = parser.getValueAsLong();
        } else if ("seen".equals(fieldName)) {
            reel.seenTimestamp = parser.getValueAsLong();
        } else if ("expiring_at".equals(fieldName)) {
            reel.expiringAt = parser.getValueAsLong();
        } else if ("media_count".equals(fieldName)) {
            reel.mediaCount = parser.getValueAsInt();
        } else if ("prefetch_count".equals(fieldName)) {
            reel.preloadCount = parser.getValueAsInt();
        } else if ("close_friends".equals(fieldName)) {
            reel.closeFriends = parser.getValueAsBoolean();
        } else if ("muted".equals(fieldName)) {
            reel.muted = parser.getValueAsBoolean();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reads an owner object: {"type": "user" | "hashtag", "pk", "name", "profile_pic_url",
     * "profile_pic_username"}; the last names whose post gives a hashtag reel its cover photo.
     */
    public static ReelMedia parseOwner(JsonParser parser) throws IOException {
        String type = null;
        String pk = null;
        String name = null;
        String picture = null;
        String attribution = null;
        // Expects the parser on the owner's START_OBJECT, which parseField checks, and reads up to
        // its END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // Every value is read as text, so pk 123 becomes "123"; JSON null gives null, and a
            // nested object or array gives null and is then skipped.
            String value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("type".equals(fieldName)) {
                type = value;
            } else if ("pk".equals(fieldName) || "id".equals(fieldName)) {
                // pk and id are aliases, as are name and username; whichever comes later wins.
                pk = value;
            } else if ("name".equals(fieldName) || "username".equals(fieldName)) {
                name = value;
            } else if ("profile_pic_url".equals(fieldName)) {
                picture = value;
            } else if ("profile_pic_username".equals(fieldName)) {
                attribution = value;
            }
            parser.skipChildren();
        }
        // Only the exact type "hashtag" makes a hashtag owner; any other type, or none, yields a
        // user.
        if ("hashtag".equals(type)) {
            Hashtag hashtag = new Hashtag(pk, name);
            hashtag.profilePicUrl = picture;
            ReelMedia owner = new ReelMedia(hashtag);
            owner.attribution = attribution;
            return owner;
        }
        // The user gets the same string as both pk and id, and the attribution read above is not
        // kept.
        User user = new User();
        user.pk = pk;
        user.id = pk;
        user.username = name;
        user.profilePicUrl = picture;
        return new ReelMedia(user);
    }
}
