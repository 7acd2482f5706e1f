/*
 * Status of a live broadcast: viewer counts, media status, title, ended, private and muted flags,
 * a resource reference, a priority and tags.
 */
package com.bririnix.video.live.api;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.model.live.MediaStatus;

import java.util.Set;

public final class LiveStatusResponse extends ActivityFeedResponse {
    public int maxViewers;
    public MediaStatus status;
    public String title;
    public boolean isEnded;
    public boolean isPrivate;
    public boolean isMuted;
    public ResourceRef resource;
    public int viewers;
    public int priority;
    public Set<String> tags;
}
