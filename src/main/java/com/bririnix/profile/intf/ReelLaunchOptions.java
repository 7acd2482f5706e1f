package com.bririnix.profile.intf;

import com.dalnera.user.reel.ReelType;

/**
 * Which reel a profile opens by itself once shown (e.g. from a link to a story): its type and
 * id, the media to start at, and whether its viewers' dashboard opens with it.
 */
public final class ReelLaunchOptions {
    public final ReelType type;
    public final String reelId;
    public String mediaId;
    public boolean showDashboard;

    public ReelLaunchOptions(ReelType type, String reelId) {
        this.type = type;
        this.reelId = reelId;
    }
}
