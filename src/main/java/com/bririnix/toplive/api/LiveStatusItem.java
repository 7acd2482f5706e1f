package com.bririnix.toplive.api;

import com.dalnera.model.live.MediaStatus;

/**
 * The current state of one broadcast of the top live grid: whether it is still on air, whether
 * it is shown less, and the URL of its newest cover frame.
 */
public final class LiveStatusItem {
    public String broadcastId;
    public MediaStatus status = MediaStatus.UNKNOWN;
    public boolean reducedVisibility;
    public String videoUrl;
}
