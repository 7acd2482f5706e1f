package com.dalnera.user.viewers.api;

import com.dalnera.user.api.response.UserListResponse;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads a ViewerList: {"users": [user, ...], "total_count": n}; null for a value that is not an
 * object.
 */
public final class ViewerListResponse {
    private ViewerListResponse() {
    }

    public static ViewerList parseFromJson(JsonParser parser) throws IOException {
        return UserListResponse.parseInto(parser, new ViewerList());
    }
}
