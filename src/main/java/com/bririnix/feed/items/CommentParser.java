// SHELL
package com.bririnix.feed.items;

import com.fasterxml.jackson.core.JsonParser;

public final class CommentParser {
    public static Comment parseFromJson(JsonParser parser) throws java.io.IOException { return null; }
}
