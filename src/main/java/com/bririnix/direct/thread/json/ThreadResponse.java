package com.bririnix.direct.thread.json;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * Holds the parsed "thread"; null if absent or not an object.
 */
public final class ThreadResponse extends ActivityFeedResponse {
    public ThreadActivityEvent thread;
    /** The address a shared link's request answers with ("link_url"). */
    public String linkUrl;
}
