package com.bririnix.toplive.api;

import com.dalnera.api.response.ActivityFeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of discover/top_live_status/: one LiveStatusItem per broadcast asked about.
 */
public final class LiveStatusResponse extends ActivityFeedResponse {
    public List<LiveStatusItem> items = new ArrayList<>();
}
