/*
 * Reads one activity story out of a streaming Jackson parser into public fields that the getters
 * below return unchanged. parseFromJson walks the object's keys in one pass and reads each scalar
 * up front. Nested values go either to inner loops (the link object and the array of spans) or to
 * other parsers (media, reel, user). After every key it skips whatever value was left unread, so
 * unknown or oddly typed keys never derail the walk.
 */
package com.bririnix.newsfeed.model;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelParser;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A story of the activity (news) feed: its text and the links in it, who it is about (one or two
 * avatars) and that user's story (reel) when there is one, the media it concerns, the link a tap
 * follows and the action endpoint its button posts to.
 */
public class FeedItem {
    public String text;
    /** The names and #hashtags of the text that open what they name ("links"). */
    public final List<TextSpan> links = new ArrayList<>();
    /** The story of the story's user ("reel"), null when it has none. */
    public Reel reel;
    /** The username of the story's user; null for a story about no one. */
    public String user;
    public String userId;
    public String profileImageUrl;
    public String secondProfileImageUrl;
    /**
     * The media the story concerns, parsed by the feed package's own FeedItem type, which shares
     * this class's simple name and so is written out in full.
     */
    public com.bririnix.feed.items.FeedItem media;
    public ItemLink link;
    public String actionText;
    public String actionPath;
    public String redirectUrl;
    /**
     * Both flags stay false when their key is absent or JSON null, since getValueAsBoolean then
     * falls back to false.
     */
    public boolean unseen;
    public boolean highlightSuppressed;
    /** The user who started following the viewer, whom the story's button follows back. */
    public User followUser;

    /** Parses one story object; the parser stands on its START_OBJECT. */
    public static FeedItem parseFromJson(JsonParser parser) throws IOException {
        // A story that is not an object is skipped whole and yields null, which
        // FeedPageResponse.readStories drops.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedItem item = new FeedItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // Read once for every key: JSON null becomes null, another scalar comes back as its
            // text (a numeric id as its digits), and an object or array gives null; only the
            // string branches use it.
            String value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("text".equals(field)) {
                item.text = value;
            } else if ("profile_name".equals(field)) {
                item.user = value;
            } else if ("profile_id".equals(field)) {
                item.userId = value;
            } else if ("profile_image".equals(field)) {
                item.profileImageUrl = value;
            } else if ("second_profile_image".equals(field)) {
                item.secondProfileImageUrl = value;
            } else if ("media".equals(field)) {
                // The nested parser consumes the media value itself, so the value read above is
                // not used here.
                item.media = com.bririnix.feed.items.FeedItem.parseFromJson(parser);
            } else if ("link".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                item.link = new ItemLink();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("url".equals(name)) {
                        item.link.url = parser.getValueAsString();
                    } else if ("target".equals(name)) {
                        item.link.target = parser.getValueAsString();
                    }
                    // Skips a nested value under any key inside link; on a scalar it does nothing.
                    parser.skipChildren();
                }
            } else if ("links".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String type = null;
                    String id = null;
                    // Offsets default to 0, so a span that lacks both start and end is an empty
                    // span at the start of the text.
                    int start = 0;
                    int end = 0;
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String name = parser.getCurrentName();
                        parser.nextToken();
                        if ("type".equals(name)) {
                            type = parser.getValueAsString();
                        } else if ("id".equals(name)) {
                            id = parser.getValueAsString();
                        } else if ("start".equals(name)) {
                            start = parser.getValueAsInt();
                        } else if ("end".equals(name)) {
                            end = parser.getValueAsInt();
                        }
                        parser.skipChildren();
                    }
                    // Every element of the array becomes a span, even one without a type or id.
                    item.links.add(new TextSpan(type, id, start, end));
                }
            } else if ("reel".equals(field)) {
                item.reel = ReelParser.parseFromJson(parser);
            } else if ("user".equals(field)) {
                item.followUser = UserJsonParser.parseUser(parser);
            } else if ("action_text".equals(field)) {
                item.actionText = value;
            } else if ("action_path".equals(field)) {
                item.actionPath = value;
            } else if ("redirect_url".equals(field)) {
                item.redirectUrl = value;
            } else if ("unseen".equals(field)) {
                item.unseen = parser.getValueAsBoolean();
            } else if ("suppress_highlight".equals(field)) {
                item.highlightSuppressed = parser.getValueAsBoolean();
            }
            // After an inner loop or a nested parser the token is already an end token, where
            // skipping does nothing; for an object or array under an unknown key it skips the
            // whole value, so the next nextToken lands on the following key.
            parser.skipChildren();
        }
        return item;
    }

    public String getText() {
        return this.text;
    }

    public String getUser() {
        return this.user;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public String getSecondProfileImageUrl() {
        return this.secondProfileImageUrl;
    }

    public com.bririnix.feed.items.FeedItem getMedia() {
        return this.media;
    }

    public ItemLink getLink() {
        return this.link;
    }

    public String getActionText() {
        return this.actionText;
    }

    public String getActionPath() {
        return this.actionPath;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public boolean isUnseen() {
        return this.unseen;
    }

    public boolean isHighlightSuppressed() {
        return this.highlightSuppressed;
    }
}
