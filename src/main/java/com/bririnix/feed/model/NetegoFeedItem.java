package com.bririnix.feed.model;

import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.units.FeedUnitStore;
import com.bririnix.feed.units.SuggestionUnit;
import com.bririnix.suggestion.model.SuggestionItem;
import com.bririnix.suggestion.model.SuggestionParser;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.RecommendedUserParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A suggestion unit of a feed ("netego"): a titled carousel of suggested accounts. The classic
 * style holds recommended users; the netego style holds suggestion cards (users or hashtags).
 * Read from {"id": ..., "title": ..., "style": "netego"|..., "type": int, "tracking_token": ...,
 * "users": [...], "suggestions": [...]}.
 */
public class NetegoFeedItem implements SuggestionUnit, ImpressionLoggable {
    public static final String STYLE_NETEGO = "netego";

    public String id;
    public String title;
    /** The row type of the feed entry that holds the unit. */
    public FeedItemType type;
    /** The unit's type as the server numbers it, logged with every event on its cards. */
    public int viewStateItemType;
    /** The token that the unit's impressions carry back to the server. */
    public String impressionId;
    public String style;
    /** The card the user last scrolled to, or -1. */
    public int selectedIndex = -1;
    public List<RecommendedUser> users = new ArrayList<>();
    public List<SuggestionItem> suggestions = new ArrayList<>();
    /** Where the carousel shows its connect-to-Facebook card among the users, or -1 for none. */
    public Integer connectCardPosition = -1;

    public boolean isNetegoStyle() {
        return STYLE_NETEGO.equals(this.style);
    }

    /** The recommended user at that index of the users. */
    public RecommendedUser getUser(int index) {
        return this.users.get(index);
    }

    /** Whether the unit suggests the user, as a recommended user or as a user card. */
    public boolean containsUser(String userId) {
        if (this.users != null) {
            for (RecommendedUser user : this.users) {
                if (user.user != null && userId.equals(user.user.getId())) {
                    return true;
                }
            }
        }
        if (this.suggestions != null) {
            for (SuggestionItem item : this.suggestions) {
                if (item.user != null && userId.equals(item.user.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** No card is left to show: the list of the unit's style is empty. */
    public boolean isEmpty() {
        List<?> cards = isNetegoStyle() ? this.suggestions : this.users;
        return cards == null || cards.isEmpty();
    }

    /** An empty unit, or one the user hid, is not shown. */
    public boolean isHidden() {
        return isEmpty() || FeedUnitStore.getInstance().isHidden(getKey());
    }

    @Override
    public String getKey() {
        return this.id;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTrackingToken() {
        return this.impressionId;
    }

    /** Reads a unit, the parser standing on its START_OBJECT; null for any other value. */
    public static NetegoFeedItem parseFromJson(JsonParser parser, FeedItemType type) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        NetegoFeedItem item = new NetegoFeedItem();
        item.type = type;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("id".equals(fieldName)) {
                item.id = isNull ? null : parser.getText();
            } else if ("title".equals(fieldName)) {
                item.title = isNull ? null : parser.getText();
            } else if ("style".equals(fieldName)) {
                item.style = isNull ? null : parser.getText();
            } else if ("tracking_token".equals(fieldName)) {
                item.impressionId = isNull ? null : parser.getText();
            } else if ("type".equals(fieldName)) {
                item.viewStateItemType = parser.getValueAsInt();
            } else if ("users".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    RecommendedUser user = RecommendedUserParser.parseFromJson(parser);
                    if (user != null) {
                        item.users.add(user);
                    }
                }
            } else if ("suggestions".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SuggestionItem suggestion = SuggestionParser.parseFromJson(parser);
                    if (suggestion != null) {
                        item.suggestions.add(suggestion);
                    }
                }
            }
            parser.skipChildren();
        }
        return item;
    }
}
