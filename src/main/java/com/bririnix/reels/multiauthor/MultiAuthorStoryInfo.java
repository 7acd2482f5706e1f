package com.bririnix.reels.multiauthor;

import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.ReelParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply of media/mas_opt_in_info/: whether a story post may also go to a multi-author story,
 * the row that offers it (title, info text, the story's owner) and whether the server offers and
 * preselects it.
 */
public class MultiAuthorStoryInfo {
    public String title;
    public String info;
    public ReelMedia owner;
    /** Whether this post may be added to the multi-author story at all. */
    public boolean eligible;
    public boolean multiAuthorAvailable;
    public boolean multiAuthorSelected;

    /**
     * Reads {"title", "info", "owner": {...}, "eligible", "multi_author_available",
     * "multi_author_selected"}; other fields are skipped.
     */
    public static MultiAuthorStoryInfo parseFromJson(JsonParser parser) throws IOException {
        MultiAuthorStoryInfo info = new MultiAuthorStoryInfo();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("title".equals(fieldName)) {
                info.title = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("info".equals(fieldName)) {
                info.info = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("owner".equals(fieldName) && token == JsonToken.START_OBJECT) {
                info.owner = ReelParser.parseOwner(parser);
            } else if ("eligible".equals(fieldName)) {
                info.eligible = parser.getValueAsBoolean();
            } else if ("multi_author_available".equals(fieldName)) {
                info.multiAuthorAvailable = parser.getValueAsBoolean();
            } else if ("multi_author_selected".equals(fieldName)) {
                info.multiAuthorSelected = parser.getValueAsBoolean();
            } else {
                parser.skipChildren();
            }
        }
        return info;
    }
}
