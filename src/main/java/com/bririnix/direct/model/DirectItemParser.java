/*
 * Turns one thread item's JSON into a DirectMessage by walking a Jackson streaming parser field by
 * field. Each loop moves from a field name to its value, lets a branch read it, then calls
 * skipChildren so the next nextToken lands on a field name or the closing END_OBJECT. Scalar
 * fields such as ids, sender, time, type and client context are set straight on the message. Each
 * content-bearing field goes to a type-specific reader, and the last one seen becomes the content.
 * setContent runs once, after the object ends, so it derives text or media from that final
 * content. The visual media and reactions readers also write onto the message directly.
 */
package com.bririnix.direct.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.FeedMedia;
import com.bririnix.reels.model.LiveBroadcastParser;
import com.bririnix.shopping.model.ProductParser;
import com.bririnix.shopping.model.ProductTag;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.model.venue.Venue;
import com.dalnera.user.json.UserJsonParser;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one thread item from the server's JSON into a DirectMessage: its ids, sender, time, type and
 * the content that its type carries.
 */
public final class DirectItemParser {

    /** Parses an item given as JSON text. */
    public static DirectMessage parse(String json) throws IOException {
        // nextToken moves onto the opening START_OBJECT that parseFromJson checks for; without it
        // the current token is null and the result would be null.
        JsonParser parser = JsonFactories.factory.createParser(json);
        parser.nextToken();
        return parseFromJson(parser);
    }

