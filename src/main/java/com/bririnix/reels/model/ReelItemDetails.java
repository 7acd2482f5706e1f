/*
 * Reads one story item's JSON object into a details holder by walking its fields with a Jackson
 * streaming parser, filling sticker lists, user lists, counts and flags and passing over any key
 * it does not handle. parseFromJson expects the parser on the object's START_OBJECT and stops on
 * its END_OBJECT; parseStickers is the shared reader for the four sticker arrays. Field
 * initializers give the values that stand when a key is absent.
 */
package com.bririnix.reels.model;

import com.bririnix.reels.interactive.ReelInteractive;
import com.bririnix.reels.mention.ReelMention;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.sticker.ReelSticker;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a story item's JSON carries beside its media: its stickers by kind, the people it is shared
 * with, who saw it (the owner's view), and the flags of how the viewer may use it.
 */
public class ReelItemDetails {
    /**
     * Gets an entry only for a kind whose key parseFromJson saw, so get returns null for an absent
     * kind; a repeated key replaces the earlier list.
     */
    public final Map<ReelItemKind, List<ReelSticker>> stickers = new EnumMap<ReelItemKind, List<ReelSticker>>(ReelItemKind.class);
    /** The other authors of a multi-author item, shown in its header. */
    public final Set<User> sharedUsers = new LinkedHashSet<User>();
    /**
     * Stays true when can_reply is absent; a JSON null reads as false through getValueAsBoolean.
     */
    public boolean replyable = true;
    /**
     * Filled from the viewers array in server order; unlike sharedUsers, duplicates are kept.
     */
    public final List<User> viewers = new ArrayList<User>();
    /**
     * The larger of total_viewer_count and viewer_count in either key order: with 12 and 40 it
     * ends at 40, and it never drops below its starting 0.
     */
    public int viewerCount;
    public String viewerCursor;
    public final List<ReelAggregate> aggregates = new ArrayList<ReelAggregate>();
    public boolean locked;
    public boolean reshared;
    /**
     * Boxed so that an item with no archive time (key absent or null) is told apart from a time of
     * 0.
     */
    public Long archivedAt;
    public boolean internalOnly;
    /**
     * The inverse of can_save, so an absent key leaves saving allowed, while can_save false or
     * null sets it.
     */
    public boolean saveDisabled;
    public boolean skipVideoPrefetch;
    /** The warning shown over the item until the viewer taps through, or null. */
    public String overlayText;
    /** The people mentioned on the item, each with where their tag sits on the media. */
    public final List<ReelMention> mentions = new ArrayList<ReelMention>();
    /** Whether the item is in one of the owner's highlights. */
    public boolean inHighlight;

    /** Whether the viewer may not act on the item: it is locked, or shown to employees only. */
    public boolean isRestricted() {
        return locked || internalOnly;
    }

    /**
     * Never returns null: a value that is not an object is skipped and an all-default instance
     * comes back, so a caller always has details to store.
     */
    public static ReelItemDetails parseFromJson(JsonParser parser) throws IOException {
        ReelItemDetails details = new ReelItemDetails();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return details;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // Polls and feed media go through the plain sticker parser; locations and hashtags go
            // through the interactive one.
            if ("story_polls".equals(fieldName)) {
                details.stickers.put(ReelItemKind.POLLING, parseStickers(parser, false));
            } else if ("story_locations".equals(fieldName)) {
                details.stickers.put(ReelItemKind.LOCATION, parseStickers(parser, true));
            } else if ("story_hashtags".equals(fieldName)) {
                details.stickers.put(ReelItemKind.HASHTAG, parseStickers(parser, true));
            } else if ("story_feed_media".equals(fieldName)) {
                details.stickers.put(ReelItemKind.MEDIA, parseStickers(parser, false));
            } else if ("shared_users".equals(fieldName)) {
                // A LinkedHashSet drops a user equal to one already held and keeps first-seen
                // order.
                details.sharedUsers.addAll(UserListResponse.parseUsers(parser));
            } else if ("can_reply".equals(fieldName)) {
                details.replyable = parser.getValueAsBoolean();
            } else if ("viewers".equals(fieldName)) {
                details.viewers.addAll(UserListResponse.parseUsers(parser));
            } else if ("total_viewer_count".equals(fieldName) || "viewer_count".equals(fieldName)) {
                details.viewerCount = Math.max(details.viewerCount, parser.getValueAsInt());
            } else if ("viewer_cursor".equals(fieldName)) {
                details.viewerCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            } else if ("story_aggregates".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ReelAggregate aggregate = ReelAggregate.parseFromJson(parser);
                    if (aggregate != null) {
                        details.aggregates.add(aggregate);
                    }
                }
            } else if ("is_locked".equals(fieldName)) {
                details.locked = parser.getValueAsBoolean();
            } else if ("is_reshare".equals(fieldName)) {
                details.reshared = parser.getValueAsBoolean();
            } else if ("archived_at".equals(fieldName)) {
                details.archivedAt = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(parser.getValueAsLong());
            } else if ("is_internal_only".equals(fieldName)) {
                details.internalOnly = parser.getValueAsBoolean();
            } else if ("can_save".equals(fieldName)) {
                details.saveDisabled = !parser.getValueAsBoolean();
            } else if ("skip_video_prefetch".equals(fieldName)) {
                details.skipVideoPrefetch = parser.getValueAsBoolean();
            } else if ("reel_mentions".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ReelMention mention = ReelMention.parseFromJson(parser);
                    if (mention != null) {
                        details.mentions.add(mention);
                    }
                }
            } else if ("overlay_text".equals(fieldName)) {
                details.overlayText = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            } else if ("highlight_reel_ids".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Any element marks the item as in a highlight, and an empty array leaves the flag
                // false; skipChildren passes over an element that is itself an object or array.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    details.inHighlight = true;
                    parser.skipChildren();
                }
            }
            // Does nothing for a scalar or for the END_ARRAY a branch stopped on; for an object or
            // array no branch read, it moves to the closing token so the next nextToken lands on
            // the next field name.
            parser.skipChildren();
        }
        return details;
    }

    /**
     * Returns an empty list, not null, when the value is not an array, and the caller's
     * skipChildren then skips that value; stickers the chosen parser returns as null are dropped
     * and the rest keep server order.
     */
    public static List<ReelSticker> parseStickers(JsonParser parser, boolean interactive) throws IOException {
        List<ReelSticker> list = new ArrayList<ReelSticker>();
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                ReelSticker sticker = interactive ? ReelInteractive.parseFromJson(parser) : ReelSticker.parseFromJson(parser);
                if (sticker != null) {
                    list.add(sticker);
                }
            }
        }
        return list;
    }
}
