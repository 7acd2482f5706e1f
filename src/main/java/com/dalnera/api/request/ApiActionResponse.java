package com.dalnera.api.request;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * The reply to an API call that a link asked for: the shared fields and, when the server has
 * something to tell the user about the action, a title shown above the message.
 */
public class ApiActionResponse extends ActivityFeedResponse {
    public String title;
}
