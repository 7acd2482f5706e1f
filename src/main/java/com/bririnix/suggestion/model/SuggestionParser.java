/*
 * Reads one suggestion object from a Jackson token stream into a SuggestionItem. It walks each
 * field, storing the known ones and stepping over the rest. Afterwards it sets the type from
 * whichever reference was filled. A hashtag is flagged as recommended, and a user starts as not
 * following.
 */
package com.bririnix.suggestion.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class SuggestionParser {
    public static SuggestionItem parseFromJson(JsonParser parser) throws IOException {
        SuggestionItem result = null;
        SuggestionItem item = new SuggestionItem();
        // A value that is not an object is skipped and null is returned, so callers have to handle
        // a missing item.
        if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        }
        else {
            while(parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                // Moves from the field name to its value; each branch below reads starting at that
                // value token.
                parser.nextToken();
                // "pk" fills key; any unrecognized field goes straight to skipChildren.
                if(!"pk".equals(fieldName)) {
                    if("title".equals(fieldName)) {
                        item.title = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                    }
                    else if("subtitle".equals(fieldName)) {
                        item.subtitle = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                    }
                    else if("user".equals(fieldName)) {
                        item.user = User.parseUser(parser);
                    }
                    else if("hashtag".equals(fieldName)) {
                        item.hashtag = HashtagParser.parseFromJson(parser);
                    }
                    else if("media_infos".equals(fieldName)) {
                        List<FeedItem> mediaInfos = null;
                        // A non-array value, including JSON null, leaves mediaInfos null rather
                        // than empty; entries that the FeedItem parser returns as null are
                        // dropped.
                        if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                            mediaInfos = new ArrayList<>();
                            while(parser.nextToken() != JsonToken.END_ARRAY) {
                                FeedItem mediaInfo = FeedItem.parseFromJson(parser);
                                if(mediaInfo != null) {
                                    mediaInfos.add(mediaInfo);
                                }
                            }
                        }

                        item.mediaInfos = mediaInfos;
                    }
                }
                else {
                    item.key = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                }

                // skipChildren acts only when the current token opens an object or array, so it
                // steps over unread nested values and does nothing for scalars.
                parser.skipChildren();
            }

            // The hashtag wins when both references are present; with neither, type stays null and
            // the adapter's type switches fall through to their default cases.
            if(item.hashtag != null) {
                item.type = SuggestionType.HASHTAG;
                item.hashtag.recommended = true;
            }
            else if(item.user != null) {
                item.type = SuggestionType.USER;
                item.user.followStatus = FollowStatus.FollowStatusNotFollowing;
            }

            result = item;
        }

        return result;
    }
}
