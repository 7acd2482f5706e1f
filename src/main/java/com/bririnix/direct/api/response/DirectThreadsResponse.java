package com.bririnix.direct.api.response;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.model.direct.DirectThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The threads that a broadcast (a share to several targets) went to.
 */
public final class DirectThreadsResponse extends ActivityFeedResponse {
    public List<DirectThreadInfo> threads = new ArrayList<>();
}
