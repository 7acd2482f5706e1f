/*
 * Builds a CommentsPage from a streaming Jackson parser. The three offsets are read as ints, and
 * the comments and pinned_comments arrays are read element by element through CommentParser. Every
 * other field goes to JsonResponseParser.parseField together with this page. A token other than an
 * object start has its subtree skipped and yields null.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class CommentsPageParser {
    public static CommentsPage parseFromJson(JsonParser jsonParser) throws IOException {
        CommentsPage commentsPage = new CommentsPage();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            commentsPage = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("starting_offset".equals(fieldName)) {
                    commentsPage.startingOffset = jsonParser.getValueAsInt();
                } else if ("ending_offset".equals(fieldName)) {
                    commentsPage.endingOffset = jsonParser.getValueAsInt();
                } else if ("next_fetch_offset".equals(fieldName)) {
                    commentsPage.nextFetchOffset = jsonParser.getValueAsInt();
                } else {
                    List<LiveComment> arrayList;
                    if ("comments".equals(fieldName)) {
                        // Only a JSON array builds a list; any other value, JSON null included,
                        // sets the field to null rather than to an empty list. Elements that
                        // CommentParser turns into null, such as a bare number, are dropped, so an
                        // array holding one object and the number 5 gives a list of one.
                        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                            arrayList = new ArrayList<>();
                            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                LiveComment parseFromJson = CommentParser.parseFromJson(jsonParser);
                                if (parseFromJson != null) {
                                    arrayList.add(parseFromJson);
                                }
                            }
                        } else {
                            arrayList = null;
                        }
                        commentsPage.comments = arrayList;
                    } else if ("pinned_comments".equals(fieldName)) {
                        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                            arrayList = new ArrayList<>();
                            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                LiveComment parseFromJson2 = CommentParser.parseFromJson(jsonParser);
                                if (parseFromJson2 != null) {
                                    arrayList.add(parseFromJson2);
                                }
                            }
                        } else {
                            arrayList = null;
                        }
                        commentsPage.pinnedComments = arrayList;
                    } else {
                        JsonResponseParser.parseField(commentsPage, fieldName, jsonParser);
                    }
                }
                // After each field the parser sits on the value's last token read. skipChildren
                // passes over an object or array value that nothing consumed, and does nothing on
                // a scalar or on a closing token.
                jsonParser.skipChildren();
            }
        }
        return commentsPage;
    }
}