    /** Returns null when the current token does not open an object. */
    public static DirectMessage parseFromJson(JsonParser parser) throws IOException {
        // Anything else, a JSON null included, is stepped over whole so a caller's loop stays
        // aligned with the stream.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DirectMessage message = new DirectMessage();
        // Holds the payload of the last content field seen; a later content field replaces an
        // earlier one.
        Object content = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name to its value, which is where every branch below starts
            // reading.
            parser.nextToken();
            if ("item_id".equals(field)) {
                message.setItemId(text(parser));
            } else if ("user_id".equals(field)) {
                message.senderId = text(parser);
                message.userId = message.senderId;
            } else if ("timestamp".equals(field)) {
                // setTimestamp takes microseconds and also derives milliseconds, e.g. 5000 gives
                // 5; serverTimestamp then keeps that same microsecond value.
                message.setTimestamp(parser.getValueAsLong());
                message.serverTimestamp = message.timestampMicros;
            } else if ("item_type".equals(field)) {
                message.setType(DirectItemType.fromString(text(parser)));
            } else if ("client_context".equals(field)) {
                message.setClientContext(text(parser));
            } else if ("text".equals(field)) {
                content = text(parser);
            } else if ("like".equals(field)) {
                // The like's own object is not read: its content is a fixed heart, and
                // skipChildren steps over the value.
                content = new DirectLike();
            } else if ("link".equals(field)) {
                content = parseLink(parser);
            } else if ("media".equals(field) || "media_share".equals(field)) {
                content = FeedItem.parseFromJson(parser);
            } else if ("product_share".equals(field)) {
                content = parseProductShare(parser);
            } else if ("profile".equals(field)) {
                content = UserJsonParser.parseUser(parser);
            } else if ("location".equals(field)) {
                content = Venue.fromJson(parser, true);
            } else if ("hashtag".equals(field)) {
                content = HashtagParser.parseFromJson(parser);
            } else if ("reel_share".equals(field)) {
                content = DirectMentionParser.parseFromJson(parser);
            } else if ("story_share".equals(field)) {
                content = parseStoryShare(parser);
            } else if ("live_video_share".equals(field)) {
                content = parseLiveVideoShare(parser);
            } else if ("live_viewer_invite".equals(field)) {
                content = parseLiveViewerInvite(parser);
            } else if ("action_log".equals(field)) {
                content = ActionLogParser.parseFromJson(parser);
                // Also kept on the message's own actionLog field, apart from the generic content.
                message.actionLog = (ActionLog) content;
            } else if ("video_call_event".equals(field)) {
                content = VideoCallEventParser.parseFromJson(parser);
            } else if ("placeholder".equals(field)) {
                content = parsePlaceholder(parser);
            } else if ("visual_media".equals(field)) {
                // The reader fills view mode, reply type, seen ids and action count on the message
                // itself and returns only the media, which becomes the content.
                content = parseVisualMedia(parser, message);
            } else if ("preview_medias".equals(field)) {
                // Kept beside the content rather than as it, so this field never replaces the
                // item's real payload.
                message.images = parsePreviews(parser);
            } else if ("reactions".equals(field)) {
                // Each reaction becomes a bare User with the sender id as both pk and id; a null
                // list leaves the likers empty.
                LikeList likes = LikeListParser.parseFromJson(parser);
                if (likes != null) {
                    for (Like like : likes.likes) {
                        User liker = new User();
                        liker.pk = like.senderId;
                        liker.id = like.senderId;
                        // The one user of that pk, whose name the thread's members fill in.
                        message.likers.add(UserStore.instance.copyAll(liker, false));
                    }
                }
            }
            // Steps over any unread nested value, such as an unknown field's object or array, so
            // the loop stays on field names.
            parser.skipChildren();
        }
        // Null when no content field appeared, e.g. an item carrying only ids, time and type.
        message.setContent(content);
        return message;
    }

    /** The posts of a shared profile or place, whose thumbnails its row shows. */
    private static List<FeedMedia> parsePreviews(JsonParser parser) throws IOException {
        List<FeedMedia> previews = new ArrayList<>();
        // A value that is not an array, such as null, gives an empty list rather than null.
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                FeedMedia preview = new FeedMedia();
                // Only each post's image versions are kept; the rest of the parsed item is
                // dropped.
                preview.media = FeedItem.parseFromJson(parser).imageVersions;
                previews.add(preview);
            }
        }
        return previews;
    }

    private static String text(JsonParser parser) throws IOException {
        // Maps JSON null to Java null instead of the text "null" that getText returns for it.
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
    }

    /**
     * Expects the current token to open the link object; a link_context that is not an object is
     * skipped, so preview stays null.
     */
    private static LinkContent parseLink(JsonParser parser) throws IOException {
        LinkContent link = new LinkContent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("text".equals(field)) {
                link.text = text(parser);
            } else if ("link_context".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                LinkPreview preview = new LinkPreview();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("link_url".equals(name)) {
                        preview.url = text(parser);
                        // Copied onto the link itself so link.url and preview.url hold the same
                        // address.
                        link.url = preview.url;
                    } else if ("link_title".equals(name)) {
                        preview.title = text(parser);
                    } else if ("link_summary".equals(name)) {
                        String summary = text(parser);
                        // A null summary is stored as an empty string, so preview.summary stays
                        // null only when the field is absent.
                        preview.summary = summary == null ? "" : summary;
                    } else if ("link_image_url".equals(name)) {
                        preview.imageUrl = text(parser);
                    }
                    // Skips nested values inside link_context so the inner loop reaches its own
                    // END_OBJECT.
                    parser.skipChildren();
                }
                link.preview = preview;
            }
            parser.skipChildren();
        }
        return link;
    }

    private static DirectSummary parseStoryShare(JsonParser parser) throws IOException {
        DirectSummary summary = new DirectSummary();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(field)) {
                summary.media = FeedItem.parseFromJson(parser);
            } else if ("title".equals(field)) {
                summary.title = text(parser);
            } else if ("message".equals(field)) {
                summary.subtitle = text(parser);
            } else if ("reel_type".equals(field)) {
                // Matched against the enum names ignoring case; a null or unknown value leaves
                // reelType unset.
                String type = text(parser);
                for (com.bririnix.reels.model.ReelStoryType t : com.bririnix.reels.model.ReelStoryType.values()) {
                    if (t.name().equalsIgnoreCase(type)) {
                        summary.reelType = t;
                    }
                }
            }
            parser.skipChildren();
        }
        return summary;
    }

    /** A shared product: the product, the post it is tagged on and the sender's text. */
    private static ProductShare parseProductShare(JsonParser parser) throws IOException {
        ProductShare share = new ProductShare();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("product".equals(field)) {
                // The product as it is tagged on the post (its id is what a tap on the row logs).
                share.product = ProductParser.parseFromJson(parser, new ProductTag().product);
                // productName is null when the product did not parse.
                share.productName = share.product == null ? null : share.product.name;
            } else if ("media".equals(field)) {
                share.feedItem = FeedItem.parseFromJson(parser);
            } else if ("text".equals(field)) {
                share.text = text(parser);
            }
            parser.skipChildren();
        }
        return share;
    }

    private static LiveVideoShareContent parseLiveVideoShare(JsonParser parser) throws IOException {
        LiveVideoShareContent share = new LiveVideoShareContent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("broadcast".equals(field)) {
                share.broadcast = LiveBroadcastParser.parseFromJson(parser);
            } else if ("text".equals(field)) {
                share.text = text(parser);
            } else if ("video_offset".equals(field)) {
                // The offset is read as an int and scaled by 1000, so 12 becomes 12000.
                share.position = parser.getValueAsInt() * 1000;
            }
            parser.skipChildren();
        }
        return share;
    }

    private static LiveViewerInviteContent parseLiveViewerInvite(JsonParser parser) throws IOException {
        LiveViewerInviteContent invite = new LiveViewerInviteContent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("broadcast".equals(field)) {
                invite.broadcast = LiveBroadcastParser.parseFromJson(parser);
            } else if ("text".equals(field)) {
                String text = text(parser);
                // A null text becomes an empty string, so invite.text is not null once this field
                // appears.
                invite.text = text == null ? "" : text;
            } else if ("title".equals(field)) {
                invite.title = text(parser);
            } else if ("message".equals(field)) {
                invite.body = text(parser);
            }
            parser.skipChildren();
        }
        return invite;
    }

    private static PlaceholderContent parsePlaceholder(JsonParser parser) throws IOException {
        PlaceholderContent placeholder = new PlaceholderContent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("title".equals(field)) {
                placeholder.title = text(parser);
            } else if ("message".equals(field)) {
                placeholder.message = text(parser);
                // The same message string is stored as both message and text.
                placeholder.text = placeholder.message;
            } else if ("is_linked".equals(field)) {
                placeholder.hasMentions = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
        return placeholder;
    }

    /** A visual message: its media, view mode, who has seen it and the sender's action summary. */
    private static FeedItem parseVisualMedia(JsonParser parser, DirectMessage message) throws IOException {
        // Stays null if the visual object has no media field, leaving the item with no content
        // from this branch.
        FeedItem media = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(field)) {
                media = FeedItem.parseFromJson(parser);
            } else if ("view_mode".equals(field)) {
                message.viewMode = text(parser);
            } else if ("reply_type".equals(field)) {
                message.replyType = text(parser);
            } else if ("seen_user_ids".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> ids = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Ids are taken as text whether the server sends strings or numbers.
                    ids.add(parser.getText());
                }
                message.seenUserIds = ids;
            } else if ("expiring_media_action_summary".equals(field)) {
                // The action count goes onto the message rather than into the returned media.
                message.actionCount = ActionCountParser.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        return media;
    }
}
