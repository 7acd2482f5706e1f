/*
 * Activity-feed response holding a referenced thread's id and title.
 */
package com.bririnix.direct.thread.json;

import com.dalnera.api.response.ActivityFeedResponse;

public final class ThreadRefResponse extends ActivityFeedResponse {
    String title;
    public String threadId;
}
